package app.remote2

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadProfile: reads the answer's data into a ProfileData.
 */
class ProfileParser(params: AccountCredentials) : BaseLoader<ProfileData>(347, params, true) {
    override fun parse(data: String): ProfileData = Gson().fromJson(data, ProfileData::class.java).apply { isEnabled = true }
}
