package app.navigation

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import home.HomeActivity
import routes.MainRoute as NavigationApi
import com.kl.codeo.MainActivity
import com.kl.codeo.SplashActivity
import app.wallet.ActivityNavigator as MallRoute

/**
 * 主导航实现
 */
class ActivityNavigator : HomeActivity, NavigationApi, MallRoute {
    /**
     * 设置主页悬浮按钮状态
     *
     * @param activity 调用方Activity
     * @param opFrom    来源
     * @param type         类型
     * @param show         是否显示
     */
    override fun setMainViewState(activity: Activity, opFrom: Int, type: Int, show: Boolean) {
        // Calls from any other Activity are silently ignored, so this only takes effect from
        // MainActivity.
        if (activity is MainActivity) {
            activity.setFabVisible(opFrom, type, show)
        }
    }

    /**
     * 设置主页导航状态
     * @param activity 调用方Activity
     * @param opFrom    来源
     * @param type      类型
     * @param show      是否显示
     */
    override fun setMainBarState(activity: Activity, opFrom: Int, type: Int, show: Boolean) {
        // Calls from any other Activity are silently ignored, so the bottom bar only changes from
        // MainActivity.
        if (activity is MainActivity) {
            activity.refreshBottomBar(opFrom, type, show)
        }
    }

    /**
     * 启动闪屏页
     *
     * @param activity  调用方Activity
     * @param data      数据
     */
    override fun openSplash(activity: Activity, data: Uri?) {
        // data may be null and is passed through unchanged.
        SplashActivity.startWithUri(activity, data)
    }

    /**
     * 启动主页
     *
     * @param activity 调用方Activity
     * @param autoSelectedModuleId 自动选中的模块
     */
    override fun openMainWithModule(activity: Activity, autoSelectedModuleId: Int) {
        MainActivity.start(activity, autoSelectedModuleId)
    }

    /**
     * 启动主页
     *
     * @param activity  调用方Activity
     * @param bundleKey 参数键
     * @param bundle    参数
     */
    override fun openMainWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {
        // A null key or bundle is passed through unchanged to MainActivity.
        MainActivity.startWithBundle(activity, bundleKey, bundle)
    }

    /** The points mall's page is in no file of the tree, so the mall entry opens nothing. */
    override fun openMall(activity: Activity) {
    }

    companion object {
        /**
         * One shared instance, created when the class is first initialized; callers use this, not
         * new instances.
         */
        val instance: ActivityNavigator = ActivityNavigator()
    }
}
