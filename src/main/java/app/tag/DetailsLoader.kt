package app.tag

import app.net.BaseLoader
import app.net.JsonReadable
import app.data.dto.DetailsDto
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadDetails: reads the answer's data into a DetailsDto.
 */
class DetailsLoader(params: JsonReadable) : BaseLoader<DetailsDto>(317, params, true) {
    override fun parse(data: String): DetailsDto = Gson().fromJson(data, DetailsDto::class.java).apply { isEnabled = true }
}
