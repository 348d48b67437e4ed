package app.result

/**
 * Why a call failed: the status (1 bad parameter, 2 server failure, 3 no data), the code the
 * server or the loader gave, and its message.
 */
data class ErrorInfo(val code: Int, val subCode: Int, val message: String?)
