/*
 * Stand-in for the Ximalaya open SDK's Track: a playable programme (title and small cover).
 * Nothing plays here, so XmlyManager never hands one out.
 */
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * No field is ever set, so both getters return null.
 */
public class Track {
    private String mTrackTitle;
    private String mCoverUrlSmall;

    public String getCoverUrlSmall() {
        return mCoverUrlSmall;
    }

    public String getTrackTitle() {
        return mTrackTitle;
    }
}
