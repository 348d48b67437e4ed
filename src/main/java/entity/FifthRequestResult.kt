package entity

/**
 * The data of the answer that FifthRequest receives.
 */
class FifthRequestResult
