package app.flag

/**
 * The body that IotaRequest sends.
 */
class FlagRequest
