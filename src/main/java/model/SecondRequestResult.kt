package model

/**
 * The data of the answer that SecondRequest receives.
 */
class SecondRequestResult
