/*
 * Stand-in for the iFlytek speech SDK's SpeechUnderstanderListener: the events of one
 * speech-understanding session.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechUnderstanderListener {
    void onBeginOfSpeech();

    void onResult(UnderstanderResult result);

    void onEndOfSpeech();

    void onVolumeChanged(int volume, byte[] data);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
