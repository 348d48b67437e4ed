package app.message

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadMessage.
 */
class MessageResult : StatusRecord()
