package reply

/**
 * The data of the answer that NormalRequest receives.
 */
class NormalResult
