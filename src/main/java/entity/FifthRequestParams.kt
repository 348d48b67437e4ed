package entity

/**
 * The body that FifthRequest sends.
 */
class FifthRequestParams
