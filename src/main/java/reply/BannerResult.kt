package reply

/**
 * The data of the answer that BannerRequest receives.
 */
class BannerResult
