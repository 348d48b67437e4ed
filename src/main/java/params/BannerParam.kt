package params

/**
 * The body that BannerRequest sends.
 */
class BannerParam
