package sdk

import android.app.Application
import config.AppConfig
import sdkkeys.ServiceKeys

/** Start-up's SDK step: hands the outside SDK its key, channel, options and app id/secret. */
class SdkInitializer private constructor() {

    fun init(app: Application) {
        val config = AppConfig.instance
        ThirdPartySdk.init(app, config.getSdkKey(), config.getSdkChannel(app), app, config.getSdkOptions())
        ThirdPartySdk.configure(ServiceKeys.instance.getAppId(), ServiceKeys.instance.getAppSecret())
    }

    companion object {
        @JvmField
        val instance = SdkInitializer()
    }
}
