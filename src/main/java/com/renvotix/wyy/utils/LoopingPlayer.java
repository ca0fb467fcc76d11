package com.renvotix.wyy.utils;

import android.media.MediaPlayer;

/**
 *    desc   : 循环播放语音提示
 */
public final class LoopingPlayer {

    /** Null when the sound could not be created, or after stop */
    private MediaPlayer mPlayer;

    public LoopingPlayer(MediaPlayer player) {
        mPlayer = player;
    }

    /**
     * 开始循环播放
     */
    public void start() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    /**
     * 停止播放并释放
     */
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
    }
}
