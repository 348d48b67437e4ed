// Stand-in for an outside SDK whose maker is unknown: it does nothing but keep what it is given.
package sdk

import android.app.Application
import android.content.Context

object ThirdPartySdk {

    var context: Context? = null; private set
    var key: String = ""; private set
    var channel: String = ""; private set
    var application: Application? = null; private set
    var options: Map<String, String> = emptyMap(); private set
    var appId: String = ""; private set
    var appSecret: String = ""; private set

    fun init(context: Context, key: String, channel: String, application: Application, options: Map<String, String>) {
        this.context = context
        this.key = key
        this.channel = channel
        this.application = application
        this.options = options
    }

    fun configure(appId: String, appSecret: String) {
        this.appId = appId
        this.appSecret = appSecret
    }
}
