/*
 * Tests the insurance payment screen in three cases: a package chosen from the server list, an
 * existing order awaiting payment, and a resume check that closes the flow once the order is paid.
 * For a new package, paying first creates an order at NEW and then asks PAY for the payment
 * parameters using the returned order number. Choices are made through popup lists, and the
 * pay-way list is a RecyclerView.
 */
package com.renvadex.my.insurance;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.renvadex.AppTestBase;
import com.renvadex.activity.my.insurance.InsuranceChoosePayWayActivity;
import com.renvadex.activity.my.insurance.InsurancePayActivity;
import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class InsurancePayTest extends AppTestBase {
    private static final String PAY = "/pay/pay", NEW = "/pay/order/new", Q = "/insurance/order/query";
    /**
     * Kept so tests can check that the parent pay-way screen finishes along with the pay screen.
     */
    private Activity payWay;

    private Activity fromPayWay() {
        payWay = Robolectric.buildActivity(InsuranceChoosePayWayActivity.class, new Intent().putExtra("realName", "李四")
                .putExtra("carNum", "粤A1")).setup().get();
        return Robolectric.buildActivity(InsurancePayActivity.class, click(payWay, R.id.ll_pay_third)).setup().get();
    }

    /**
     * Tapping a label opens a popup list. Picking a row must close the popup and set the label's
     * text.
     */
    private static void choose(Activity a, int label, int row) {
        click(a, label);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView().findViewById(R.id.lv_public)).performItemClick(null, row, row);
        assertFalse(popup.isShowing());
    }

    /**
     * Joins the named form fields with single spaces; trim drops the leading space.
     */
    private static String fields(RecordedRequest r, String... names) {
        String s = "";
        for (String name : names) s += " " + field(r, name);
        return s.trim();
    }

    @Test
    public void packagePricedByChoiceThenOrderAndWeChatPay() {
        SPAccounts.put("carId", "C1");
        // Only the package matching both the worth and year choices is priced. Row 0 of worth with
        // row 2 of years selects id 9 at 300, while the starting choice is id 7 at 99.
        reply("/insurance/package/list", ok("[{\"valueSection\":\"2\",\"validityPeriod\":\"1\",\"salePrice\":\"99\",\"id\":\"7\"},"
                + "{\"valueSection\":\"1\",\"validityPeriod\":\"3\",\"salePrice\":\"300\",\"id\":\"9\"}]"));
        Activity a = fromPayWay();
        waitUntil(() -> "¥99".equals(text(a, R.id.actual_payment)));
        choose(a, R.id.tv_car_worth, 0);
        assertEquals("50万元以上", text(a, R.id.tv_car_worth));
        choose(a, R.id.tv_year_limit, 2);
        assertEquals("3年", text(a, R.id.tv_year_limit));
        assertEquals("¥300", text(a, R.id.actual_payment));
        RecyclerView ways = a.findViewById(R.id.rv_pay_way);
        // Position 1 of the pay-way list is WeChat, which is sent as payType 2.
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        reply(NEW, ok("{\"orderNo\":\"N9\"}"));
        // The order is created as N9, but the failed pay reply's message is shown as a toast.
        reply(PAY, "{\"status\":\"failed\",\"message\":\"微信下单失败\"}");
        click(a, R.id.pay_right_now);
        waitUntil(() -> "微信下单失败".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest order = calls(NEW).get(0);
        assertEquals("TI 300 2", fields(order, "type", "price", "payType"));
        // extraJson is compared as parsed JSON so that key order does not matter. subjectId is the
        // chosen package's id.
        assertEquals(JsonParser.parseString("{\"subjectId\":\"9\",\"carId\":\"C1\",\"owner\":\"李四\",\"carNo\":\"粤A1\"}"),
                JsonParser.parseString(field(order, "extraJson")));
        assertEquals("N9 购买盗抢险 300 2 APP", fields(calls(PAY).get(0), "orderNo", "subject", "price", "payType", "tradeType"));
        // Even with a full set of WeChat parameters the screen stays open and reports the payment
        // as not completed.
        reply(PAY, ok("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"noncestr\":\"n\",\"package\":\"Sign=WXPay\",\"timestamp\":\"1\",\"sign\":\"s\"}"));
        click(a, R.id.pay_right_now);
        waitForCalls(PAY, 2);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void waitingOrderPaysItsPriceWithAlipay() {
        // With no pay way picked, the waiting order is paid with payType 1 (Alipay), which gets an
        // order string back.
        reply(PAY, ok("\"app_id=1&biz_content=x\""));
        Activity a = Robolectric.buildActivity(InsurancePayActivity.class, new Intent().putExtra("isWaitingPay", true)
                .putExtra("orderNo", "N1").putExtra("totalPrice", "99")).setup().get();
        // Waiting-pay mode hides the package chooser, uses totalPrice, and never fetches packages
        // or creates an order.
        assertFalse(shown(a, R.id.ll_package));
        assertEquals("¥99", text(a, R.id.actual_payment));
        click(a, R.id.pay_right_now);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N1 99 1", fields(calls(PAY).get(0), "orderNo", "price", "payType"));
        assertTrue(calls(NEW).isEmpty() && calls("/insurance/package/list").isEmpty());
    }

    @Test
    public void paidOrderOnResumeClosesPayFlow() {
        for (int payMent : new int[]{0, 1, 2, 4}) {
            reply(Q, ok("{\"payMent\":" + payMent + "}"));
            // Calls accumulate across iterations, so the count taken before the build marks the
            // one new query to wait for.
            int n = calls(Q).size();
            Activity a = fromPayWay();
            waitForCalls(Q, n + 1);
            waitUntil(() -> a.isFinishing() == (payMent != 0));
            // Any non-zero payMent closes both the pay screen and the pay-way screen, while 0
            // leaves both open.
            assertEquals(payMent != 0, payWay.isFinishing());
        }
    }
}
