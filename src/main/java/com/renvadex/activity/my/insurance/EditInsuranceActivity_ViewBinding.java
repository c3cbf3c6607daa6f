/*
 * Wires EditInsuranceActivity to its layout. realName and carNum are looked up as plain typed
 * fields. The three image views and the next button are each found once, stored in the activity,
 * kept here as raw views and given a debouncing listener that forwards to the single onViewClicked
 * handler. Binding needs the layout already set, and unbind, allowed only once, nulls the activity
 * fields before detaching the four listeners.
 */
package com.renvadex.activity.my.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvadex.main.R;

/**
 * Binds the fields and the four click views of EditInsuranceActivity; unbind reverses every step.
 */
public class EditInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private EditInsuranceActivity target;

  private View viewIvIdCard1;
  private View viewIvIdCard2;
  private View viewIvDrivingLicense;
  private View viewNext;

  public EditInsuranceActivity_ViewBinding(EditInsuranceActivity target) {
    // Searches the decor view, so setContentView must already have run; a missing required id
    // throws during the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditInsuranceActivity_ViewBinding(final EditInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // realName must be an EditText and carNum a TextView; a view of another type makes the typed
    // lookup throw.
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    // Looked up once as a View so the same instance can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_id_card1, "field 'ivIdCard1' and method 'onViewClicked'");
    target.ivIdCard1 = Utils.castView(view, R.id.iv_id_card1, "field 'ivIdCard1'", ImageView.class);
    viewIvIdCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card2, "field 'ivIdCard2' and method 'onViewClicked'");
    target.ivIdCard2 = Utils.castView(view, R.id.iv_id_card2, "field 'ivIdCard2'", ImageView.class);
    viewIvIdCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driving_license, "field 'ivDrivingLicense' and method 'onViewClicked'");
    target.ivDrivingLicense = Utils.castView(view, R.id.iv_driving_license, "field 'ivDrivingLicense'", ImageView.class);
    viewIvDrivingLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditInsuranceActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realName = null;
    target.carNum = null;
    target.ivIdCard1 = null;
    target.ivIdCard2 = null;
    target.ivDrivingLicense = null;
    target.next = null;

    // Listeners are cleared through the raw views kept here, because the activity's fields were
    // nulled just above; this also drops each listener's reference to the activity.
    viewIvIdCard1.setOnClickListener(null);
    viewIvIdCard1 = null;
    viewIvIdCard2.setOnClickListener(null);
    viewIvIdCard2 = null;
    viewIvDrivingLicense.setOnClickListener(null);
    viewIvDrivingLicense = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
