/*
 * Covers the insurance order screen and its details screen for each order status, plus the empty
 * state. order() builds the body of a query reply, and the detail status selects which views and
 * actions appear. open() queues that reply before the activity is built, because the screen
 * queries on start, and then waits until either the empty state or an order number is shown.
 * Cancelling goes through a confirm dialog and, on success, triggers a fresh query.
 */
package com.renvadex.my.insurance;

import static com.renvadex.my.MyPageTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.renvadex.AppTestBase;
import com.renvadex.activity.main.WebActivity;
import com.renvadex.activity.my.MyInsuranceActivity;
import com.renvadex.activity.my.insurance.*;
import com.renvadex.base.BaseActivity;
import com.renvadex.fragment.MyFragment;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.sharedPreferences.SPAccounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InsuranceOrderTest extends AppTestBase {
    private static final String Q = "/insurance/order/query", CANCEL = "/insurance/order/cancel";

    /**
     * obj is spliced in right after the phone field, so it must be empty or start with a comma.
     * The phone value holds two numbers separated by a semicolon, and the second one, 400-2, is
     * the one shown and dialled for status 4.
     */
    private static String order(String obj, int status) {
        return ok("{\"phone\":\"400-1;400-2\"" + obj + ",\"detail\":{\"orderNo\":\"N1\",\"carNo\":\"粤A1\",\"effectiveDate\":\"2026-01-01\","
                + "\"terminationDate\":\"2027-01-01\",\"validityPeriod\":\"1年\",\"vehicleValue\":\"50万元以下\",\"cost\":\"99\","
                + "\"remark\":\"照片模糊\",\"status\":" + status + ",\"ownerName\":\"张三\",\"idFrontPath\":\"f.jpg\",\"idBackPath\":\"b.jpg\","
                + "\"permitPath\":\"p.jpg\"}}");
    }

    private Activity open(Intent intent, String reply) {
        reply(Q, reply);
        Activity a = Robolectric.buildActivity(MyInsuranceActivity.class, intent).setup().get();
        // The condition covers both outcomes: ok("null") leads to ll_not_buy, and an order fills
        // tv_order_num.
        waitUntil(() -> shown(a, R.id.ll_not_buy) || !text(a, R.id.tv_order_num).isEmpty());
        return a;
    }

    private void cancel(Activity a, int button) {
        click(a, R.id.tv_cancel_order);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void waitingOrderFromMyPageShowsAndPays() {
        SPAccounts.put("carDId", "D1");
        SPAccounts.put("carId", "C1");
        // Reaches the screen through the intent fired by MyFragment's insurance row.
        Activity a = open(click(Robolectric.buildActivity(MyFragment.class).setup().get(), R.id.rl_my_insurance), order("", 1));
        assertEquals("C1", field(calls(Q).get(0), "carId"));
        // For status 1, the period joins the effective and termination dates with 至, and the cost
        // is prefixed with ¥.
        assertEquals("待付款 N1 粤A1 2026-01-01至2027-01-01 ¥99", String.join(" ", text(a, R.id.tv_status), text(a, R.id.tv_order_num),
                text(a, R.id.tv_car_num), text(a, R.id.tv_create_time), text(a, R.id.tv_need_pay)));
        assertTrue(shown(a, R.id.rl_not_pay) && shown(a, R.id.ll_need_pay) && shown(a, R.id.ll_car_worth));
        assertFalse(shown(a, R.id.ll_not_buy));
        // The pay intent marks a waiting order and carries its number and cost as totalPrice.
        // InsurancePayTest builds this same intent shape directly.
        Intent pay = opens(click(a, R.id.tv_pay), InsurancePayActivity.class);
        assertTrue(pay.getBooleanExtra("isWaitingPay", false));
        assertEquals("N1 99", pay.getStringExtra("orderNo") + " " + pay.getStringExtra("totalPrice"));
    }

    @Test
    public void cancelAsksThenCancelsAndReloads() {
        Activity a = open(new Intent(), order("", 1));
        // The left button closes the dialog without sending; this is why CANCEL has only one call
        // after the refused attempt.
        cancel(a, R.id.bt_hintLeft);
        reply(CANCEL, "{\"status\":\"failed\",\"message\":\"不可取消\"}");
        cancel(a, R.id.bt_hintRight);
        waitForCalls(CANCEL, 1);
        // A refused cancel does not query again: Q still has one call and the loading dialog is
        // dismissed.
        assertEquals(1, calls(Q).size());
        assertEquals("不可取消", ShadowToast.getTextOfLatestToast());
        assertFalse(((BaseActivity) a).mCommonLoadDialog.isShowing());
        reply(CANCEL, "{\"status\":\"success\",\"message\":\"已取消\"}");
        // A successful cancel reloads the order, and the null reply switches the screen to its
        // empty state.
        reply(Q, ok("null"));
        cancel(a, R.id.bt_hintRight);
        waitUntil(() -> shown(a, R.id.ll_not_buy));
        // Index 1 is the second request that was actually sent, and it carries the order number
        // shown.
        assertEquals("N1", field(calls(CANCEL).get(1), "orderNo"));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusesShowTheirViewsAndActions() {
        // Status 2 hides the car-worth row, the pay row and the revise action, but still links to
        // the details screen.
        Activity a = open(new Intent(), order(",\"couponCode\":\"Q8\"", 2));
        assertEquals("审核中", text(a, R.id.tv_status));
        assertFalse(shown(a, R.id.ll_car_worth) || shown(a, R.id.rl_not_pay) || shown(a, R.id.tv_revise_info));
        opens(click(a, R.id.tv_order_detail), InsuranceOrderDetailsActivity.class);

        // Status 3 shows the remark with its label and offers revising. The image paths in the
        // revise intent are prefixed with HttpApi.MAIN_API and a slash.
        a = open(new Intent(), order("", 3));
        assertEquals("审核未通过 备注：照片模糊", text(a, R.id.tv_status) + " " + text(a, R.id.tv_remarks));
        assertTrue(shown(a, R.id.tv_remarks) && shown(a, R.id.tv_revise_info) && shown(a, R.id.ll_actual_pay) && shown(a, R.id.ll_car_worth));
        Intent revise = opens(click(a, R.id.tv_revise_info), EditInsuranceActivity.class);
        assertTrue(revise.getBooleanExtra("isResubmit", false));
        assertEquals("N1 张三", revise.getStringExtra("orderNo") + " " + revise.getStringExtra("realName"));
        assertEquals(HttpApi.MAIN_API + "/f.jpg", revise.getStringExtra("idFrontPath"));

        // Status 4 shows the passed layout. The change-order intent sets isChangeOrder but carries
        // no orderNo.
        a = open(new Intent(), order("", 4));
        assertTrue(shown(a, R.id.ll_check_passed) && shown(a, R.id.halted_insurance_phone1));
        assertEquals("N1 400-2", text(a, R.id.tv_order_num2) + " " + text(a, R.id.halted_insurance_phone2));
        Intent dial = click(a, R.id.halted_insurance_phone2);
        assertEquals(Intent.ACTION_DIAL + " tel:400-2", dial.getAction() + " " + dial.getDataString());
        Intent change = click(a, R.id.tv_revise_order);
        assertTrue(change.getBooleanExtra("isChangeOrder", false) && !change.hasExtra("orderNo"));
        assertEquals(HttpApi.MAIN_API + "/b.jpg", change.getStringExtra("idBackPath"));

        // An order of null gives the empty state, and buying from it opens the edit screen without
        // isResubmit.
        a = open(new Intent(), ok("null"));
        assertTrue(shown(a, R.id.ll_not_buy));
        assertFalse(shown(a, R.id.ll_public_status_notnull) || shown(a, R.id.ll_check_passed));
        assertFalse(opens(click(a, R.id.to_buy), EditInsuranceActivity.class).hasExtra("isResubmit"));
    }

    @Test
    public void orderDetailsShowPaidAmountOrCouponAndPayWay() {
        // The details intent is captured once and reused to build a new details screen for each
        // payment case.
        Intent details = click(open(new Intent(), order("", 2)), R.id.tv_order_detail);
        // payMent 2 shows WeChat and 1 shows Alipay, each with the paid amount in 元. payMent 4
        // shows coupon exchange with the coupon code instead of an amount.
        String[] obj = {",\"payMent\":2", ",\"payMent\":1", ",\"payMent\":4,\"couponCode\":\"Q8\""};
        String[] shows = {"微信 实付款 99元", "支付宝 实付款 99元", "券码兑换 优惠券码 Q8"};
        Activity d = null;
        for (int i = 0; i < 3; i++) {
            reply(Q, order(obj[i], 2));
            // v is a fresh final copy for the lambda. d keeps the last, coupon, instance for the
            // field checks below.
            Activity v = d = Robolectric.buildActivity(InsuranceOrderDetailsActivity.class, details).setup().get();
            waitUntil(() -> !text(v, R.id.tv_pay_way).isEmpty());
            assertEquals(shows[i], text(d, R.id.tv_pay_way) + " " + text(d, R.id.tv_code_or_pay) + " " + text(d, R.id.tv_actual_pay));
        }
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tv_order_num, R.id.tv_insurance_type, R.id.tv_effect_time, R.id.tv_deadline_time,
                R.id.tv_real_name, R.id.tv_car_num, R.id.tv_car_worth, R.id.tv_year_limit}) {
            s.append(text(d, id)).append(' ');
        }
        // The trailing space comes from the loop appending one after every field.
        assertEquals("N1 盗抢险 2026-01-01 2027-01-01 张三 粤A1 50万元以下 1年 ", s.toString());
        Intent web = opens(click(d, R.id.tv_electronic_policy), WebActivity.class);
        assertEquals("产品责任保险协议书", web.getStringExtra("title"));
        assertEquals("http://insurance.example/static/insureContract/insureContract.html", web.getStringExtra("url"));
    }
}
