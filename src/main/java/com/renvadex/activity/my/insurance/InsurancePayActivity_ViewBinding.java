/*
 * Connects InsurancePayActivity's annotated fields to the views in its layout and routes taps on
 * three of them to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. On the clickable views it also attaches debounced listeners. unbind
 * reverses this by clearing every field and detaching the listeners, and it can run only once.
 */
package com.renvadex.activity.my.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvadex.main.R;

public class InsurancePayActivity_ViewBinding implements Unbinder {
  private InsurancePayActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTvCarWorth;

  private View viewTvYearLimit;

  private View viewPayRightNow;

  public InsurancePayActivity_ViewBinding(InsurancePayActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public InsurancePayActivity_ViewBinding(final InsurancePayActivity target, View source) {
    this.target = target;

    View view;
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    // The required lookup throws if the layout lacks this id, so a missing view fails at binding
    // time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.tv_car_worth, "field 'tvCarWorth' and method 'onViewClicked'");
    target.tvCarWorth = Utils.castView(view, R.id.tv_car_worth, "field 'tvCarWorth'", TextView.class);
    viewTvCarWorth = view;
    // All three listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year_limit, "field 'tvYearLimit' and method 'onViewClicked'");
    target.tvYearLimit = Utils.castView(view, R.id.tv_year_limit, "field 'tvYearLimit'", TextView.class);
    viewTvYearLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.actualPayment = Utils.findRequiredViewAsType(source, R.id.actual_payment, "field 'actualPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_right_now, "field 'payRightNow' and method 'onViewClicked'");
    target.payRightNow = Utils.castView(view, R.id.pay_right_now, "field 'payRightNow'", TextView.class);
    viewPayRightNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InsurancePayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPackage = null;
    target.tvCarWorth = null;
    target.tvYearLimit = null;
    target.rvPayWay = null;
    target.actualPayment = null;
    target.payRightNow = null;

    // Detaching the listeners drops their reference to the activity.
    viewTvCarWorth.setOnClickListener(null);
    viewTvCarWorth = null;
    viewTvYearLimit.setOnClickListener(null);
    viewTvYearLimit = null;
    viewPayRightNow.setOnClickListener(null);
    viewPayRightNow = null;
  }
}
