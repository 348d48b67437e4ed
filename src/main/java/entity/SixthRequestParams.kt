package entity

/**
 * The body that SixthRequest sends.
 */
class SixthRequestParams
