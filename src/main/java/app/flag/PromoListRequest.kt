package app.flag

/**
 * The body that KappaRequest sends.
 */
class PromoListRequest
