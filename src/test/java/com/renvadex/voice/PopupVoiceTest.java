/*
 * Tests the voice popup. It starts listening only when shown, hands recognised text to the result
 * callback and closes itself, or on silence shows a toast and stays open for another try through
 * its mic button. Utterances are queued on SpeechUnderstander before listening starts, and the
 * speech listener is reached through reflection to drive the end-of-speech and error callbacks
 * directly.
 */
package com.renvadex.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.renvadex.AppTestBase;
import com.renvadex.activity.home.VoiceActivity;
import com.renvadex.main.R;
import com.renvadex.widget.PopupVoice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class PopupVoiceTest extends AppTestBase {

    @Test
    public void listensWhenShownAndReportsTextOrSilence() {
        VoiceActivity host = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        View anchor = host.findViewById(R.id.tv_rightMenu);
        PopupVoice popup = new PopupVoice(host);
        List<String> heard = new ArrayList<>();
        popup.setResultCallBack(heard::add);
        // The utterance is queued before the popup is shown. Draining the looper proves nothing is
        // heard until then.
        SpeechUnderstander.queueUtterance("打开空调");
        ShadowLooper.idleMainLooper();
        assertTrue(heard.isEmpty());
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        waitUntil(() -> !heard.isEmpty());
        assertEquals("打开空调", heard.get(0));
        // Delivering a result closes the popup.
        assertFalse(popup.isShowing());

        // With nothing queued, the silence toast appears, no loading dialog remains, and the popup
        // stays open.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        waitUntil(() -> ShadowToast.showedToast("您好像没有说话"));
        assertFalse(host.mCommonLoadDialog.isShowing());
        assertTrue(popup.isShowing());
        SpeechUnderstander.queueUtterance("找车");
        // Tapping the mic inside the popup listens again and picks up the newly queued utterance.
        popup.getContentView().findViewById(R.id.iv_voice).performClick();
        waitUntil(() -> heard.size() == 2);
        assertEquals("找车", heard.get(1));

        // any other error, a network failure say, hides the loading dialog shown at the end of speech too
        SpeechUnderstanderListener listener = ReflectionHelpers.getField(popup, "mSpeechUnderstandListener");
        // End of speech shows the host's loading dialog.
        listener.onEndOfSpeech();
        assertTrue(host.mCommonLoadDialog.isShowing());
        listener.onError(new SpeechError(20001, "网络错误"));
        assertFalse(host.mCommonLoadDialog.isShowing());
    }
}
