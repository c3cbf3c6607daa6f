/*
 * Speaks Chinese text through the system TextToSpeech, one engine per application context. The
 * engine starts asynchronously, so text that arrives before onInit is held in mPending and spoken
 * once the engine is ready.
 */
package com.renvadex.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（系统TextToSpeech，中文）
 */
public class TTSUtil implements TextToSpeech.OnInitListener {
    /**
     * Replaced whenever a different application context asks for it.
     */
    private static TTSUtil sInstance;
    private Context mAppContext;
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    private String mPending;//引擎就绪前要播报的文字

    private TTSUtil(Context context) {
        mAppContext = context.getApplicationContext();
        mTextToSpeech = new TextToSpeech(mAppContext, this);
    }

    /**
     * 每个应用实例一个播报引擎
     */
    public static synchronized TTSUtil getInstance(Context context) {
        // Compares application contexts by identity, so any Activity in the same app shares one
        // engine.
        if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
            sInstance = new TTSUtil(context);
        }
        return sInstance;
    }

    @Override
    public void onInit(int status) {
        // If initialization fails, mReady stays false and later texts keep replacing mPending
        // without being spoken.
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech.setLanguage(Locale.CHINA);
            mReady = true;
            // play returns at once for a null pending text, so an empty queue is harmless here.
            play(mPending);
            mPending = null;
        }
    }

    public void play(String text) {
        if (text == null) {
            return;
        }
        if (!mReady) {
            // Only the latest text is kept: play("a") then play("b") before the engine is ready
            // speaks only "b".
            mPending = text;
            return;
        }
        // QUEUE_FLUSH cuts off any speech in progress and speaks the new text at once.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
