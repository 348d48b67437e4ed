package app.account

import android.content.Context
import app.data.json.TokenRecord
import app.strings.AppBootstrap
import app.result.ErrorInfo
import storage.KeyValueStore
import app.App
import lifecycle.ContextModule
import lifecycle.ModuleInitializer

/**
 * 服务端失败历史
 */
class ServerMessageStore : ContextModule, ModuleInitializer {

    val messages: MutableList<String> = ArrayList()

    override val priority: Int
        get() = 1

    override fun reset(context: Context) {
        load(context)
    }

    override fun load(context: Context) {
        val app = context.applicationContext as App
        loadMessages(app.keyValueStore)
    }

    fun recordFailure(context: Context, result: Boolean, serverData: TokenRecord?, failureBean: ErrorInfo?) {
        if (result) return

        if (serverData == null) return

        val string = serverData.accessToken.orEmpty()

        if (messages.indexOf(string) == -1) messages.add(string)
        val app = context.applicationContext as App
        saveMessages(app.keyValueStore)
    }

    fun loadMessages(appAccountSP: KeyValueStore): List<String> {
        val accountString = appAccountSP.getString(AppBootstrap.getLocalizedString(30089), "")

        val fail = (accountString ?: "")
            .split(AppBootstrap.getLocalizedString(30449))

        if (fail.isNotEmpty()) {
            messages.clear()
            for (s in fail) messages.add(s)
            return messages
        }

        return messages
    }

    fun saveMessages(appAccountSP: KeyValueStore) {
        val accountString = joinMessages()
        appAccountSP.putString(AppBootstrap.getLocalizedString(30089), accountString)
    }

    fun joinMessages(): String {
        val failSb = StringBuilder()
        val failCount = messages.size - 1
        for (i in messages.indices) {
            failSb.append(messages[i])
            if (i < failCount) failSb.append(AppBootstrap.getLocalizedString(30449))
        }
        return failSb.toString()
    }
}
