/*
 * Wires the views of MyInsuranceActivity's layout into the activity's fields and sends taps on
 * eight of them to the activity's single onViewClicked handler, then undoes all of it in unbind.
 * The constructor looks up each view by id under a root view and writes it into the matching field
 * of the target. For each clickable view it also keeps its own reference so the listener can be
 * removed later. Views looked up as required must exist in the layout. The others may be absent,
 * and then their fields are left null. unbind may be called only once, after the constructor has
 * finished.
 */
package com.renvadex.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvadex.main.R;

public class MyInsuranceActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value here marks the bindings as already
     * cleared.
     */
    private MyInsuranceActivity target;
    /**
     * The eight clickable views are kept only so unbind can remove their listeners. Each anonymous
     * listener captures the target, so a listener left attached would keep the activity reachable
     * from its view.
     */
    private View toBuyView;
    private View orderDetailView;
    private View haltedPhone1View;
    private View haltedPhone2View;
    private View reviseOrderView;
    private View cancelOrderView;
    private View payView;
    private View reviseInfoView;

    public MyInsuranceActivity_ViewBinding(MyInsuranceActivity target) {
        // Binds against the window's decor view, so ids are searched across the activity's whole
        // window content. If this runs before setContentView, the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public MyInsuranceActivity_ViewBinding(final MyInsuranceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the id and the description string,
        // when the view is missing. A layout without to_buy therefore fails here rather than later
        // on a null field. castView then checks that the view really is a Button.
        view = Utils.findRequiredView(source, R.id.to_buy, "method 'onViewClicked'");
        target.toBuy = Utils.castView(view, R.id.to_buy, "field 'toBuy'", Button.class);
        toBuyView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // reset posted after the previous click. This holds across all such listeners, so a quick
        // tap on two of these views calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler and passes itself as the argument;
                // the activity tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Optional lookups return null when the id is not in the layout. These fields may
        // therefore be null, and the activity must check them before use.
        target.llNotBuy = Utils.findOptionalViewAsType(source, R.id.ll_not_buy, "field 'llNotBuy'", LinearLayout.class);
        target.tvInsuranceType = Utils.findOptionalViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
        target.tvOrderNum = Utils.findOptionalViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCarNum = Utils.findOptionalViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvCreateTime = Utils.findOptionalViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        // The order-detail, phone, revise, cancel, pay and revise-info views follow the same
        // required-plus-listener pattern as to_buy, so any one of them missing throws here.
        view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
        target.tvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        orderDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.halted_insurance_phone1, "method 'onViewClicked'");
        target.haltedInsurancePhone1 = Utils.castView(view, R.id.halted_insurance_phone1, "field 'haltedInsurancePhone1'", TextView.class);
        haltedPhone1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.halted_insurance_phone2, "method 'onViewClicked'");
        target.haltedInsurancePhone2 = Utils.castView(view, R.id.halted_insurance_phone2, "field 'haltedInsurancePhone2'", TextView.class);
        haltedPhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheckPassed = Utils.findOptionalViewAsType(source, R.id.ll_check_passed, "field 'llCheckPassed'", LinearLayout.class);
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusTips = Utils.findOptionalViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
        target.tvOrderNum2 = Utils.findOptionalViewAsType(source, R.id.tv_order_num2, "field 'tvOrderNum2'", TextView.class);
        target.tvInsuranceType2 = Utils.findOptionalViewAsType(source, R.id.tv_insurance_type2, "field 'tvInsuranceType2'", TextView.class);
        target.tvCarNum2 = Utils.findOptionalViewAsType(source, R.id.tv_car_num2, "field 'tvCarNum2'", TextView.class);
        target.tvCarWorth = Utils.findOptionalViewAsType(source, R.id.tv_car_worth, "field 'tvCarWorth'", TextView.class);
        target.tvYearLimit = Utils.findOptionalViewAsType(source, R.id.tv_year_limit, "field 'tvYearLimit'", TextView.class);
        target.tvYearLimit2 = Utils.findOptionalViewAsType(source, R.id.tv_year_limit2, "field 'tvYearLimit2'", TextView.class);
        target.tvActualPay = Utils.findOptionalViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
        target.llActualPay = Utils.findOptionalViewAsType(source, R.id.ll_actual_pay, "field 'llActualPay'", LinearLayout.class);
        target.tvNeedPay = Utils.findOptionalViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.llNeedPay = Utils.findOptionalViewAsType(source, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_revise_order, "method 'onViewClicked'");
        target.tvReviseOrder = Utils.castView(view, R.id.tv_revise_order, "field 'tvReviseOrder'", TextView.class);
        reviseOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNotPay = Utils.findOptionalViewAsType(source, R.id.rl_not_pay, "field 'rlNotPay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_revise_info, "method 'onViewClicked'");
        target.tvReviseInfo = Utils.castView(view, R.id.tv_revise_info, "field 'tvReviseInfo'", TextView.class);
        reviseInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPublicStatusNotnull = Utils.findOptionalViewAsType(source, R.id.ll_public_status_notnull, "field 'llPublicStatusNotnull'", LinearLayout.class);
        target.llCarWorth = Utils.findOptionalViewAsType(source, R.id.ll_car_worth, "field 'llCarWorth'", LinearLayout.class);
        // tv_remarks is the only required view with no click listener, so it gets no field of its
        // own in this class and needs no detaching in unbind.
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first. A second call then throws
        // IllegalStateException instead of touching a target that is no longer bound.
        MyInsuranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each bound field so the activity drops its view references; this list matches the
        // constructor's assignments one for one.
        target.toBuy = null;
        target.llNotBuy = null;
        target.tvInsuranceType = null;
        target.tvOrderNum = null;
        target.tvCarNum = null;
        target.tvCreateTime = null;
        target.tvOrderDetail = null;
        target.haltedInsurancePhone1 = null;
        target.haltedInsurancePhone2 = null;
        target.llCheckPassed = null;
        target.tvStatus = null;
        target.tvStatusTips = null;
        target.tvOrderNum2 = null;
        target.tvInsuranceType2 = null;
        target.tvCarNum2 = null;
        target.tvCarWorth = null;
        target.tvYearLimit = null;
        target.tvYearLimit2 = null;
        target.tvActualPay = null;
        target.llActualPay = null;
        target.tvNeedPay = null;
        target.llNeedPay = null;
        target.tvReviseOrder = null;
        target.tvCancelOrder = null;
        target.tvPay = null;
        target.rlNotPay = null;
        target.tvReviseInfo = null;
        target.llPublicStatusNotnull = null;
        target.llCarWorth = null;
        target.tvRemarks = null;

        // None of these eight fields can be null here, because the constructor either assigned
        // each one or threw. Removing the listener also stops a late click from reaching an
        // activity whose fields are now null.
        toBuyView.setOnClickListener(null);
        toBuyView = null;
        orderDetailView.setOnClickListener(null);
        orderDetailView = null;
        haltedPhone1View.setOnClickListener(null);
        haltedPhone1View = null;
        haltedPhone2View.setOnClickListener(null);
        haltedPhone2View = null;
        reviseOrderView.setOnClickListener(null);
        reviseOrderView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        payView.setOnClickListener(null);
        payView = null;
        reviseInfoView.setOnClickListener(null);
        reviseInfoView = null;
    }
}
