/*
 * Stand-in for the iFlytek speech SDK's SpeechUnderstander (a microphone and a cloud recogniser).
 * There is no microphone here: what is "said" is an utterance queued by the static test hook
 * queueUtterance. startUnderstanding posts one session to the main looper that reports
 * onBeginOfSpeech, onEndOfSpeech and then onResult with {"text": utterance} for the next queued
 * utterance, or onError 10118 ("您好像没有说话") when none is queued. cancel() drops a session not
 * yet delivered; isUnderstanding() is true while one is pending.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {
    /** 没有检测到说话 */
    private static final int ERROR_NO_SPEECH = 10118;
    private static final ArrayDeque<String> sUtterances = new ArrayDeque<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParameters = new HashMap<>();
    private Runnable mSession;

    private SpeechUnderstander() {
    }

    public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
        SpeechUnderstander understander = new SpeechUnderstander();
        if (listener != null) {
            understander.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return understander;
    }

    /** Test hook: the next session "hears" this text. */
    public static synchronized void queueUtterance(String text) {
        sUtterances.add(text);
    }

    private static synchronized String nextUtterance() {
        return sUtterances.poll();
    }

    /**
     * Parameters are stored and never read, so engine, language, accent and endpoint timeouts
     * change nothing here, unlike the SDK.
     */
    public void setParameter(String key, String value) {
        mParameters.put(key, value);
    }

    public boolean isUnderstanding() {
        return mSession != null;
    }

    /**
     * Returns void, unlike the SDK, whose startUnderstanding returns a result code.
     */
    public void startUnderstanding(final SpeechUnderstanderListener listener) {
        cancel();
        mSession = new Runnable() {
            @Override
            public void run() {
                mSession = null;
                String text = nextUtterance();
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (text != null) {
                    listener.onResult(new UnderstanderResult(new JSONObject(Collections.singletonMap("text", text)).toString()));
                } else {
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话"));
                }
            }
        };
        mHandler.post(mSession);
    }

    public void cancel() {
        if (mSession != null) {
            mHandler.removeCallbacks(mSession);
            mSession = null;
        }
    }
}
