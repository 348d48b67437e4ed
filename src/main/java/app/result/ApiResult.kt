package app.result

/**
 * The outcome of one server call as its caller receives it: the data on success, the error otherwise.
 */
data class ApiResult<T>(val success: Boolean, val data: T?, val error: ErrorInfo?) {
    val isSuccess: Boolean get() = success
}
