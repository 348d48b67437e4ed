package entity

/**
 * The body that FourthRequest sends.
 */
class FourthRequestParams
