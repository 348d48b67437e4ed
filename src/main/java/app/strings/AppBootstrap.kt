/*
 * Initializes libraries at startup and serves display strings. initLibraries installs a silenced
 * logger, initializes several components with named asset files, loads both string tables into
 * StringCache, then starts the third-party SDK with AppConfig and ServiceKeys values. Lookups take
 * raw text from StringCache by index and pass it through Translator, so the raw text is empty
 * before the tables load.
 */
package app.strings

import android.app.Application
import android.text.TextUtils
import app.core.LogFacade
import app.loader2.LogHolder
import app.App
import billing2.BillingMessages
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import common.R
import config.AppConfig
import app.prefs.AppPreferences
import app.common.AppResources
import sdk.ThirdPartySdk
import sdkkeys.ServiceKeys
import translate.Translator

/**
 * @Description: 字符串获取与第三方库初始化
 */
object AppBootstrap {

    // 初始化各种第三方库
    fun initLibraries(application: App) {
        initLogging(application)
        LogFacade.setLoggingEnabled(false)
        LogFacade.initialize(application, "a1-result.png")
        LogHolder.initialize(application, "a2-result.png")
        AppPreferences.setDebugMode(false)
        AppPreferences.init(application, "a7-result.png")
        BillingMessages.init(application, "a4-result.png")
        AppResources.init(application, "a6-result.png", "a5-result.png")
        // Both tables must be loaded before getLocalizedString returns text; each load reads its
        // validity message from the table it has just assigned.
        StringCache.instance.loadPrimaryStore(application, "a10-result.png")
        StringCache.instance.loadSecondaryStore(application, "a9-result.png")
        ThirdPartySdk.init(application, AppConfig.instance.getSdkKey(), AppConfig.instance.getSdkChannel(application), application, AppConfig.instance.getSdkOptions())
        ThirdPartySdk.configure(ServiceKeys.instance.getAppId(), ServiceKeys.instance.getAppSecret())
    }

    // 初始化日志库，所用的适配器均不输出日志
    private fun initLogging(app: Application) {
        val tag = app.resources.getString(R.string.logger_tag)
        // Clearing first leaves exactly one adapter after this call, even if logging was set up
        // before.
        Logger.clearLogAdapters()
        // Uses a disk adapter with CSV format when isLogToFile is set, else a logcat adapter with
        // no thread or method lines.
        val t = if (AppConfig.instance.isLogToFile()){
            LoggingDisabledTree(CsvFormatStrategy.newBuilder().tag(tag).build())
        } else {
            LoggingDisabledLegacyTree(PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).tag(tag).build())
        }
        Logger.addLogAdapter(t)
    }

    private class LoggingDisabledLegacyTree(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy) {
        override fun isLoggable(priority: Int, tag: String?): Boolean = false
    }

    private class LoggingDisabledTree(formatStrategy: FormatStrategy) : DiskLogAdapter(formatStrategy) {
        override fun isLoggable(priority: Int, tag: String?): Boolean = false
    }

    // 提供获取字符串
    fun getLocalizedString(index: Int): String {
        val originStr = getRawString(index)
        val strValue = Translator.getInstance().translate(originStr)
        // An empty translation falls back to the raw text, e.g. index 30480 then returns the
        // primary-table entry.
        return strValue.takeIf { !TextUtils.isEmpty(it) } ?: originStr
    }

    fun normalize(origin: String): String = origin

    fun getRawString(index: Int): String {
        return StringCache.instance.getText(index)
    }
}
