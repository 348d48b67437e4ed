package app.list

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.fetchItem, RequestExecutor.loadItemQuery.
 */
class ItemFetchResult : StatusRecord()
