package app.param

/**
 * The body that LogRequest sends.
 */
class LogParam
