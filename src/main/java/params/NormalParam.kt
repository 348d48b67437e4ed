package params

/**
 * The body that NormalRequest sends.
 */
class NormalParam
