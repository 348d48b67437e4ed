package app.misc

/**
 * Request settings that ApiService reads: page sizes and the ids sent with start-up and sign-in.
 */
class AppConfig private constructor() {

    var listPageSize: Int = 20

    var gridPageSize: Int = 20

    var feedPageSize: Int = 20

    /** Empty until it is set. */
    var userId: String = ""

    /** Empty until it is set. */
    var installId: String = ""

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
