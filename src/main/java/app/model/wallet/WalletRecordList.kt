package app.model.wallet

import app.data.json.StatsRecord

/**
 * The data of the answer to ApiService.getWalletRecords: the diamond records and the host their
 * detail links are relative to.
 */
class WalletRecordList {
    var records: MutableList<StatsRecord?>? = null
    var host: String? = null
}
