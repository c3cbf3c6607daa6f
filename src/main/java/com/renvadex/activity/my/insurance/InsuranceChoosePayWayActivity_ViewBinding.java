/*
 * Connects InsuranceChoosePayWayActivity's annotated fields to the views of its content layout and
 * sends clicks on the two payment rows to onViewClicked. The constructor finds each view by id,
 * casts it into the target field and attaches a debounced click listener. unbind reverses this by
 * clearing the fields and the listeners, and it can run only once.
 */
package com.renvadex.activity.my.insurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvadex.main.R;

public class InsuranceChoosePayWayActivity_ViewBinding implements Unbinder {
  private InsuranceChoosePayWayActivity target;

  private View viewLlActivationCodeExchange;

  private View viewLlPayThird;

  public InsuranceChoosePayWayActivity_ViewBinding(InsuranceChoosePayWayActivity target) {
    // Binding to the window's decor view lets all ids in the activity's content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceChoosePayWayActivity_ViewBinding(final InsuranceChoosePayWayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.ll_activation_code_exchange, "field 'llActivationCodeExchange' and method 'onViewClicked'");
    target.llActivationCodeExchange = Utils.castView(view, R.id.ll_activation_code_exchange, "field 'llActivationCodeExchange'", LinearLayout.class);
    viewLlActivationCodeExchange = view;
    // DebouncingOnClickListener ignores a second click posted before the first has been handled,
    // so a double tap starts only one payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_third, "field 'llPayThird' and method 'onViewClicked'");
    target.llPayThird = Utils.castView(view, R.id.ll_pay_third, "field 'llPayThird'", LinearLayout.class);
    viewLlPayThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvInsuranceType is bound here although the activity never writes to it.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceChoosePayWayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActivationCodeExchange = null;
    target.llPayThird = null;
    target.tvRealName = null;
    target.tvCarNum = null;
    target.tvInsuranceType = null;

    // The listeners are removed because they hold target; clearing them lets the activity be
    // collected even if the views outlive it.
    viewLlActivationCodeExchange.setOnClickListener(null);
    viewLlActivationCodeExchange = null;
    viewLlPayThird.setOnClickListener(null);
    viewLlPayThird = null;
  }
}
