package com.kl.module_video.pcywbutil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.R;
import app.log.AppLogger;
import app.strings.AppBootstrap;
import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * The video detail page's player: the JiaoZi standard player with the page's own controls over it
 * (favourite, more menu, the lock/next/replay panel, loading tips, subtitles), a clarity list that
 * asks the page before it switches, and the free-preview limit: without VIP or an unlocked episode,
 * playback stops at {@link #setFreeTime} and seeking past it is refused.
 */
public class JZVideoStreamPlayer extends JzvdStd {

    /** The page's side of the player's controls. */
    public interface PlayerListener {
        /** A control of the page was tapped: iv_close, iv_collect, iv_vip, iv_retry, iv_next, iv_ticket, iv_buy. */
        void onClick(View view);

        /** The more menu's item: 1 share, 2 report. */
        void onSimpleNavPopMenuItemSelected(int action);

        /** The episode played to its end; isPreview tells a preview from the full episode. */
        void onPreviewStateChanged(boolean isPreview);

        /** Playback has started. */
        void onPlayerPrepared();

        /** Play was asked for past the free preview. */
        void onRetry();

        /** Playback failed: the page may start it again. */
        void onRequireRetry();
    }

    /** A clarity was picked: the page decides whether {@link #changedClarity} applies it. */
    public interface PlayerClarityListener {
        void onClarityChanged(LinearLayout layout, JZDataSource jzDataSource, int index, long currentPositionWhenPlaying);
    }

    public interface BackPressListener {
        void onBackPress();
    }

    public interface ReachFreeTimeListener {
        void onReachFreeTime();
    }

    private View nextRepeatLayout;
    private TextView loadingTips;
    private TextView subtitleView;
    private View collectView;
    private PlayerListener listener;
    private BackPressListener backPressListener;
    private ReachFreeTimeListener reachFreeTimeListener;
    private boolean isPreview;
    private boolean vipUser;
    private boolean loginRequired;
    private boolean unlockDiamond;
    private boolean shouldCompletedCallback;
    private boolean prepared;
    private long freeTime;
    private final List<long[]> cueTimes = new ArrayList<>();
    private final List<String> cueTexts = new ArrayList<>();

    public JZVideoStreamPlayer(Context context) {
        super(context);
    }

    public JZVideoStreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.video_stream_player, this, true);
        nextRepeatLayout = findViewById(R.id.next_repeat_layout);
        loadingTips = findViewById(R.id.custom_loading_tips);
        subtitleView = findViewById(R.id.subtitle_view);
        collectView = findViewById(R.id.iv_collect);
        int[] controls = {R.id.iv_close, R.id.iv_collect, R.id.iv_vip, R.id.iv_retry, R.id.iv_next,
                R.id.iv_ticket, R.id.iv_buy, R.id.top_more_action};
        for (int id : controls) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCustomUiClickListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setOnBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void setOnReachFreeTimeListener(ReachFreeTimeListener reachFreeTimeListener) {
        this.reachFreeTimeListener = reachFreeTimeListener;
    }

    /** The lock / next / replay panel over the video. */
    public View getNextRepeatLayout() {
        return nextRepeatLayout;
    }

    /**
     * The page's settings for the next play: preview or full episode, the user's VIP state,
     * whether the episode needs a login, whether it has one definition, whether it is a
     * favourite, and its definitions.
     */
    public void newConfig(boolean isPreview, boolean isVip, boolean loginRequired, boolean singleSource,
                          boolean isFav, LinkedHashMap<String, String> sources) {
        this.isPreview = isPreview;
        this.vipUser = isVip;
        this.loginRequired = loginRequired;
        clarity.setVisibility(sources != null && sources.size() > 1 && !singleSource ? VISIBLE : GONE);
        onUserTapFav(isFav);
    }

    public void onUserTapFav(boolean isFav) {
        collectView.setSelected(isFav);
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public void setUnlockDiamond(boolean unlockDiamond) {
        this.unlockDiamond = unlockDiamond;
    }

    /** The free preview's length in ms; 0 means no limit. */
    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setShouldCompletedCallback(boolean shouldCompletedCallback) {
        this.shouldCompletedCallback = shouldCompletedCallback;
    }

    private boolean isLimited() {
        return !vipUser && !unlockDiamond && freeTime > 0;
    }

    public boolean isFullScreen() {
        return screen == SCREEN_FULLSCREEN;
    }

    /** Leaves fullscreen when in it, enters it otherwise; true when now in fullscreen. */
    public boolean fullScreenChange() {
        if (isFullScreen()) {
            gotoNormalScreen();
        } else {
            gotoFullscreen();
        }
        return isFullScreen();
    }

    public void updateCenterLoadingTips(boolean isShow, String text) {
        loadingTips.setText(text);
        loadingTips.setVisibility(isShow ? VISIBLE : GONE);
    }

    /** Starts playback as the start button does (after the lock panel or a completion). */
    public void tapStart() {
        if (isLimited() && getCurrentPositionWhenPlaying() >= freeTime) {
            if (listener != null) listener.onRetry();
            return;
        }
        clickStart();
    }

    /** Pauses this player while the page is away. */
    public void goOnPlayOnPause2() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /** Plays on when the page is back, unless the free preview is used up. */
    public void goOnPlayOnResume2() {
        if (state == STATE_PAUSE && mediaInterface != null
                && !(isLimited() && getCurrentPositionWhenPlaying() >= freeTime)) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_more_action) {
            showMoreMenu(v);
        } else if (id == R.id.iv_close || id == R.id.iv_vip || id == R.id.iv_retry || id == R.id.iv_next
                || id == R.id.iv_ticket || id == R.id.iv_buy || id == R.id.iv_collect) {
            if (id == R.id.iv_collect) {
                v.setSelected(!v.isSelected());
            }
            if (listener != null) listener.onClick(v);
        } else if (id == cn.jzvd.R.id.back && backPressListener != null) {
            backPressListener.onBackPress();
        } else {
            super.onClick(v);
        }
    }

    private void showMoreMenu(View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, AppBootstrap.INSTANCE.getLocalizedString(60341));
        menu.getMenu().add(0, 2, 1, AppBootstrap.INSTANCE.getLocalizedString(60342));
        menu.setOnMenuItemClickListener(item -> {
            if (listener != null) listener.onSimpleNavPopMenuItemSelected(item.getItemId());
            return true;
        });
        menu.show();
    }

    @Override
    protected void clickClarity() {
        onCLickUiToggleToClear();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(cn.jzvd.R.layout.jz_layout_clarity, null);
        for (int i = 0; i < jzDataSource.urlsMap.size(); i++) {
            final int index = i;
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(cn.jzvd.R.layout.jz_layout_clarity_item, layout, false);
            item.setText(jzDataSource.getKeyFromDataSource(i));
            item.setTextColor(i == jzDataSource.currentUrlIndex ? Color.parseColor("#FFFF5A6E") : Color.WHITE);
            if (!vipUser && loginRequired) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clarity_lock, 0);
            }
            item.setOnClickListener(view -> {
                if (listener instanceof PlayerClarityListener) {
                    ((PlayerClarityListener) listener).onClarityChanged(layout, jzDataSource, index,
                            getCurrentPositionWhenPlaying());
                } else {
                    changedClarity(layout, index);
                }
            });
            layout.addView(item);
        }
        clarityPopWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, true);
        clarityPopWindow.setContentView(layout);
        clarityPopWindow.showAtLocation(textureViewContainer, Gravity.END, 0, 0);
    }

    /** Plays the definition at [index] from the current position. */
    public void changedClarity(LinearLayout clarityView, int index) {
        JZDataSource source = jzDataSource.cloneMe();
        source.currentUrlIndex = index;
        changeUrl(source, getCurrentPositionWhenPlaying());
        clarity.setText(source.getCurrentKey().toString());
        dismissClarityPopWindow();
    }

    public void dismissClarityPopWindow() {
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateCenterLoadingTips(false, "");
        if (!prepared) {
            prepared = true;
            if (listener != null) listener.onPlayerPrepared();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        prepared = false;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (isLimited() && position > freeTime) {
            goOnPlayOnPause2();
            if (reachFreeTimeListener != null) reachFreeTimeListener.onReachFreeTime();
        }
        showSubtitleAt(position);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isLimited() && getDuration() > 0 && seekBar.getProgress() * getDuration() / 100 > freeTime) {
            seekBar.setProgress((int) (getCurrentPositionWhenPlaying() * 100 / getDuration()));
            if (reachFreeTimeListener != null) reachFreeTimeListener.onReachFreeTime();
            return;
        }
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (shouldCompletedCallback && listener != null) {
            listener.onPreviewStateChanged(isPreview);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (listener != null) listener.onRequireRetry();
    }

    /** Loads the subtitle file at [path] (SRT); cues after [totalTime] ms are left out when it is set. */
    public void loadSubtitle(String path, long totalTime) {
        cueTimes.clear();
        cueTexts.clear();
        if (path == null || !new File(path).isFile()) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            long[] time = null;
            StringBuilder text = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                if (line.contains("-->")) {
                    String[] parts = line.split("-->");
                    time = new long[]{srtTime(parts[0]), srtTime(parts[1])};
                    text.setLength(0);
                } else if (line.trim().isEmpty()) {
                    if (time != null && (totalTime <= 0 || time[0] <= totalTime)) {
                        cueTimes.add(time);
                        cueTexts.add(text.toString().trim());
                    }
                    time = null;
                } else if (time != null) {
                    text.append(line).append('\n');
                }
            }
            if (time != null && (totalTime <= 0 || time[0] <= totalTime)) {
                cueTimes.add(time);
                cueTexts.add(text.toString().trim());
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
    }

    private static long srtTime(String value) {
        String[] hms = value.trim().replace(',', '.').split(":");
        double seconds = Double.parseDouble(hms[2]);
        return (Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60) * 1000 + (long) (seconds * 1000);
    }

    private void showSubtitleAt(long position) {
        String shown = "";
        for (int i = 0; i < cueTimes.size(); i++) {
            if (position >= cueTimes.get(i)[0] && position <= cueTimes.get(i)[1]) {
                shown = cueTexts.get(i);
                break;
            }
        }
        subtitleView.setText(shown);
        subtitleView.setVisibility(shown.isEmpty() ? GONE : VISIBLE);
    }

    public void clearSubtitleView() {
        cueTimes.clear();
        cueTexts.clear();
        subtitleView.setText("");
        subtitleView.setVisibility(GONE);
    }
}
