/*
 * A full-screen voice popup built around an iFlytek SpeechUnderstander. Showing the popup starts a
 * listening session, and tapping the microphone starts another only if none is running. When
 * speech begins the icon's frame animation plays. When speech ends the animation resets and the
 * host activity's loading dialog appears. A result has its text field parsed from JSON and handed
 * to the optional ResultCallBack, then the popup closes. dismiss hides the loading dialog and
 * cancels any session. Errors hide the dialog and may show a toast, but leave the popup open. The
 * context must be a BaseActivity.
 */
package com.renvadex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.renvadex.base.BaseActivity;
import com.renvadex.main.R;
import com.renvadex.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupVoice extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_voice;
    private SpeechUnderstander mSud;
    /**
     * Optional receiver of the recognized text. When it is null, results are only logged.
     */
    private ResultCallBack mResultCallBack;
    private AnimationDrawable mAnim;

    public PopupVoice(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.popup_voice, null);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        // The iv_voice drawable in the layout must be an AnimationDrawable, because this cast and
        // the speech callbacks rely on it.
        mAnim = (AnimationDrawable) iv_voice.getDrawable();
        setContentView(view);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        //语音识别
        mSud = SpeechUnderstander.createUnderstander(context, mInitListener);
        // All parameters are set here, before the first startUnderstanding call, which comes no
        // earlier than showAtLocation.
        mSud.setParameter(SpeechConstant.ENGINE_TYPE, "mixed");// 设置引擎类型
        mSud.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mSud.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mSud.setParameter(SpeechConstant.ACCENT, "mandarin"); // 设置语言区域
        // 设置语音前端点
        mSud.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点
        mSud.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置听写结果是否标点符号
        mSud.setParameter("asr_ptt", "1");
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                CommonDialog.showToast(mContext, true, "语音初始化失败");
                dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_voice:
                // Prevents a second session from starting while one is active, for example on a
                // tap during the session that showAtLocation started.
                if (!mSud.isUnderstanding()) {
                    mSud.startUnderstanding(mSpeechUnderstandListener);
                }
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Listening begins as soon as the popup is shown, without a tap.
        mSud.startUnderstanding(mSpeechUnderstandListener);
    }

    @Override
    public void dismiss() {
        // The window closes first. Then the loading dialog shown in onEndOfSpeech is hidden, and
        // finally the session is cancelled so recognition does not keep running after the popup
        // closes.
        super.dismiss();
        ((BaseActivity) mContext).mCommonLoadDialog.dismiss();
        mSud.cancel();
    }

    private SpeechUnderstanderListener mSpeechUnderstandListener = new SpeechUnderstanderListener() {
        @Override
        public void onBeginOfSpeech() {
            mAnim.start();
        }

        @Override
        public void onResult(UnderstanderResult res) {
            LogUtils.showResult("语音识别", res.getResultString());
            try {
                String resultString = res.getResultString();
                // optString returns an empty string when the JSON has no text field, so the
                // callback can receive an empty string. Malformed JSON skips the callback but
                // still reaches dismiss.
                String text = new JSONObject(resultString).optString("text");
                if (mResultCallBack != null) {
                    mResultCallBack.resultCallBack(text);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dismiss();
        }

        @Override
        public void onEndOfSpeech() {
            // Frame 0 is selected before stopping so the icon returns to its first frame instead
            // of freezing mid-animation. The loading dialog shown next covers the wait until
            // onResult or onError, and both of those hide it.
            mAnim.selectDrawable(0);
            mAnim.stop();
            ((BaseActivity) mContext).mCommonLoadDialog.show();
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onError(SpeechError errorinfo) {
            LogUtils.showResult("语音识别", errorinfo.toString());
            // Same reset as in onEndOfSpeech, because an error can arrive while the animation is
            // still running.
            mAnim.selectDrawable(0);
            mAnim.stop();
            int errorCode = errorinfo.getErrorCode();
            // Every error hides the loading dialog. Listed codes then toast and leave the popup
            // as it is, and unlisted codes show nothing.
            ((BaseActivity) mContext).mCommonLoadDialog.dismiss();
            switch (errorCode) {
                case 10118:
                    CommonDialog.showToast(mContext, true, "您好像没有说话");
                    break;
                case 55:
                    CommonDialog.showToast(mContext, true, "内核异常");
                    break;
                case 56:
                    CommonDialog.showToast(mContext, true, "rgn超过最大支持次数9");
                    break;
                case 57:
                    CommonDialog.showToast(mContext, true, "音频波形幅度太大，超出系统范围，发生截幅");
                    break;
                case 58:
                    CommonDialog.showToast(mContext, true, "太多噪音");
                    break;
                case 59:
                    CommonDialog.showToast(mContext, true, "声音太小");
                    break;
                case 60:
                    CommonDialog.showToast(mContext, true, "没检测到音频");
                    break;
                case 61:
                    CommonDialog.showToast(mContext, true, "音频太短");
                    break;
                case 62:
                    CommonDialog.showToast(mContext, true, "音频内容与给定文本不一致");
                    break;
                case 63:
                    CommonDialog.showToast(mContext, true, "音频长度达不到自由说的要求");
                    break;
                case 64:
                    CommonDialog.showToast(mContext, true, "模型数据不存在");
                    break;
                case 65:
                    CommonDialog.showToast(mContext, true, "模型数据正在生成");
                    break;
                case 66:
                    CommonDialog.showToast(mContext, true, "模型或记录已存在");
                    break;
                case 67:
                    CommonDialog.showToast(mContext, true, "组不存在，未创建");
                    break;
                case 68:
                    CommonDialog.showToast(mContext, true, "空组");
                    break;
                case 69:
                    CommonDialog.showToast(mContext, true, "组内没有该用户");
                    break;
                case 70:
                    CommonDialog.showToast(mContext, true, "用户数量超过组上限或者组创建数量超过上限");
                    break;
            }
        }

        @Override
        public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

        }
    };

    /**
     * The latest value set is the one onResult reads, so it can be replaced at any time before a
     * result arrives.
     */
    public void setResultCallBack(ResultCallBack resultCallBack) {
        mResultCallBack = resultCallBack;
    }

    public interface ResultCallBack {
        void resultCallBack(String text);
    }
}
