/*
 * Wires AirConditionerActivity to its layout. The constructor looks up each required view in the
 * source tree and stores typed references in the activity's fields. Each clickable view gets a
 * debouncing listener that forwards to the activity's single onViewClicked handler, which must
 * tell the views apart by id. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners later. Binding has to happen after the layout is set, and
 * unbind may run only once, after which the activity's view fields are null again.
 */
package com.renvadex.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.renvadex.main.R;

/**
 * Binds the fields and the seven click views of AirConditionerActivity (iv_carControl has a click
 * but no field); unbind reverses every step.
 */
public class AirConditionerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AirConditionerActivity target;

  /**
   * Raw references to the clickable views, kept apart from the activity's typed fields so their
   * listeners can still be removed after unbind has nulled those fields.
   */
  private View viewIvCarControl;
  private View viewPickerViewTemperature;
  private View viewPickerViewWindSpeed;
  private View viewTvTemperature;
  private View viewIvInsideOutside;
  private View viewBtnAuto;
  private View viewBtnStartStop;

  public AirConditionerActivity_ViewBinding(AirConditionerActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type stops binding with an
   * exception, with the fields bound before it already set.
   */
  public AirConditionerActivity_ViewBinding(final AirConditionerActivity target, View source) {
    this.target = target;

    View view;
    // Click only: there is no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_carControl, "method 'onViewClicked'");
    viewIvCarControl = view;
    // ButterKnife's debouncing listener ignores a further tap until the current click's handling
    // has been posted back through the main thread, so a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.flTvTemperature = Utils.findRequiredViewAsType(source, R.id.fl_tv_temperature, "field 'flTvTemperature'", TextView.class);
    // Found once as a plain View and then cast, because the same instance serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.picker_view_temperature, "field 'pickerViewTemperature' and method 'onViewClicked'");
    // castView throws if the view under this id is not a WheelView.
    target.pickerViewTemperature = Utils.castView(view, R.id.picker_view_temperature, "field 'pickerViewTemperature'", WheelView.class);
    viewPickerViewTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTvWindSpeed = Utils.findRequiredViewAsType(source, R.id.fl_tv_wind_speed, "field 'flTvWindSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picker_view_wind_speed, "field 'pickerViewWindSpeed' and method 'onViewClicked'");
    target.pickerViewWindSpeed = Utils.castView(view, R.id.picker_view_wind_speed, "field 'pickerViewWindSpeed'", WheelView.class);
    viewPickerViewWindSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature' and method 'onViewClicked'");
    target.tvTemperature = Utils.castView(view, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    viewTvTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_inside_outside, "field 'ivInsideOutside' and method 'onViewClicked'");
    target.ivInsideOutside = Utils.castView(view, R.id.iv_inside_outside, "field 'ivInsideOutside'", ImageView.class);
    viewIvInsideOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'btnAuto' and method 'onViewClicked'");
    target.btnAuto = Utils.castView(view, R.id.btn_auto, "field 'btnAuto'", Button.class);
    viewBtnAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_stop, "field 'btnStartStop' and method 'onViewClicked'");
    target.btnStartStop = Utils.castView(view, R.id.btn_start_stop, "field 'btnStartStop'", Button.class);
    viewBtnStartStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirConditionerActivity target = this.target;
    // A second call throws here instead of failing later on the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard above still fires on a repeat call even if
    // a later step threw.
    this.target = null;

    target.linearLayout = null;
    target.flTvTemperature = null;
    target.pickerViewTemperature = null;
    target.flTvWindSpeed = null;
    target.pickerViewWindSpeed = null;
    target.tvTemperature = null;
    target.ivCar = null;
    target.ivInsideOutside = null;
    target.btnAuto = null;
    target.btnStartStop = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewIvCarControl.setOnClickListener(null);
    viewIvCarControl = null;
    viewPickerViewTemperature.setOnClickListener(null);
    viewPickerViewTemperature = null;
    viewPickerViewWindSpeed.setOnClickListener(null);
    viewPickerViewWindSpeed = null;
    viewTvTemperature.setOnClickListener(null);
    viewTvTemperature = null;
    viewIvInsideOutside.setOnClickListener(null);
    viewIvInsideOutside = null;
    viewBtnAuto.setOnClickListener(null);
    viewBtnAuto = null;
    viewBtnStartStop.setOnClickListener(null);
    viewBtnStartStop = null;
  }
}
