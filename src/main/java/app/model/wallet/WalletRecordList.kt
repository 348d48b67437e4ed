package app.model.wallet

/**
 * The data of the answer to ApiService.getWalletRecords.
 */
class WalletRecordList
