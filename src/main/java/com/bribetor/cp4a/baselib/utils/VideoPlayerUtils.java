/*
 * Keeps one lazily created instance that starts full-screen playback through JZVideoPlayer and
 * remembers doing so, so a back press reaches the player only after startVideo.
 */
package com.bribetor.cp4a.baselib.utils;

import android.app.Activity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 全屏视频播放
 */
public class VideoPlayerUtils {

    private static VideoPlayerUtils instance;
    private boolean playing;

    public static VideoPlayerUtils getInstance() {
        if (instance == null) {
            instance = new VideoPlayerUtils();
        }
        return instance;
    }

    public void startVideo(Activity activity, String url) {
        playing = true;
        JZVideoPlayer.startFullscreen(activity, JZVideoPlayerStandard.class, url, "");
    }

    /**
     * 全屏播放中返回键先退出播放
     */
    public boolean backPress() {
        if (!playing) {
            return false;
        }
        // The flag is cleared before delegating, so only the first back press after startVideo
        // goes to the player.
        playing = false;
        return JZVideoPlayer.backPress();
    }
}
