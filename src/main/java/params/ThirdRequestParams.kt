package params

/**
 * The body that ThirdRequest sends.
 */
class ThirdRequestParams
