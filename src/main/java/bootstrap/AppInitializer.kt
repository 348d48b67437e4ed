/*
 * Bootstraps the application in two stages: initBase initializes core libraries and attribution
 * and registers service implementations with ServiceLocator, and startAsyncInit runs waitForLogin
 * off the main thread. waitForLogin initializes SDKs and starts the fast login. It then polls
 * eight readiness conditions once per second for at most 19 passes, reporting progress to the
 * LoginListener and calling onReady at most once. Afterwards it briefly waits for attribution
 * conversion data, and on a successful login refreshes the wallet and purchases and submits
 * pending billing orders before handing the login result to the listener. reset then clears the
 * listener and login fields and sets initPending, so isBizReady turns false.
 */
package bootstrap

import account.AccountManager
import android.os.Looper
import android.text.TextUtils
import app.api.ApiService
import app.bootstrap.AppLauncher
import app.init.AppInitHooks
import app.lifecycle.AppCallbacks
import app.loader2.CacheManager
import app.offlinecache.CacheManager as OfflineCache
import app.log.AppLogger
import app.login.navigation.LoginNavigatorImpl
import app.login.navigation.PermissionRouteImpl as PermissionNavigatorImpl
import app.navigation.ActivityNavigator
import app.navigation2.ContentLauncher
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.wallet.LoginRequest
import app.wallet.PurchaseHost
import app.wallet.Recharge
import app.wallet.WalletNavigator
import app.wallet.ActivityNavigator as MallRoute
import app.wallet.WalletRoute
import app.wallet.WalletState
import audio.AudioNavigator
import audioui.AudioNavigatorImpl
import auth.AuthRoute
import auth.AuthService
import authui.AuthRouteImpl
import authui.AuthServiceImpl
import billing.BillingManager
import bridge.ComponentBridge
import route.ChallengeRoute
import com.kl.bizlibrary.architecture.AppArchitecture
import com.kl.codeo.CTAppLinkActivity
import com.kl.codeo.RoamApplication
import com.kl.module_game.entrance.GameEntranceImpl
import com.kl.services_wallet.core.RBBillingLauncher
import app.util.DensityUtils
import common.ModuleBridge
import config.AppConfig
import config.ShareContent
import app.ad.ContentAdLauncher
import contentui.ContentLauncherImpl
import entrance.GameEntrance
import game.GameRoute
import gameui.GameRouteImpl
import home.HomeActivity
import app.service.ServiceLocator
import loginapi.LogoutEvent
import loginapi.PermissionRoute
import loginui.LoginRequestImpl
import app.model.order.VerifiedOrder as OrderInfo
import payment.RechargeImpl
import payment.RechargeServiceImpl
import purchase.PurchaseHostImpl
import recharge.RechargeService
import routes.MainRoute
import sdk.SdkInitializer
import services.SubtitleManager
import services.TrackerService
import startup.StartupManager
import app.video.nav.VideoDetailNavigator
import walletnav.WalletNavigatorImpl
import walletstate.WalletStateImpl
import walletui.WalletRouteImpl
import walletui.PaywallDialogs
import wallet.PaymentHelper
import wallet.PaymentRequest
import share.ShareService
import share.ShareServiceImpl
import router.LoginEntry
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean
import java.util.concurrent.TimeUnit
import checkin.view.CheckInPresenter
import com.kl.services_task.CheckInPresenterImpl

/**
 * 应用初始化入口：集中管理各模块初始化、账号与登录流程等。
 */
class AppInitializer {
  /*** 初始化进度监听器。*/
  private var listener: LoginListener? = null
  /*** 登录是否已返回。*/
  private var loginReady = false
  /*** 登录是否成功。*/
  private var loginSucceeded = false
  /*** 登录结果缓存。*/
  private var loginResult: RBResponseBean<Boolean>? = null
  /*** 异步初始化流程是否已结束。*/
  private var initPending = false
  /*** 基础初始化是否完成。*/
  private var baseInitDone = false
  /**
   * The callers' name for ![initPending]: true until an async init has ended and [reset] ran, so the
   * first splash runs the base init too and a later one only the async part.
   */
  val isBizReady: Boolean
    get() = !initPending
  /**
   * 提交AF参考数据与订阅订单。
   */
  private fun submitAfRefOrder(app: RoamApplication) {
    // Null or empty subscription JSON means there is nothing to report, and TextUtils.isEmpty
    // covers both cases, so the !! below cannot throw. The attribution ids and the JSON go out
    // together, tryAwait is given a five-second limit, and the result handler ignores the
    // response.
    val subsPurchasesJson =
      BillingManager.getInstance().subsPurchasesJson
    if(TextUtils.isEmpty(subsPurchasesJson)) return
    ApiService.reportAttribution(app.attribution().afId(),  app.attribution().afRef(),
      subsPurchasesJson!!, ::onAFRefAndGPOrderCommitResult).tryAwait(5, TimeUnit.SECONDS)

  }
  /**
   * 提交GP内购订单。
   */
  private fun commitGoogleOrder(app: RoamApplication) {
    // In-app purchases follow the same pattern: nothing is sent when the JSON is null or empty,
    // and otherwise it is sent for verification with a five-second tryAwait limit and an empty
    // result handler.
    val inappPurchasesJson =
      BillingManager.getInstance().inappPurchasesJson
    if(TextUtils.isEmpty(inappPurchasesJson)) return
    ApiService.getVerifyOrder("",
      inappPurchasesJson!!, ::onGoogleInAppCommitResult).tryAwait(5, TimeUnit.SECONDS)
  }
  /**
   * 拉取最新数据并更新配置。
   */
  private fun refreshOrderState() {
    // On success the startup data replaces AppConfig's share content and the update info, and on
    // failure nothing changes. Missing fields fall back to false or empty strings, and the
    // variable named cacheDir holds data.webUrl.
    ApiService.getStartupInfo {
      if (it.isSuccess) {
        val googlePlayOpen = it.data?.isOpen ?: false
        val apkUrl = it.data?.buoy?.url ?: ""
        val cacheDir = it.data?.webUrl ?: ""
        // buoyUrl is the origin host resolved from the web URL with the buoy URL appended
        // directly, with no separator added.
        val match = SessionHelper.resolveOriginHost(cacheDir) + apkUrl
        AppConfig.instance.updateShareContent(ShareContent().apply {
          webUrl = cacheDir
          isOpen = googlePlayOpen
          buoyUrl = match
        })
        // Home offers the update once it opens.
        state.AppState.getInstance().updateInfo = it.data?.takeIf { data -> data.isAvailable }?.updateInfo
      }
    }.tryAwait(8, TimeUnit.SECONDS)
  }
  /**
   * 初始化配置模块。
   */
  private fun initBillingModule(app: RoamApplication) {
    // AppCallbacks is looked up here, so registerServices in initBase must have run first; its
    // config builder is added to AppConfig's builders before AppConfig.init is called.
    ServiceLocator.instance.get(AppCallbacks::class.java)
        .createConfigBuilder().also { AppConfig.instance.configBuilders().add(it) }
    AppConfig.instance.init(app)
  }
  /**
   * 登录成功后的处理流程。
   */
  private fun onFirstLaunch(app: RoamApplication) {
    // Runs only after a successful fast login, on the thread running waitForLogin. The three calls
    // below wait through tryAwait with limits of 5, 5 and 8 seconds, all before the listener
    // receives the login result.
    ServiceLocator.instance.get(WalletState::class.java).refresh(true)
    ServiceLocator.instance.get(PurchaseHost::class.java).loadPurchases(true, null)
    submitAfRefOrder(app)
    commitGoogleOrder(app)
    refreshOrderState()
    val store = app.keyValueStore()
    val key = AppBootstrap.getLocalizedString(30254)
    // The flag is written only while it is still false, so once set it stays true and later runs
    // skip the write.
    if (!store.getBoolean(key, false)) {
      store.putBoolean(key, true)
    }
  }
  /**
   * 注册各模块需要的服务组件。
   */
  private fun registerServices() {
    // initSdks and initBillingModule later fetch AppCallbacks from this registry, so this must run
    // first. ActivityNavigator.instance is shared by three keys, while LoginNavigatorImpl and
    // PaywallDialogs get a separate instance for each key.
    ServiceLocator.instance.register(MainRoute::class.java,
        ActivityNavigator.instance)
    ServiceLocator.instance.register(HomeActivity::class.java,
        ActivityNavigator.instance)
    ServiceLocator.instance.register(LogoutEvent::class.java, LoginNavigatorImpl())
    ServiceLocator.instance.register(PermissionRoute::class.java, PermissionNavigatorImpl())

    ServiceLocator.instance.register(WalletRoute::class.java, WalletRouteImpl())
    ServiceLocator.instance.register(LoginRequest::class.java, LoginRequestImpl())
    ServiceLocator.instance.register(GameRoute::class.java, GameRouteImpl())
    ServiceLocator.instance.register(WalletNavigator::class.java, WalletNavigatorImpl())
    ServiceLocator.instance.register(PurchaseHost::class.java, PurchaseHostImpl())
    ServiceLocator.instance.register(WalletState::class.java, WalletStateImpl())
    ServiceLocator.instance.register(Recharge::class.java, RechargeImpl())
    ServiceLocator.instance.register(ChallengeRoute::class.java, LoginNavigatorImpl())
    ServiceLocator.instance.register(AuthService::class.java, AuthServiceImpl())
    ServiceLocator.instance.register(AuthRoute::class.java, AuthRouteImpl())

    ServiceLocator.instance.register(ContentLauncher::class.java, ContentLauncherImpl())

    ServiceLocator.instance.register(ContentAdLauncher::class.java, VideoDetailNavigator())
    ServiceLocator.instance.register(AppCallbacks::class.java, AppInitHooks())
    ServiceLocator.instance.register(AudioNavigator::class.java, AudioNavigatorImpl())



    ServiceLocator.instance.register(GameEntrance::class.java, GameEntranceImpl())
    ServiceLocator.instance.register(RechargeService::class.java, RechargeServiceImpl.instance)
    ServiceLocator.instance.register(CheckInPresenter::class.java, CheckInPresenterImpl())
    ServiceLocator.instance.register(MallRoute::class.java, ActivityNavigator.instance)
    ServiceLocator.instance.register(LoginEntry::class.java, LoginNavigatorImpl())
    ServiceLocator.instance.register(PaymentRequest::class.java, PaywallDialogs())
    ServiceLocator.instance.register(PaymentHelper::class.java, PaywallDialogs())
    ServiceLocator.instance.register(ShareService::class.java, ShareServiceImpl())
  }
  /**
   * 初始化应用图标资源。
   */
  private fun initAppLogin(app: RoamApplication) {
    ServiceLocator.instance.get(AppCallbacks::class.java)
        .initAppIcon(app, 2131558453)
  }
  /**
   * 初始化AppLauncher。
   */
  private fun initCrashReporter(app: RoamApplication) {
    AppLauncher.init(app)
  }
  /*** 异步初始化流程是否已结束。*/
  fun isInitPending(): Boolean {
    return initPending
  }
  /*** 设置初始化进度监听器。*/
  fun setListener(single: LoginListener?) {
    // The listener must be set before waitForLogin polls: while it is null, one of the eight
    // conditions stays unmet and the loop runs all 19 passes. reset clears it after every async
    // run.
    listener = single
  }
  /*** 处理AFRef订单提交结果。*/
  private fun onAFRefAndGPOrderCommitResult(resp: RBResponseBean<Any>) {}
  /*** 处理GoogleIn App回调结果。*/
  private fun onGoogleInAppCommitResult(resp: RBResponseBean<OrderInfo>) {}
  /*** 处理Fast登录回调结果。*/
  private fun onFastLoginResult(result: RBResponseBean<Boolean>){
    // Any returned result marks login as done, so polling stops waiting on it whether it succeeded
    // or not; only success sets loginSucceeded, which gates onFirstLaunch.
    loginReady = true
    val ok = result.isSuccess
    loginResult = result
    if(!ok) {
      loginSucceeded = false
      return
    }

      loginSucceeded = true

  }
  /*** 异步执行初始化流程。*/
  private fun startAsyncInit(app: RoamApplication) {
    //如果是子线程去执行的
    if(Thread.currentThread() != Looper.getMainLooper().thread){
      // Off the main thread the whole wait runs inline and blocks the caller for seconds, while on
      // the main thread it moves to a new thread. reset always follows waitForLogin, so the
      // listener is dropped only after onLoginResult.
      waitForLogin(app)
      reset()
    } else Thread {
      waitForLogin(app)
      reset()
    }.start()
  }
  /**
   * 等待登录完成或超时，再继续后续流程。
   */
    private fun waitForLogin(app: RoamApplication){
    app.onInitStart()
    initSdks(app)
    val now = System.currentTimeMillis()
    var readyNotified = false
    var readyCount = 0
    var bits: Int = 0
    // If the other seven conditions hold from the start, pass 0 reports 7 of 8, sleeps a second
    // and calls onReady, and pass 1 breaks, so the wait is about one second. If any condition
    // stays unmet, all 19 passes run, about 19 seconds.
    for (u in 0..18) {
      // The loop exits early only when all eight conditions hold, and readyNotified becomes true
      // only after onReady has been called.
      if(listener == null || !app.attribution().isInitialized()
          || !app.account().isReady()
          || !RBBillingLauncher.getInstance()
              .isReady() || !loginReady
        || !AppConfig.instance.isReady() || !SubtitleManager.instance.isReady()
        || !readyNotified) {
        val prompt = AppBootstrap.getLocalizedString(30508)
        AppLogger.info(
          String.format(prompt,
            listener != null,
              app.attribution().isInitialized(),
              app.account().isReady(),
              RBBillingLauncher.getInstance()
                  .isReady(),
              loginReady,
              AppConfig.instance.isReady(), SubtitleManager.instance.isReady(), readyNotified))
        // Each bit marks one condition already counted, so readyCount counts each at most once and
        // stays within 0 to 8. For example, with the listener set and the config ready, readyCount
        // is 2 and bits is 0x21.
        if((bits and 0x01) == 0 && listener != null) {
          readyCount++
          bits = bits or 0x01
        }
        if((bits and 0x02) == 0 && app.attribution().isInitialized()) {
          readyCount++
          bits = bits or 0x02
        }
        if((bits and 0x04) == 0 && app.account().isReady()) {
          readyCount++
          bits = bits or 0x04
        }
        if((bits and 0x08) == 0 && RBBillingLauncher.getInstance()
                .isReady()) {
          readyCount++
          bits = bits or 0x08
        }
        if((bits and 0x10) == 0 && loginReady) {
          readyCount++
          bits = bits or 0b00010000
        }
        if((bits and 0x20) == 0 && AppConfig.instance.isReady()) {
          readyCount++
          bits = bits or 0b00100000
        }
        if((bits and 0x40) == 0 && SubtitleManager.instance.isReady()) {
          readyCount++
          bits = bits or 0b01000000
        }
        if((bits and 0x80) == 0 && readyNotified) {
          readyCount++
          bits = bits or 0b10000000
        }
        // Set bits are never cleared, so progress never moves backwards, even if a condition turns
        // false again.
        listener?.onProgress(readyCount, 8)
        Thread.sleep(1000)
        // onReady fires once, on the first pass where the config is ready; after that
        // readyNotified stays true.
        if(readyNotified) continue
        if(!AppConfig.instance.isReady()) continue
        readyNotified = true
        try{ listener?.onReady() } catch(e: Exception){
          AppLogger.error(e)
        }
        continue
      }
      break
    }
    // Progress is forced to 8 of 8 even when the loop ran out of passes with conditions unmet.
    listener?.onProgress(8, 8)
    var shouldSleep = true

    // The extra wait only happens when polling took under 6 seconds, and it lasts at most the
    // elapsed time rounded to whole seconds. For example, 1,200 ms gives (1,200 + 500) / 1,000 = 1
    // second, 5,600 ms allows up to 6, and under 500 ms gives 0, so there is no wait.
    if(!app.attribution().isConversionReady()) {
      val elapsed = System.currentTimeMillis() - now
      val withinLimit = elapsed < 6000
      val seconds = ((elapsed + 500) / 1000).toInt()

        for (i in 0 until seconds) {
          if(withinLimit && !app.attribution().isConversionReady()) {
            Thread.sleep(1000)
            shouldSleep = false
          } else break
        }

    }
    AppLogger.info(AppBootstrap.getLocalizedString(30512)+ app.attribution().isConversionReady())
    //如果前面没有等待过，这里再延时1秒
    if(shouldSleep){
      try{ Thread.sleep(1000) } catch(e: Exception){
        e.printStackTrace()
      }
    }
    app.attribution().finishInit()
    // This covers a config that became ready only after the loop. If it is still not ready,
    // onReady is never called in this run, though onLoginResult still is.
    if(!readyNotified) {
      if(AppConfig.instance.isReady()) {
        try{ listener?.onReady() } catch(e: Exception){
          AppLogger.error(e)
        }
      }
    }
    val msg = String.format(AppBootstrap.getLocalizedString(30509),app.account().userId(),app.attribution().isOrganic())
    AppLogger.info(msg)
    if(app.account().isLoggedIn()) SessionHelper.setUserId(app.account().userId())
    // If the loop ran out of passes before the login callback came, loginReady is false and
    // onFirstLaunch is skipped for this run.
    if(loginReady && loginSucceeded) onFirstLaunch(app)
    //不管登录成功还是失败，都只把结果给出去
    try { app.onInitFinished()
      listener?.onLoginResult(loginResult) } catch(e: Exception){
      AppLogger.error(e)
    }

  }
  /**
   * 初始化SDKs，建立所需依赖或配置。
   */
  private fun initSdks(app: RoamApplication) {
    app.account().init(app)
    ServiceLocator.instance.get(AppCallbacks::class.java).onAppCreate(app)
    DensityUtils.init(app)
    StartupManager.instance.init(app)
    app.initServices()
    initCrashReporter(app)
    initAppLogin(app)
    CacheManager.getInstance().initialize(app)
    OfflineCache.getInstance().init(app, 0)
    ComponentBridge.instance.attach(AppArchitecture.instance)
    SessionHelper.applyAppConfig(
      AppConfig.instance,  SubtitleManager.instance.currentLanguage(),
        SubtitleManager.instance.defaultLanguage())
    RBBillingLauncher.getInstance().init(app)
    SubtitleManager.instance.init(app)
    initBillingModule(app)
    val accountManager = AccountManager.getInstance()
    accountManager.setPrefs(app.sharedPrefs())
    // Without a valid phone no fast login is attempted: login is marked done and failed at once,
    // so polling does not wait for it and loginResult stays null.
    if(accountManager.isPhoneValid()) {
      accountManager
          .loadSysAccount(::onFastLoginResult)
    } else {
      loginSucceeded = false
      loginReady = true
    }
  }
  /*** 初始化逻辑。*/
  fun init(app: RoamApplication, initBaseSync: Boolean, initBizAsync: Boolean) {
    // The two flags are independent; an async-only call relies on an earlier initBase, because
    // initSdks needs the services it registers.
    if(initBaseSync) {
      initBase(app)
    }
    if(initBizAsync) {
      startAsyncInit(app)
    }
  }
  /*** 初始化逻辑。*/
  fun initBase(app: RoamApplication) {
    // Setting initPending to false makes isBizReady true again until the next reset.
    initPending = false
    baseInitDone = false
    AppArchitecture.instance.init(app)
    AppBootstrap.initLibraries(app)
    TrackerService.instance.init(app)
    ModuleBridge.instance.bind(app.packageName, app.packageName)
    registerServices()

    SdkInitializer.instance.init(app)
    app.initModules()
    app.attribution().init(app,
        app.launcherIcon(),
        CTAppLinkActivity.entryClass())
    baseInitDone = true
  }
  /*** 重置逻辑。*/
  fun reset() {
    try {
      listener = null
      loginReady = false
      loginSucceeded = false
      loginResult = null
      // initPending becoming true turns isBizReady false, and the cleared fields mean the next
      // async run starts fresh and needs setListener again.
      initPending = true
    } catch(ex: Exception){
      AppLogger.error(ex)
    }
  }
  /*** 登录回调接口。*/
  interface LoginListener {
    /**
     * Called once per polling pass with the number of conditions met so far, and once more with 8
     * of 8 after the loop; max is 8 in every call here.
     */
    fun onProgress(current: Int, max: Int)
    /**
     * Called at most once per waitForLogin run, on its thread, once AppConfig reports ready;
     * exceptions it throws are logged.
     */
    fun onReady()
    /**
     * Receives the fast-login response, or null when no fast login was attempted.
     */
    fun onLoginResult(loginResponse: RBResponseBean<Boolean>?)
  }
  companion object {

  }
}
