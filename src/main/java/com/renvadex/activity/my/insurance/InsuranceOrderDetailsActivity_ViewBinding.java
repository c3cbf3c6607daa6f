/*
 * Connects InsuranceOrderDetailsActivity's annotated fields to the text views of its layout and
 * routes clicks on the policy text to the activity's no-argument onViewClicked. The constructor
 * looks up each view by id. Only the policy view gets a click listener and a saved reference for
 * cleanup. unbind clears every bound field and that listener, and can run only once.
 */
package com.renvadex.activity.my.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvadex.main.R;

public class InsuranceOrderDetailsActivity_ViewBinding implements Unbinder {
  private InsuranceOrderDetailsActivity target;

  private View viewTvElectronicPolicy;

  /**
   * Uses the window's decor view as the root to search for the activity's ids.
   */
  public InsuranceOrderDetailsActivity_ViewBinding(InsuranceOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceOrderDetailsActivity_ViewBinding(final InsuranceOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
    // layout change is caught as soon as binding runs.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tvEffectTime'", TextView.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarWorth = Utils.findRequiredViewAsType(source, R.id.tv_car_worth, "field 'tvCarWorth'", TextView.class);
    target.tvYearLimit = Utils.findRequiredViewAsType(source, R.id.tv_year_limit, "field 'tvYearLimit'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // The policy view is kept in viewTvElectronicPolicy so unbind can remove its listener after
    // the target field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_electronic_policy, "field 'tvElectronicPolicy' and method 'onViewClicked'");
    target.tvElectronicPolicy = Utils.castView(view, R.id.tv_electronic_policy, "field 'tvElectronicPolicy'", TextView.class);
    viewTvElectronicPolicy = view;
    // The debounced listener drops a rapid second tap, so only one WebActivity is opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tvCodeOrPay is bound after the click setup; the order of lookups does not matter as each id
    // is independent.
    target.tvCodeOrPay = Utils.findRequiredViewAsType(source, R.id.tv_code_or_pay, "field 'tvCodeOrPay'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceOrderDetailsActivity target = this.target;
    // The check ensures a second unbind fails instead of clearing fields on an activity that is
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvInsuranceType = null;
    target.tvEffectTime = null;
    target.tvDeadlineTime = null;
    target.tvRealName = null;
    target.tvCarNum = null;
    target.tvCarWorth = null;
    target.tvYearLimit = null;
    target.tvActualPay = null;
    target.tvPayWay = null;
    target.tvElectronicPolicy = null;
    target.tvCodeOrPay = null;

    // Removing the listener breaks its reference to the activity, so the activity can be released.
    viewTvElectronicPolicy.setOnClickListener(null);
    viewTvElectronicPolicy = null;
  }
}
