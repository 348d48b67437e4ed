package app.model.wallet

/**
 * The data of the answer to ApiService.getWalletInfo.
 */
class WalletInfo
