package param

/**
 * The body that BalanceRequest sends.
 */
class BalanceParam
