package app.param

/**
 * The body that ConfigRequest sends.
 */
class ConfigParam
