/*
 * A video player view built on the JZVideo standard player that adds a side panel shown only in
 * fullscreen (favorite and subtitle toggles), a clarity picker with lock icons, SRT subtitles, a
 * top pop menu and a free-preview time limit. Host code configures it through newConfig,
 * setFreeTime, setUnlockDiamond and the listener setters, and the library then drives it through
 * the overridden state and UI callbacks. onProgress draws subtitles and enforces the free time;
 * seek-bar drops and drag gestures are checked against the same limit and stopped through
 * pauseVideo. Clicks on the custom controls are routed by view id in onClick and forwarded to a
 * CustomUiListener. The lifecycle pair goOnPlayOnPause2 and goOnPlayOnResume2 works on the static
 * current player and carries its state across a pause in Jzvd.ON_PLAY_PAUSE_TMP_STATE.
 */
package com.kl.module_gardarix.pcywbutil;

import toast.ToastHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Icons;
import resources.Ids;
import resources.Layouts;
import app.resources3.ResIdGroupB;
import app.resources3.ResIdGroupF;
import app.strings.AppBootstrap;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.kl.bizlibrary.ui.SimpleNavBarView;

import java.util.HashMap;

import app.util.StringUtils;
import config.AppConfig;

/**
 * Implements the nav-bar pop-menu listener so that items picked from the top "more" menu reach the
 * host through onSimpleNavPopMenuItemSelected.
 */
public class VIPZJZVideoStreamPlayer extends JzvdStd implements SimpleNavBarView.OnPopMenuItemSelectedListener {

    /**
     * Looked up again on every tapStart call rather than in init.
     */
    private ImageView customStart;


    private ConstraintLayout customPanel;
    private ImageView customPanelFav;
    private ImageView customPanelSubtitle;
    private TextView mSubtitleView;


    private ConstraintLayout nextRepeatLayout = null;
    private TextView nextRepeatTips = null;
    private TextView customLoadingTips = null;
    private TextView nextCustom = null, repeatCustom = null, buyCustom = null;
    private TextView topCurrentTime = null;
    private ImageView topBatteryLevel = null, topMoreAction = null;



    /**
     * Gates the host's onCompletion callback; it starts false, so the host must opt in with
     * setShouldCompletedCallback.
     */
    private boolean shouldCompletedCallback = false;
    /**
     * Set only by setScreenFullscreen and setScreenNormal; the panel, the title, the fullscreen
     * icon and clickBack all branch on it.
     */
    private boolean isFullScreen = false;
    private boolean hasHDSource = false;
    /**
     * When true, isVideoAllAccess returns true and all three free-time checks (onProgress,
     * onStopTrackingTouch, touchActionUp) are skipped.
     */
    private boolean isUnlockDiamond = false;
    /**
     * isSubtitleEnable is flipped by configSubtitle, and showSubtitle shows an empty string while
     * it is false; isSubtitleInit becomes true only when SubtitleManager reports a successful
     * load.
     */
    private boolean isSubtitleEnable = true, isSubtitleInit = false;
    /**
     * Maps a clarity name to a Boolean; only an entry mapped to false hides that item's lock in
     * clickClarity. A missing entry or true keeps the lock. newConfig replaces the reference with
     * the caller's map.
     */
    private HashMap<String, Boolean> freeHDMap = new HashMap<>();
    private boolean customIsFav = false;


    private BackPressListener onBackPressListener = null;
    private ControlUiShowListener onControlUiShowListener = null;
    private ReachFreeTimeListener onReachFreeTimeListener = null;
    private DisplayProgressListener mListener;

    /**
     * True from init until the first onStatePlaying; while it is set, startDismissControlViewTimer
     * does nothing, so the controls stay on screen before playback first starts.
     */
    private boolean firstPlaying;

    /**
     * Free preview limit in milliseconds; every check first requires freeTime > 0, so zero or a
     * negative value means no limit.
     */
    private long freeTime;
    /**
     * Snapshot taken when a seek-bar drag starts, together with lastPlayTime, so that a drop past
     * the free time can restore the bar and the time label.
     */
    private int currentProgress;
    private long lastPlayTime;

    /**
     * Created on the first tap of the more action and reused after that, with this view as its
     * item listener.
     */
    private SimpleNavBarView.PopMenu popMenu = null;

    public VIPZJZVideoStreamPlayer(Context context) {
        super(context);
    }

    /**
     * The title stays hidden after setUp because configTextTitle shows it only in fullscreen.
     */
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setVisibility(INVISIBLE);
    }

    public VIPZJZVideoStreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Overwrites the preview flag, favorite state, HD flag and free-clarity map. The favorite icon
     * is not redrawn here; that happens on the next setScreenFullscreen, setScreenNormal or
     * onUserTapFav.
     */
    public void newConfig(boolean isPreview, boolean hasHDSource, boolean customIsFav, HashMap<String, Boolean> freeHDMap) {
        this.mIsPreview = isPreview;
        this.customIsFav = customIsFav;
        this.hasHDSource = hasHDSource;
        this.freeHDMap = freeHDMap;
    }


    /**
     * The single access test used by every free-time check.
     */
    private boolean isVideoAllAccess() {
        return isUnlockDiamond;
    }

    /**
     * Lets the host push a new favorite state and redraws the panel icon right away.
     */
    public void onUserTapFav(boolean customIsFav) {
        this.customIsFav = customIsFav;
        configPanelFavItem(customIsFav);
    }

    @Override
    public int getLayoutId() {
        return Layouts.video_stream_player;
    }

    private void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }


    /**
     * Binds the fullscreen button lazily, then picks the exit icon in fullscreen and the enter
     * icon otherwise; isFullScreen must already be updated before this runs.
     */
    private void configFullScreenIMG() {

        if (fullscreenButton == null) {
            fullscreenButton = findViewById(Ids.fullscreen);
        }

        if (fullscreenButton != null) {
            if (isFullScreen()) {
                fullscreenButton.setImageResource(Icons.fullscreen_exit);
            } else {
                fullscreenButton.setImageResource(Icons.fullscreen_enter);
            }
        }
    }


    /**
     * If any of the four views is missing, all four are looked up again; visibility is not changed
     * here.
     */
    private void configLayoutTop() {
        if (topContainer == null || batteryTimeLayout == null || bottomContainer == null || topMoreAction == null) {
            topContainer = findViewById(Ids.layout_top);
            batteryTimeLayout = findViewById(Ids.battery_time_layout);
            bottomContainer = findViewById(Ids.layout_bottom);
            topMoreAction = findViewById(Ids.top_more_action);
        }
    }

    /**
     * Binds the panel lazily. Showing sets VISIBLE only when it is not already visible, while
     * hiding always sets GONE.
     */
    private void configPanel(boolean isShow) {
        if (customPanel == null) {
            customPanel = findViewById(Ids.custom_panel);
        }
        if (isShow && (customPanel.getVisibility() != View.VISIBLE)) {
            customPanel.setVisibility(View.VISIBLE);
        } else if (!isShow) {
            customPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state mirrors the icon, and onClick toggles the favorite by reading
     * !v.isSelected().
     */
    private void configPanelFavItem(boolean tag) {
        if (customPanelFav == null) {
            customPanelFav = findViewById(Ids.custom_panel_fav);
        }
        if (tag) {
            customPanelFav.setImageResource(Icons.fav_selected);
            customPanelFav.setSelected(true);
        } else {
            customPanelFav.setImageResource(Icons.fav_normal);
            customPanelFav.setSelected(false);
        }
    }

    /**
     * Relies on customPanelSubtitle having been bound in init. The selected state stores the
     * enable flag so the next tap flips it, and a toast is shown only for user taps, not for
     * loadSubtitle.
     */
    private void configSubtitle(boolean isEnable, boolean showToast) {
        customPanelSubtitle.setSelected(isEnable);

        isSubtitleEnable = isEnable;
        if (isEnable) {
            if (showToast) {
                ToastHelper.INSTANCE.show(getContext(), AppBootstrap.INSTANCE.getLocalizedString(60341));
            }
            customPanelSubtitle.setImageResource(Icons.subtitle_on);
        } else {
            if (showToast) {
                ToastHelper.INSTANCE.show(getContext(), AppBootstrap.INSTANCE.getLocalizedString(60342));
            }
            customPanelSubtitle.setImageResource(Icons.subtitle_off);
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the title's space in the top bar when it is hidden.
     */
    private void configTextTitle() {
        if (isFullScreen()) {
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 +
     * 0.5 = 23.0, so 23.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks the start view up again and fires whatever click listener is attached to it.
     */
    public void tapStart() {
        customStart = findViewById(Ids.custom_start);
        customStart.performClick();
    }

    /**
     * super.init inflates the layout from getLayoutId, so the custom views can only be found after
     * it. Every custom control's click is routed to this.onClick, the subtitle state is reset to
     * not loaded, and the panel starts hidden.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        customPanel = findViewById(Ids.custom_panel);
        customPanelFav = findViewById(Ids.custom_panel_fav);
        customPanelSubtitle = findViewById(Ids.custom_panel_subtitle);
        mSubtitleView = findViewById(Ids.subtitle_view);
        nextRepeatLayout = findViewById(Ids.next_repeat_layout);
        nextRepeatTips = findViewById(Ids.next_repeat_tips);
        nextCustom = findViewById(Ids.next_custom);
        buyCustom = findViewById(Ids.buy_custom);
        repeatCustom = findViewById(Ids.repeat_custom);
        customLoadingTips = findViewById(Ids.custom_loading_tips);
        topCurrentTime = findViewById(Ids.top_current_time);
        topBatteryLevel = findViewById(Ids.top_battery_level);
        topMoreAction = findViewById(Ids.top_more_action);


        // The back button calls the host's BackPressListener instead of the library's default, and
        // it stays hidden until a screen mode is set.
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                if (onBackPressListener != null) {
                    onBackPressListener.onBackPress();
                }
            });
            backButton.setVisibility(INVISIBLE);
        }

        if (titleTextView != null) {
            // A 40dp end padding plus a single line with an end ellipsis keeps long titles on one
            // line.
            titleTextView.setPadding(0, 0, dip2px(getContext(), 40), 0);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (tinyBackImageView != null) {
            tinyBackImageView.setVisibility(GONE);
        }

        // A null listener removes any click handling from the battery and time area.
        if (batteryTimeLayout != null) {
            batteryTimeLayout.setOnClickListener(null);
        }

        // Uses the mirrored back icon in right-to-left layouts.
        if (backButton != null) {
            if (AppConfig.Companion.getInstance().isRtlLayout()) {
                backButton.setImageResource(Icons.back_rtl);
            } else {
                backButton.setImageResource(Icons.back);
            }
        }

        configFullScreenIMG();
        isSubtitleInit = false;
        firstPlaying = true;
        customPanel.setVisibility(GONE);

        customPanelFav.setOnClickListener(this);
        customPanelSubtitle.setOnClickListener(this);
        nextCustom.setOnClickListener(this);
        buyCustom.setOnClickListener(this);
        repeatCustom.setOnClickListener(this);

        topMoreAction.setOnClickListener(this);
        // getDiamondLayout binds the view lazily, so its listener is attached even though init
        // does not look it up directly.
        getDiamondLayout().setOnClickListener(this);
        setSystemTimeAndBattery();
    }

    /**
     * After super, this shows the clarity and back views and records fullscreen mode. The flag
     * must be set before configFullScreenIMG reads it; then the panel is shown and the favorite
     * icon redrawn.
     */
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        if (clarity != null) {
            clarity.setVisibility(VISIBLE);
        }
        if (backButton != null) {
            backButton.setVisibility(VISIBLE);
        }
        setIsFullScreen(true);
        configPanel(true);
        configPanelFavItem(customIsFav);
        configFullScreenIMG();
    }

    /**
     * Mirrors setScreenFullscreen for normal mode, except that the panel is hidden and the clarity
     * view is left as the superclass set it.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (backButton != null) {
            backButton.setVisibility(VISIBLE);
        }
        setIsFullScreen(false);
        configPanel(false);
        configPanelFavItem(customIsFav);
        configFullScreenIMG();
    }

    /**
     * Works as a toggle: when already fullscreen it returns to normal screen instead of entering
     * fullscreen again.
     */
    @Override
    public void gotoFullscreen() {
        if (isFullScreen()) {
            gotoNormalScreen();
            return;
        }
        super.gotoFullscreen();
        titleTextView.setVisibility(VISIBLE);
    }

    /**
     * Reverses fullscreen by detaching from the activity's decor view, replacing the view at
     * blockIndex in the last saved container with this player using the saved layout params, and
     * popping that container. Only then are the status bar, orientation and system UI restored.
     * removeViewAt must come before addView so the index still points at the slot being replaced.
     */
    @Override
    public void gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis();
        ViewGroup decorView = (ViewGroup) JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView();
        decorView.removeView(this);
        Jzvd.CONTAINER_LIST.getLast().removeViewAt(blockIndex);
        Jzvd.CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
        Jzvd.CONTAINER_LIST.pop();
        setScreenNormal();
        JZUtils.showStatusBar(jzvdContext);
        JZUtils.setRequestedOrientation(jzvdContext, Jzvd.NORMAL_ORIENTATION);
        JZUtils.showSystemUI(jzvdContext);
        titleTextView.setVisibility(INVISIBLE);
    }

    /**
     * No progress ticks while the state is 6, the value onStatePause sets, so for example
     * touchActionUp on a paused player does not restart updates.
     */
    @Override
    public void startProgressTimer() {
        if (state == 6) {
            return;
        }
        super.startProgressTimer();
    }

    /**
     * The title and panel follow the screen mode as soon as preparing starts.
     */
    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        configTextTitle();
        configPanel(isFullScreen());
    }


    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }


    /**
     * The panel comes back on pause, but only in fullscreen.
     */
    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        configPanel(isFullScreen());
    }


    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();

    }

    /**
     * Re-syncs the title and panel with the screen mode after every tap toggle, and rebinds the
     * top and bottom views if any is missing.
     */
    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        configTextTitle();
        configPanel(isFullScreen());
        configLayoutTop();
    }

    @Override
    public void onCLickUiToggleToClear() {
        super.onCLickUiToggleToClear();
        configPanel(isFullScreen());
    }

    /**
     * These getters bind lazily, so the host can reach the end-of-episode views before or without
     * init having bound them.
     */
    public TextView getRepeatCustom() {
        if (repeatCustom == null) {
            repeatCustom = findViewById(Ids.repeat_custom);
        }
        return repeatCustom;
    }

    public TextView getNextCustom() {
        if (nextCustom == null) {
            nextCustom = findViewById(Ids.next_custom);
        }
        return nextCustom;
    }

    public TextView getBuyCustom() {
        if (buyCustom == null) {
            buyCustom = findViewById(Ids.buy_custom);
        }
        return buyCustom;
    }

    public TextView getNextRepeatTips() {
        if (nextRepeatTips == null) {
            nextRepeatTips = findViewById(Ids.next_repeat_tips);
        }
        return nextRepeatTips;
    }

    public ConstraintLayout getNextRepeatLayout() {
        if (nextRepeatLayout == null) {
            nextRepeatLayout = findViewById(Ids.next_repeat_layout);
        }
        return nextRepeatLayout;
    }

    private ConstraintLayout diamondLayout = null;
    private TextView diamondCustom = null;

    public TextView getDiamondCustom() {
        if (diamondCustom == null) {
            diamondCustom = findViewById(Ids.diamond_custom);
        }
        return diamondCustom;
    }

    public ConstraintLayout getDiamondLayout() {
        if (diamondLayout == null) {
            diamondLayout = findViewById(Ids.diamond_layout);
        }
        return diamondLayout;
    }

    private boolean isRTLLayout() {
        return AppConfig.Companion.getInstance().isRtlLayout();
    }


    /**
     * Lets the host close the clarity popup created in clickClarity.
     */
    public void dismissClarityPopWindow() {
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
    }

    /**
     * Host callbacks. clickClarity hands item taps to changedClarity here instead of switching the
     * source itself, and onClick forwards the custom views it does not fully handle.
     */
    public interface CustomUiListener {
        void onPlayError();

        void onCompletion(boolean isPreview);

        void changedClarity(LinearLayout clarityView, JZDataSource jzDataSource, int postion, long seekToInAdvance);

        void onClick(View view);

        void onSimpleNavPopMenuItemSelected(int itemID);
    }

    private CustomUiListener newCustomListener;

    /**
     * Most click paths check for null, but onSimpleNavPopMenuItemSelected and clarity item taps
     * call this listener directly.
     */
    public void setOnCustomUiClickListener(CustomUiListener newCustomListener) {
        this.newCustomListener = newCustomListener;
    }

    private void loadOnBreakPoint() {
    }

    /** The free preview in ms: playback stops past it unless the episode is unlocked; 0 means no limit. */
    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public interface ControlUiShowListener {

    }

    public void setOnControlUiShowListener(ControlUiShowListener onControlUiShowListener) {
    }

    /**
     * Fired just before the player pauses, whenever playback or a seek would go past the free
     * time.
     */
    public interface ReachFreeTimeListener {

        void onReachFreeTime();
    }

    public void setOnReachFreeTimeListener(ReachFreeTimeListener onReachFreeTimeListener) {
        this.onReachFreeTimeListener = onReachFreeTimeListener;
    }

    /**
     * Skipped for states 0, 8 and 7. The hiding is posted to the UI thread: the bottom bar and
     * start button hide, the top bar hides only in fullscreen, the bottom progress strip shows
     * unless screen is 2, and the panel always hides.
     */
    @Override
    public void dissmissControlView() {
        if (state != 0
                && state != 8
                && state != 7) {
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                if (isFullScreen()) {
                    topContainer.setVisibility(View.INVISIBLE);
                } else {
                    topContainer.setVisibility(View.VISIBLE);
                }
                startButton.setVisibility(View.INVISIBLE);
                if (screen != 2) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
                configPanel(false);
            });
        }
    }


    /**
     * super.onClick runs first so the library handles its own views. The favorite toggles its icon
     * and closes the panel before forwarding; subtitle and more-action taps are handled here and
     * never forwarded; unknown ids return. Every other listed id reaches newCustomListener.onClick
     * only when a listener is set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (Ids.custom_action == i) {
            if (newCustomListener == null) {
                return;
            }
        } else if (Ids.custom_panel_fav == i) {
            configPanelFavItem(!v.isSelected());
            configPanel(false);
            if (newCustomListener == null) {
                return;
            }
        } else if (Ids.repeat_custom == i) {
            if (newCustomListener == null) {
                return;
            }
        } else if (Ids.next_custom == i) {
            if (newCustomListener == null) {
                return;
            }
        } else if (Ids.buy_custom == i) {
            if (newCustomListener == null) {
                return;
            }
        } else if (Ids.custom_panel_subtitle == i) {
            // Before subtitles load, a tap only shows a toast; afterwards it flips the enable
            // state using the view's selected flag.
            if (isSubtitleInit()) {
                configSubtitle(!v.isSelected(), true);
            } else {
                ToastHelper.INSTANCE.show(v.getContext(), AppBootstrap.INSTANCE.getLocalizedString(60339));
            }
            return;

        } else if (Ids.top_more_action == i) {
            if (topMoreAction == null) {
                topMoreAction = findViewById(Ids.top_more_action);
            }
            if (popMenu == null) {
                popMenu = new SimpleNavBarView.PopMenu();
                popMenu.init(v.getContext(), this);
            }
            popMenu.show(v);
            return;
        } else if (Ids.diamond_layout == i) {
            if (newCustomListener == null) {
                return;
            }
        } else {

            return;
        }
        newCustomListener.onClick(v);

    }

    @Override
    public void onSimpleNavPopMenuItemSelected(int itemID) {
        newCustomListener.onSimpleNavPopMenuItemSelected(itemID);
    }

    /**
     * Records the position and duration, draws the subtitle, then applies the limit with a strict
     * comparison. With freeTime 30000, a tick at 30000 plays on, while a tick at 30500 fires the
     * listener and pauses.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        mDisplayProgress = 0;
        mCurrentDisplayPosition = position;
        mVideoDuration = duration;
        showSubtitle(position);
        // stop playback once the free preview time is used up
        if (freeTime > 0 && !isVideoAllAccess()) {
            if (freeTime < position) {

                if (onReachFreeTimeListener != null) {
                    onReachFreeTimeListener.onReachFreeTime();
                }
                pauseVideo();

            }
        }
        getOnDisplayProgressListener();
    }

    /**
     * When screen is 1, this runs the auto-complete state and sets the control visibility itself
     * instead of calling super. The host is told only when shouldCompletedCallback is true, with
     * the preview flag from newConfig.
     */
    @Override
    public void onCompletion() {
        if (screen == 1) {

            onStateAutoComplete();
            setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE,
                    INVISIBLE);
        } else {
            super.onCompletion();

        }
        if (newCustomListener != null && shouldCompletedCallback) {
            newCustomListener.onCompletion(mIsPreview);
        }
    }

    public void setShouldCompletedCallback(boolean shouldCompletedCallback) {
        this.shouldCompletedCallback = shouldCompletedCallback;
    }


    /**
     * Keeps the controls from auto-hiding until the first onStatePlaying clears firstPlaying.
     */
    @Override
    public void startDismissControlViewTimer() {
        if (firstPlaying) {
            return;
        }
        super.startDismissControlViewTimer();
    }

    /**
     * The host is notified after the library's error handling, and the last reported playback
     * position is kept as the error position.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (newCustomListener != null) {
            newCustomListener.onPlayError();
        }
        mErrorPosition = mCurrentDisplayPosition;
        if (what == 1) {
            loadOnBreakPoint();
        }
    }

    /**
     * Retries by simulating a tap on the library's retry button.
     */
    public void onRetry() {
        mRetryBtn.performClick();

    }

    /**
     * Acts on the static CURRENT_JZVD, not necessarily this view. A paused player whose saved
     * state is also 6 stays paused, while any other saved state resumes; the saved state is then
     * cleared to 0. State 1 restarts the video, and when screen is 1 the status bar and system UI
     * are hidden again.
     */
    public void goOnPlayOnResume2() {
        if (Jzvd.CURRENT_JZVD != null) {
            int i = Jzvd.CURRENT_JZVD.state;
            if (i == 6) {
                if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == 6) {
                    Jzvd.CURRENT_JZVD.onStatePause();
                    Jzvd.CURRENT_JZVD.mediaInterface.pause();
                } else {
                    Jzvd.CURRENT_JZVD.onStatePlaying();
                    Jzvd.CURRENT_JZVD.mediaInterface.start();
                }
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0;
            } else if (i == 1) {

                Jzvd.CURRENT_JZVD.startVideo();
            }

            if (Jzvd.CURRENT_JZVD.screen == 1) {

                JZUtils.hideStatusBar(getContext());

                JZUtils.hideSystemUI(getContext());
            }

        }
    }


    /**
     * Pairs with goOnPlayOnResume2. States 0 and 8 release all videos; state 1 re-registers the
     * player and keeps state 1 so resume restarts it; state 7 is left as is; any other state is
     * saved and paused. For example, a player in state 5 saves 5 and resumes later, while one
     * already in 6 saves 6 and stays paused.
     */
    public void goOnPlayOnPause2() {
        if (Jzvd.CURRENT_JZVD != null) {
            int i = Jzvd.CURRENT_JZVD.state;
            if (i == 0 || i == 8) {

                Jzvd.releaseAllVideos();
            } else if (i == 1) {
                Jzvd.setCurrentJzvd(Jzvd.CURRENT_JZVD);
                Jzvd.CURRENT_JZVD.state = 1;
            } else if (i != 7) {
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.CURRENT_JZVD.state;
                Jzvd.CURRENT_JZVD.onStatePause();
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
            }
        }
    }

    /**
     * Replaces the superclass version: it sets state 6, stops progress ticks, shows the pause UI
     * and cancels auto-hide so the controls stay visible.
     */
    @Override
    public void onStatePause() {
        state = 6;
        cancelProgressTimer();
        changeUiToPauseShow();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateError() {
        super.onStateError();

    }

    /**
     * State 5 shows the pause icon and state 8 hides the button. State 7 also shows the replay
     * text and returns early so that the final line does not hide it again; other states show the
     * play icon.
     */
    @Override
    public void updateStartImage() {
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(Icons.pause);
        } else if (state == 8) {
            startButton.setVisibility(View.INVISIBLE);
        } else if (state == 7) {

            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(ResIdGroupB.second);
            replayTextView.setVisibility(VISIBLE);
            return;
        } else {
            startButton.setImageResource(Icons.play);
        }
        replayTextView.setVisibility(GONE);
    }

    /**
     * The center loading tip shown here stays up until onStatePlaying hides it.
     */
    @Override
    public void startVideo() {
        super.startVideo();
        updateCenterLoadingTips(true, AppBootstrap.INSTANCE.getLocalizedString(60340));
    }

    /**
     * Sets state 2. When screen is 0, all videos are released first; startVideo then restarts the
     * player, and for screens 0 and 1 only the loading controls are left visible.
     */
    @Override
    public void onStatePreparingChangeUrl() {
        state = 2;

        if (this.screen == 0) {
            Jzvd.releaseAllVideos();
        }
        startVideo();
        if (screen == 0 || screen == 1) {
            setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE,
                    INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * Clearing firstPlaying lets the auto-hide timer run from now on; the panel and loading tip
     * are hidden once frames play.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (firstPlaying) {
            firstPlaying = false;
        }
        configPanel(false);
        updateCenterLoadingTips(false, "");
    }

    /**
     * Meant to run after the host approves a clarity pick. It saves the current position, switches
     * the URL index and reloads from that position, then recolors the items so only the new index
     * is highlighted. Each child must be a ConstraintLayout holding clarity_item_text, as built by
     * clickClarity.
     */
    public void changedClarity(LinearLayout clarityView, int position) {
        seekToInAdvance = getCurrentPositionWhenPlaying();
        jzDataSource.currentUrlIndex = position;
        changeUrl(jzDataSource, getCurrentPositionWhenPlaying());
        clarity.setText(jzDataSource.getCurrentKey().toString());
        for (int i = 0; i < clarityView.getChildCount(); i++) {
            TextView clarityItem;
            if (i == jzDataSource.currentUrlIndex) {
                clarityItem = ((ConstraintLayout) clarityView.getChildAt(i)).findViewById(Ids.clarity_item_text);
                clarityItem.setTextColor(Color.parseColor("#fff85959"));
            } else {
                clarityItem = ((ConstraintLayout) clarityView.getChildAt(i)).findViewById(Ids.clarity_item_text);
                clarityItem.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
    }

    /**
     * In fullscreen, back leaves fullscreen through fullScreenChange instead of the superclass
     * handling.
     */
    @Override
    public void clickBack() {
        if (isFullScreen()) {
            fullScreenChange();
        } else {
            super.clickBack();
        }
    }

    /**
     * Delegates to Jzvd.backPress only when the fullscreen button exists and returns its result;
     * otherwise it returns false.
     */
    public boolean fullScreenChange() {
        if (fullscreenButton == null) {
            fullscreenButton = findViewById(Ids.fullscreen);
        }
        if (fullscreenButton != null) {
            return Jzvd.backPress();
        }
        return false;
    }


    /**
     * Builds one item per URL entry, with its index stored in the tag for the click listener. Taps
     * go to the host instead of switching directly. The current index is highlighted, and the
     * popup is 240dp wide, full height and focusable, shown at the end edge of the texture
     * container after the controls are hidden.
     */
    @Override
    public void clickClarity() {
        final LinearLayout clarityView = (LinearLayout) ((LayoutInflater) jzvdContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.clarity_popup, null);
        OnClickListener clarityItemClickListener = v -> {
            int position = (Integer) v.getTag();
            newCustomListener.changedClarity(clarityView, jzDataSource, position, getCurrentPositionWhenPlaying());
        };
        onCLickUiToggleToClear();
        ConstraintLayout clarityItem;
        TextView clarityItemText;
        ImageView clarityItemLock;
        String freeClarityName;
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            freeClarityName = jzDataSource.getKeyFromDataSource(i);
            clarityItem = (ConstraintLayout) View.inflate(jzvdContext, Layouts.clarity_item, null);
            clarityItemLock = clarityItem.findViewById(Ids.clarity_item_lock);
            clarityItemText = clarityItem.findViewById(Ids.clarity_item_text);
            clarityItemText.setText(freeClarityName);
            clarityItem.setTag(i);
            clarityView.addView(clarityItem, i);
            // free clarities hide the lock icon
            if (freeHDMap.containsKey(freeClarityName)) {
                Boolean tempFree = freeHDMap.get(freeClarityName);
                if (tempFree != null && !tempFree) {
                    clarityItemLock.setVisibility(View.INVISIBLE);
                }
            }
            clarityItem.setOnClickListener(clarityItemClickListener);
            if (i == jzDataSource.currentUrlIndex) {
                clarityItemText.setTextColor(Color.parseColor("#fff85959"));
            }
        }

        clarityPopWindow = new PopupWindow(clarityView, JZUtils.dip2px(jzvdContext, 240f),
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        clarityPopWindow.setContentView(clarityView);

        clarityPopWindow.setAnimationStyle(ResIdGroupF.value);
        clarityPopWindow.showAtLocation(textureViewContainer, Gravity.END, 0, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);

        // Snapshot restored by onStopTrackingTouch if the drop lands past the free time.
        currentProgress = seekBar.getProgress();
        lastPlayTime = getCurrentPositionWhenPlaying();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The target is progress percent of the duration: progress 10 of 600000 ms gives 60000.
        // With freeTime 30000, that drop is rejected: the listener fires, the bar and time label
        // revert, playback pauses, and super is skipped so no seek happens.
        long duration = getDuration();
        int progress = seekBar.getProgress();
        long time = progress * duration / 100;

        // seeking past the free preview time is rejected
        if (freeTime > 0 && !isVideoAllAccess()) {

            if (time > freeTime) {

                if (onReachFreeTimeListener != null) {
                    onReachFreeTimeListener.onReachFreeTime();
                }

                seekBar.setProgress(currentProgress);
                currentTimeTextView.setText(JZUtils.stringForTime(lastPlayTime));
                pauseVideo();

                return;
            }
        }

        super.onStopTrackingTouch(seekBar);

    }

    /**
     * The dialog is inflated once and reused. Its percentage is 0 when the total duration is zero
     * or negative, which avoids dividing by zero.
     */
    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(jzvdContext).inflate(Layouts.progress_dialog, null);
            mDialogProgressBar = localView.findViewById(Ids.dialog_progress_bar);
            mDialogSeekTime = localView.findViewById(Ids.dialog_seek_time);
            mDialogTotalTime = localView.findViewById(Ids.dialog_total_time);
            mDialogIcon = localView.findViewById(Ids.dialog_icon);
            mProgressDialog = createDialogWithView(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        mDialogProgressBar.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        // the arrow follows the drag direction, mirrored in RTL layouts
        if (deltaX > 0 ? !isRTLLayout() : isRTLLayout()) {
            mDialogIcon.setBackgroundResource(ResIdGroupB.forward);
        } else {
            mDialogIcon.setBackgroundResource(ResIdGroupB.backward);
        }
        onCLickUiToggleToClear();
    }

    /**
     * Only when screen is 1 does a drag pick a mode, once it moves more than 80px. A horizontal
     * drag seeks (except in state 8); otherwise a drag whose start x is under half of
     * mScreenHeight changes brightness and any other drag changes volume. The mode stays set until
     * touchActionUp.
     */
    @Override
    public void touchActionMove(float x, float y) {
        float deltaX = x - mDownX;
        float deltaY = y - mDownY;
        // in RTL layouts dragging to the left seeks forward
        float seekDeltaX = isRTLLayout() ? mDownX - x : deltaX;
        float absDeltaX = Math.abs(seekDeltaX);
        float absDeltaY = Math.abs(deltaY);
        if (screen == 1) {
            // ignore drags starting on the navigation bar or the status bar
            if (mDownX > JZUtils.getScreenWidth(getContext()) || mDownY < JZUtils.getStatusBarHeight(getContext())) {
                return;
            }
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                if (absDeltaX > 80 || absDeltaY > 80) {
                    cancelProgressTimer();
                    if (absDeltaX >= 80) {
                        if (state != 8) {
                            mChangePosition = true;
                            mGestureDownPosition = getCurrentPositionWhenPlaying();
                        }
                    } else if (mDownX < mScreenHeight * 0.5f) {
                        mChangeBrightness = true;
                        float screenBrightness = JZUtils.getWindow(getContext()).getAttributes().screenBrightness;
                        // A negative window brightness means the window follows the system
                        // setting, so the system value (0 to 255) is read; otherwise the 0 to 1
                        // window value is scaled to 0 to 255.
                        if (screenBrightness < 0) {
                            try {
                                mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS);
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mGestureDownBrightness = screenBrightness * 255;
                        }
                    } else {
                        mChangeVolume = true;
                        if (mAudioManager == null) {
                            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                            mAudioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener,
                                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        }
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
        }
        if (mChangePosition) {
            long totalTimeDuration = getDuration();
            if (Jzvd.PROGRESS_DRAG_RATE <= 0) {
                Jzvd.PROGRESS_DRAG_RATE = 1f;
            }
            // A full screen-width drag moves one whole duration, divided by the drag rate. With a
            // duration of 600000, a width of 2000, a rate of 1 and a 200px drag, the target moves
            // 60000 ms ahead. Only the upper bound is clamped here.
            mSeekTimePosition = (int) (mGestureDownPosition
                    + totalTimeDuration * seekDeltaX / (mScreenWidth * Jzvd.PROGRESS_DRAG_RATE));
            if (mSeekTimePosition > totalTimeDuration) {
                mSeekTimePosition = totalTimeDuration;
            }
            String seekTime = JZUtils.stringForTime(mSeekTimePosition);
            String totalTime = JZUtils.stringForTime(totalTimeDuration);
            showProgressDialog(seekDeltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
        }
        if (mChangeVolume) {
            // Negated so that dragging up gives a positive change.
            deltaY = -deltaY;
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Dragging a third of mScreenHeight covers the full volume range: with max 15, height
            // 1080 and a 120px upward drag, 15 * 120 * 3 / 1080 = 5 steps.
            int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
            showVolumeDialog(-deltaY, volumePercent);
        }
        if (mChangeBrightness) {
            float brightnessDeltaY = -deltaY;
            int deltaV = (int) (brightnessDeltaY * 255 * 3 / mScreenHeight);
            WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
            // Clamped to the range 0.01 to 1. With a start of 128 and a 180px upward drag on
            // height 1080, deltaV is 127, and (128 + 127) / 255 = 1, so full brightness.
            if ((mGestureDownBrightness + deltaV) / 255 >= 1) {
                params.screenBrightness = 1;
            } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                params.screenBrightness = 0.01f;
            } else {
                params.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
            }
            JZUtils.getWindow(getContext()).setAttributes(params);
            int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255
                    + brightnessDeltaY * 3 * 100 / mScreenHeight);
            showBrightnessDialog(brightnessPercent);
        }
    }

    @Override
    public void touchActionUp() {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition) {
            // dragging past the free preview time is rejected
            if (freeTime > 0 && !isVideoAllAccess() && mSeekTimePosition > freeTime) {
                if (onReachFreeTimeListener != null) {
                    onReachFreeTimeListener.onReachFreeTime();
                }
                bottomProgressBar.setProgress(progressBar.getProgress());
                pauseVideo();
                return;
            }
            mediaInterface.seekTo(mSeekTimePosition);
            long duration = getDuration();
            // A zero duration is treated as 1 to avoid dividing by zero.
            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
            progressBar.setProgress(progress);
        }
        startProgressTimer();
    }

    /**
     * Acts only in state 5; in any other state nothing is paused.
     */
    public void pauseVideo() {

        if (state == 5) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /**
     * Both views are rebound if either is missing. The text is replaced only when showing, and
     * hiding uses INVISIBLE so the layout does not shift.
     */
    public void updateCenterLoadingTips(boolean isShow, String text1) {
        if (loadingProgressBar == null || customLoadingTips == null) {
            loadingProgressBar = findViewById(Ids.loading);
            customLoadingTips = findViewById(Ids.custom_loading_tips);
        }
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        if (isShow) {
            customLoadingTips.setText(text1);
        }
        loadingProgressBar.setVisibility(visibility);
        customLoadingTips.setVisibility(visibility);
    }

    public interface DisplayProgressListener {
    }

    public void setOnDisplayProgressListener(@NonNull DisplayProgressListener onDisplayProgressListener) {

    }

    private DisplayProgressListener getOnDisplayProgressListener() {

        return null;
    }

    /**
     * Called by the back button's click listener set up in init.
     */
    public interface BackPressListener {

        void onBackPress();
    }

    public void setOnBackPressListener(BackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * Empty input clears SubtitleManager; otherwise the load result becomes the loaded flag, with
     * seekToInAdvance passed through. configSubtitle then enables subtitles exactly when loading
     * succeeded, replacing any earlier user toggle, and shows no toast.
     */
    public void loadSubtitle(String srtString, long seekToInAdvance) {
        if (StringUtils.isEmpty(srtString)) {
            SubtitleManager.getInstance().clear();
            isSubtitleInit = false;
        } else {

            isSubtitleInit = SubtitleManager.getInstance().load(srtString, seekToInAdvance);
        }
        configSubtitle(isSubtitleInit(), false);
    }

    /**
     * Last position reported by onProgress; onError copies it into mErrorPosition.
     */
    private long mCurrentDisplayPosition = 0;

    /**
     * Stays -1 until an error occurs.
     */
    private long mErrorPosition = -1;

    private int mDisplayProgress = 0;

    private long mVideoDuration = 0;

    /**
     * Set by newConfig and passed to the host's onCompletion callback.
     */
    private boolean mIsPreview = false;

    /**
     * Lets the host send subtitle text to another TextView instead of the one bound in init.
     */
    public void setSubtitleView(TextView textView) {
        this.mSubtitleView = textView;
    }

    /**
     * Last subtitle text written, compared on each tick so the view is updated only when the text
     * changes.
     */
    private String mCrtSubtitle = "";

    /**
     * Binds the view lazily and returns if the layout has none. While subtitles are disabled the
     * text becomes empty, which clears any line still shown.
     */
    private void showSubtitle(long currentPlayerPosition) {
        if (mSubtitleView == null) {
            mSubtitleView = findViewById(Ids.subtitle_view);
            if (mSubtitleView == null) {
                return;
            }
        }
        String subtitle = "";
        if (isSubtitleEnable) {
            subtitle = SubtitleManager.getInstance().getSubtitleAt(currentPlayerPosition);
        }
        if (!StringUtils.isEqual(subtitle, mCrtSubtitle)) {
            mCrtSubtitle = subtitle;
            mSubtitleView.setText(subtitle);
        }
    }

    public boolean isSubtitleInit() {
        return isSubtitleInit;
    }

    public void clearSubtitleView() {
        if (mSubtitleView != null) {
            mSubtitleView.setText("");
        }
    }
    /**
     * Turns the free-time limit off when true, through isVideoAllAccess.
     */
    public void setUnlockDiamond(boolean unlockDiamond) {
        isUnlockDiamond = unlockDiamond;
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
    }

}
