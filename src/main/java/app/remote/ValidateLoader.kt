package app.remote

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.validate: reads the answer's data into a ValidationResult.
 */
class ValidateLoader(params: ValidateRequest) : BaseLoader<ValidationResult>(385, params, true) {
    override fun parse(data: String): ValidationResult = Gson().fromJson(data, ValidationResult::class.java).apply { isEnabled = true }
}
