package app.data.model

/**
 * The data of the answer that LogRequest receives.
 */
class LogResponse
