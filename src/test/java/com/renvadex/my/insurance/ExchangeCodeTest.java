/*
 * Exercises the exchange-code screen of the insurance flow under Robolectric. Each test fills the
 * code field, answers the confirm dialog, and then checks the requests sent to the exchange and
 * order-query paths, the toasts shown, and which screens finish. Server answers are queued with
 * reply before the action that sends the request, and calls(path) is read afterwards to inspect
 * the form fields. The scanner test draws a real QR image, gives it to the capture screen through
 * a system property, and routes the capture results back with receiveResult.
 */
package com.renvadex.my.insurance;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvadex.AppTestBase;
import com.renvadex.activity.my.insurance.ExchangeCodeActivity;
import com.renvadex.activity.my.insurance.InsuranceChoosePayWayActivity;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Native graphics make Bitmap hold real pixels, so the PNG written in the scanner test actually
 * carries the QR pattern.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeCodeTest extends AppTestBase {
    /**
     * A confirmed code goes to X first; only when that succeeds is Q asked whether the order is
     * paid.
     */
    private static final String X = "/insurance/code/exchange", Q = "/insurance/order/query";

    /**
     * The realName and carNum extras here are the values later expected in the exchange request.
     */
    private Activity open() {
        return Robolectric.buildActivity(ExchangeCodeActivity.class, new Intent().putExtra("realName", "李四")
                .putExtra("carNum", "粤A1")).setup().get();
    }

    /**
     * The dialog only exists for a non-empty code. bt_hintRight confirms the exchange and
     * bt_hintLeft dismisses it without a request.
     */
    private void confirm(Activity a, String code, int button) {
        ((EditText) a.findViewById(R.id.et_exchange_code)).setText(code);
        click(a, R.id.bt_exchange);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void confirmedCodeOfPaidOrderClosesPayFlow() {
        // The carId stored here is sent as carId to both X and Q.
        SPAccounts.put("carId", "C1");
        Activity payWay = Robolectric.buildActivity(InsuranceChoosePayWayActivity.class, new Intent().putExtra("realName", "李四")
                .putExtra("carNum", "粤A1")).setup().get();
        // The screen is built from the intent that the pay-way screen fires, so finishing can
        // propagate back to payWay.
        Activity a = Robolectric.buildActivity(ExchangeCodeActivity.class, click(payWay, R.id.ll_activation_code_exchange)).setup().get();
        reply(X, ok("null"));
        reply(Q, ok("{\"payMent\":4}"));
        // The padded input is trimmed before it is sent, so the request carries AB12.
        confirm(a, " AB12 ", R.id.bt_hintRight);
        // The network chain runs off the main thread, so the test polls until the screen finishes.
        waitUntil(a::isFinishing);
        assertTrue(payWay.isFinishing());
        RecordedRequest sent = calls(X).get(0);
        assertEquals("C1 粤A1 李四 AB12", String.join(" ", field(sent, "carId"), field(sent, "carNum"), field(sent, "realName"), field(sent, "code")));
        assertEquals("C1", field(calls(Q).get(0), "carId"));
    }

    @Test
    public void emptyCancelledRefusedAndUnpaidKeepScreen() {
        Activity a = open();
        // An empty field only raises a toast and opens no dialog, so nothing is sent.
        click(a, R.id.bt_exchange);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // A cancelled dialog sends nothing: after the refused attempt that follows, X has exactly
        // one call.
        confirm(a, "AB12", R.id.bt_hintLeft);
        // For a failed status, the server's message is what appears as the toast.
        reply(X, "{\"status\":\"failed\",\"message\":\"兑换码无效\"}");
        confirm(a, "AB12", R.id.bt_hintRight);
        waitUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calls(X).size());
        reply(X, ok("null"));
        reply(Q, ok("{\"payMent\":0}"));
        confirm(a, "AB12", R.id.bt_hintRight);
        // The test waits for the query so the whole chain has run before checking that the screen
        // is still open.
        waitForCalls(Q, 1);
        assertEquals(2, calls(X).size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void scannerFillsCodeOrReportsFailure() throws Exception {
        Activity a = open();
        Intent scan = click(a, R.id.iv_scanner);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Encodes a 120×120 QR matrix that is converted to pixels below.
        BitMatrix m = new QRCodeWriter().encode("EX-2026", BarcodeFormat.QR_CODE, 120, 120);
        int[] px = new int[120 * 120];
        // Pixels are laid out row by row: i % 120 is the column and i / 120 is the row, so i = 121
        // reads module (1, 1). Set modules become opaque black and the rest white.
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 120, i / 120) ? 0xFF000000 : 0xFFFFFFFF;
        String frame = a.getCacheDir() + "/qr.png";
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(px, 120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is set only while CaptureActivity is built and is cleared right after, so
        // later scans run without the frame.
        System.setProperty("renvadex.camera.frame", frame);
        Activity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        System.clearProperty("renvadex.camera.frame");
        // Feeds the capture screen's own result code and intent back as the answer to the scan
        // intent.
        shadowOf(a).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("EX-2026", text(a, R.id.et_exchange_code));
        // A result_type of 2 only raises a parse-failure toast and leaves the field alone.
        shadowOf(a).receiveResult(click(a, R.id.iv_scanner), Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // A result_type of 3 opens a camera-error dialog instead. Its right button closes it, and
        // the code scanned earlier stays in the field.
        shadowOf(a).receiveResult(click(a, R.id.iv_scanner), Activity.RESULT_OK, new Intent().putExtra("result_type", 3));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && text(d, R.id.tv_hint_msg).startsWith("无法获取摄像头数据"));
        d.findViewById(R.id.bt_hintRight).performClick();
        assertFalse(d.isShowing());
        assertEquals("EX-2026", text(a, R.id.et_exchange_code));
    }
}
