// Stand-in for an outside SDK whose maker is unknown: it does nothing but keep what it is given.
package sdkkeys

class ServiceKeys private constructor() {

    // Nothing hands it keys, so both stay empty.
    private val appId = ""
    private val appSecret = ""

    fun getAppId(): String = appId

    fun getAppSecret(): String = appSecret

    companion object {
        val instance = ServiceKeys()
    }
}
