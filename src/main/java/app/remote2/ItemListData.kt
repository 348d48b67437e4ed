package app.remote2

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadItemListData.
 */
class ItemListData : StatusRecord()
