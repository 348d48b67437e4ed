package base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import account.AccountManager;
import app.App;
import stack.ActivityStack;

/**
 * Base of every screen. The screens override hooks under many names; the base calls each in its
 * place, so a screen overrides the one it needs and the others stay empty.
 *
 * <p>Order: {@code onCreate} → pre-create hook → create hooks → {@code initView} → widget/data
 * hooks → post-create hooks; {@code onSaveInstanceState} → {@link #onSaveState};
 * {@code onRestoreInstanceState} → {@link #onRestoreState}; back key → back chain ending in
 * {@link #goBack}. Hooks whose parameter is a non-null Bundle get the saved state, or an empty
 * Bundle on a fresh start. Written in Java so that screens may declare those Bundles either way.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final PageHelper pageHelper = new PageHelper();
    private GestureDetector swipeBack;
    private long resumedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle state = savedInstanceState != null ? savedInstanceState : new Bundle();
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        if (isSecureScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isImmersive() || isImmersiveMode()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setFinishOnTouchOutside(isCloseOnTouchOutside());
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (shouldShowToolbar() && hasActionBar() && !hasCustomTitleBar()) {
                bar.show();
                bar.setDisplayHomeAsUpEnabled(isNavigationEnabled());
            } else {
                bar.hide();
            }
        }
        onPreCreate(state);
        onCreateActivity(savedInstanceState);
        onInit(savedInstanceState);
        onCreated(savedInstanceState);
        onPageCreate(savedInstanceState);
        initActivity(savedInstanceState);
        onActivityCreate(savedInstanceState);
        onCreatePage(savedInstanceState);
        onCreateContent(savedInstanceState);
        onCreateScreen(savedInstanceState);
        initContent(savedInstanceState);
        initView(savedInstanceState);
        initWidget(state);
        initData(state);
        initData();
        onPostCreateContent(state);
        onPostCreateState(state);
        onAfterCreate(state);
        if (isAutoLoginEnabled()) {
            AccountManager accounts = AccountManager.Companion.getInstance();
            if (!accounts.isFullyLoggedIn() && accounts.isPhoneValid()) {
                accounts.checkLogin(result -> kotlin.Unit.INSTANCE);
            }
        }
    }

    // ---- create hooks: one of these holds a screen's setup ----

    /** Run by a screen itself before it calls the base onCreate (before the window exists). */
    protected void beforeCreate() {}

    protected void onPreCreate(Bundle savedInstanceState) {}

    protected void onCreateActivity(Bundle savedInstanceState) {}

    protected void onInit(Bundle savedInstanceState) {}

    protected void onCreated(Bundle savedInstanceState) {}

    protected void onPageCreate(Bundle savedInstanceState) {}

    protected void initActivity(Bundle savedInstanceState) {}

    protected void onActivityCreate(Bundle savedInstanceState) {}

    protected void onCreatePage(Bundle savedInstanceState) {}

    protected void onCreateContent(Bundle savedInstanceState) {}

    protected void onCreateScreen(Bundle savedInstanceState) {}

    protected void initContent(Bundle savedInstanceState) {}

    /** The view step, after the create hooks. */
    protected void initView(Bundle savedInstanceState) {}

    protected void initWidget(Bundle savedInstanceState) {}

    protected void initData(Bundle savedInstanceState) {}

    protected void initData() {}

    protected void onPostCreateContent(Bundle savedInstanceState) {}

    protected void onPostCreateState(Bundle savedInstanceState) {}

    protected void onAfterCreate(Bundle savedInstanceState) {}

    // ---- state ----

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A screen that retains nothing skips the framework's view and fragment state.
        if (shouldRetainState()) {
            super.onSaveInstanceState(outState);
        }
        onSaveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    protected void onSaveState(Bundle savedInstanceState) {}

    protected void onRestoreState(Bundle savedInstanceState) {}

    // ---- lifecycle ----

    @Override
    protected void onStart() {
        super.onStart();
        onActivityStart();
        onPageStart();
        onStartContent();
        onStartActivity();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRestartActivity();
        onActivityRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = System.currentTimeMillis();
        onActivityResume();
        onPageResume();
        onResumeFlow();
        onResumeBilling();
        onResumeActivity();
        onResumeScreen();
        onResumePage();
        onResumePlayback();
    }

    @Override
    protected void onPause() {
        onActivityPause();
        onPauseContent();
        onPausePage();
        onPauseHook();
        onPausePlayback();
        if (needActiveTimeReport() && resumedAt > 0) {
            long end = System.currentTimeMillis();
            onActiveTimeReport(resumedAt, end, end - resumedAt);
            onActiveTimeRecorded(resumedAt, end, end - resumedAt);
            onActiveTime(resumedAt, end, end - resumedAt);
        }
        resumedAt = 0;
        super.onPause();
    }

    @Override
    protected void onStop() {
        onStopContent();
        onStopActivity();
        onActivityStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        onPageDestroy();
        onDestroyContent();
        onPauseActivity();
        onActivityDestroy();
        onDestroyScreen();
        onDestroyPage();
        releaseResources();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    protected void onActivityStart() {}

    protected void onPageStart() {}

    protected void onStartContent() {}

    protected void onStartActivity() {}

    protected void onRestartActivity() {}

    protected void onActivityRestart() {}

    protected void onActivityResume() {}

    protected void onPageResume() {}

    protected void onResumeFlow() {}

    protected void onResumeBilling() {}

    protected void onResumeActivity() {}

    protected void onResumeScreen() {}

    protected void onResumePage() {}

    protected void onResumePlayback() {}

    protected void onActivityPause() {}

    protected void onPauseContent() {}

    /**
     * Run from onDestroy despite its name: the screen ends its purchase flow here, as others do in
     * onDestroyContent (a pause, e.g. for a pay page in the browser, must not end it).
     */
    protected void onPauseActivity() {}

    protected void onPausePage() {}

    protected void onPauseHook() {}

    protected void onPausePlayback() {}

    protected void onStopContent() {}

    protected void onStopActivity() {}

    protected void onActivityStop() {}

    /** Called first in onDestroy: the screen drops its listeners and registrations here. */
    protected void unregisterEvents() {}

    protected void onPageDestroy() {}

    protected void onDestroyContent() {}

    /** Leaves the screen (a back arrow's step); the destroy hooks then run once, from onDestroy. */
    protected void onDestroyActivity() {
        finish();
    }

    protected void onActivityDestroy() {}

    protected void onDestroyScreen() {}

    protected void onDestroyPage() {}

    protected void releaseResources() {}

    /** Puts the screen back into its normal mode; screens with a manage mode override it. */
    protected void resetState() {}

    /** Time between resume and pause, reported on pause while {@link #needActiveTimeReport()}. */
    protected void onActiveTimeReport(long start, long end, long thisTimeActiveCost) {}

    protected void onActiveTimeRecorded(long start, long end, long thisTimeActiveCost) {}

    protected void onActiveTime(long start, long end, long thisTimeActiveCost) {}

    protected boolean needActiveTimeReport() {
        return true;
    }

    /** Starts the active time again from now, e.g. once playback has really begun. */
    protected void resetActiveTime() {
        if (resumedAt > 0) {
            resumedAt = System.currentTimeMillis();
        }
    }

    protected void startActiveTimer() {
        resetActiveTime();
    }

    // ---- back: each step hands on to the next unless a screen stops it ----

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            onBackKeyPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        goBack();
        return true;
    }

    protected void onBackKeyPressed() {
        onBackPressedHook();
    }

    protected void onBackPressedHook() {
        onBack();
    }

    protected void onBack() {
        onBackPress();
    }

    protected void onBackPress() {
        onBackAction();
    }

    protected void onBackAction() {
        goBack();
    }

    /** The last step: closes the screen unless it says it can't go back. */
    public void goBack() {
        if (canGoBack() && supportsBackNavigation()) {
            finish();
        }
    }

    public void navigateBack() {
        goBack();
    }

    public void closePage() {
        goBack();
    }

    public void finishPage() {
        goBack();
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean canGoBack() {
        return true;
    }

    protected boolean supportsBackNavigation() {
        return true;
    }

    // ---- screen settings ----

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean hasActionBar() {
        return true;
    }

    protected boolean hasCustomTitleBar() {
        return false;
    }

    /** Shows the toolbar's up arrow. */
    protected boolean isNavigationEnabled() {
        return true;
    }

    /** A fling to the right that starts at the left edge goes back. */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /** Whether that fling may close the screen at once; screens holding an open picker say no. */
    protected boolean isAllowQuickExit() {
        return true;
    }

    /** Screens that {@link ActivityStack#clear()} may close. */
    public boolean shouldAutoFinish() {
        return true;
    }

    /** Draws the content behind a transparent status bar (so does the framework's isImmersive). */
    protected boolean isImmersiveMode() {
        return false;
    }

    /** Keeps the content clear of the system bars when the page helper is attached. */
    protected boolean shouldHandleInsets() {
        return true;
    }

    /** Hides the soft keyboard when a touch lands outside the focused text field. */
    protected boolean isFeatureEnabled() {
        return true;
    }

    protected boolean isCloseOnTouchOutside() {
        return false;
    }

    protected boolean shouldRetainState() {
        return true;
    }

    protected boolean isSecureScreen() {
        return false;
    }

    /** Whether the screen shows the status bar (a full-screen player hides it). */
    protected boolean isStatusBarVisible() {
        return true;
    }

    /** The screen's content has finished loading. */
    protected void onLoadingFinished() {}

    /** Restores the saved session by itself when a stored login is not yet active. */
    protected boolean isAutoLoginEnabled() {
        return true;
    }

    /** Another name of {@link #beforeCreate()}. */
    protected void initBaseComponents() {
        beforeCreate();
    }

    /** True while the account is not fully logged in, so a login is still owed after a purchase. */
    protected boolean hasPendingLogin() {
        return !AccountManager.Companion.getInstance().isFullyLoggedIn();
    }

    /** Another name of {@link #hasPendingLogin()}. */
    protected boolean getSourceInfo() {
        return hasPendingLogin();
    }

    /**
     * The request code the screen was started for, as its launcher put it under
     * {@link #EXTRA_REQUEST_CODE}; 0 when none was given.
     */
    protected int getRequestCode() {
        return getIntent() == null ? 0 : getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
    }

    public static final String EXTRA_REQUEST_CODE = "base_request_code";

    /** True while the screen is neither finishing nor destroyed. */
    protected boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public App getApp() {
        return (App) getApplication();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && isSwipeBackEnabled() && isAllowQuickExit()) {
            if (swipeBack == null) {
                swipeBack = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
                        float edge = 24 * getResources().getDisplayMetrics().density;
                        if (down != null && down.getX() < edge && vx > Math.abs(vy) && vx > 1000) {
                            goBack();
                            return true;
                        }
                        return false;
                    }
                });
            }
            swipeBack.onTouchEvent(ev);
        }
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN && isFeatureEnabled()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }

    // ---- the page helper, reached under the names the screens use ----

    public PageHelper getPageHelper() {
        return pageHelper;
    }

    public PageHelper getStatusBarHelper() {
        return pageHelper;
    }

    public PageHelper getSwipeBackHelper() {
        return pageHelper;
    }

    public PageHelper getBarHelper() {
        return pageHelper;
    }

    public PageHelper getImmersive() {
        return pageHelper;
    }

    public PageHelper getServiceLocator() {
        return pageHelper;
    }

    public PageHelper getSessionHelper() {
        return pageHelper;
    }

    public PageHelper getInjector() {
        return pageHelper;
    }

    public PageHelper injector() {
        return pageHelper;
    }

    public PageHelper lifecycleHelper() {
        return pageHelper;
    }

    public PageHelper systemBarHelper() {
        return pageHelper;
    }

    public PageHelper getSystemUi() {
        return pageHelper;
    }

    /**
     * Applies the base's window settings to the content a screen has just set: a screen that
     * handles insets gets its content root kept clear of the system bars.
     */
    public static final class PageHelper {
        public void attach(Activity activity) {
            if (activity instanceof BaseActivity && !((BaseActivity) activity).shouldHandleInsets()) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                root.requestApplyInsets();
            }
        }

        public void setup(Activity activity) {
            attach(activity);
        }

        public void inject(Activity activity) {
            attach(activity);
        }

        public void register(Activity activity) {
            attach(activity);
        }
    }
}
