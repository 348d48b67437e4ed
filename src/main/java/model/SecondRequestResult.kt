package model

/**
 * The data of the answer that SecondRequest receives: one page of unlocked records, the host their
 * cover paths hang off, and whether another page follows.
 */
open class SecondRequestResult {
    private var imageHost: String? = null
    private var hasNextPage: Boolean = false
    private var records: List<PurchaseRecord>? = null

    fun getImageHost(): String? = imageHost
    fun hasNextPage(): Boolean = hasNextPage
    fun getRecords(): List<PurchaseRecord>? = records
}
