/*
 * Stand-in for the Ximalaya music module's XmlyManager (a streaming player). No stream plays here:
 * the player is never playing and there is no current track.
 */
package com.zs.mobile.xmly.widget;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.track.Track;

public class XmlyManager {
    private static XmlyManager sInstance;
    private final PlayManager mPlayManager = new PlayManager();

    private XmlyManager() {
    }

    public static synchronized XmlyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XmlyManager();
        }
        return sInstance;
    }

    public PlayManager getPlayManager() {
        return mPlayManager;
    }

    /** 当前播放的节目：没有播放，为 null */
    public Track getCurrPlayTrack() {
        return null;
    }

    public static class PlayManager {
        /** 这里不播放任何内容 */
        public boolean isPlaying() {
            return false;
        }
    }
}
