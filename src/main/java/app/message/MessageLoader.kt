package app.message

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadMessage: reads the answer's data into a MessageResult.
 */
class MessageLoader(params: MessageRequest) : BaseLoader<MessageResult>(335, params, true) {
    override fun parse(data: String): MessageResult = Gson().fromJson(data, MessageResult::class.java).apply { isEnabled = true }
}
