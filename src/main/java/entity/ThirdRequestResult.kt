package entity

/**
 * The data of the answer that ThirdRequest receives.
 */
class ThirdRequestResult
