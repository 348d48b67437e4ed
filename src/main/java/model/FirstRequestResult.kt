package model

/**
 * The data of the answer that FirstRequest receives.
 */
class FirstRequestResult
