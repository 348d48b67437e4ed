package model

/**
 * The data of the answer that BalanceRequest receives.
 */
class BalanceResult
