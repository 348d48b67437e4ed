package app.items

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadItem.
 */
class ItemRecord : StatusRecord()
