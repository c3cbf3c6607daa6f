/*
 * Wires ExchangeCodeActivity to its layout. The code input and notice text are plain typed fields.
 * The exchange button and scanner image are stored in the activity, kept here as raw views and
 * given debouncing listeners that both call onViewClicked, so that handler must tell them apart by
 * id. unbind may run once, nulling the fields and then detaching both listeners.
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
 * Binds the fields and the scan and exchange clicks of ExchangeCodeActivity; unbind reverses every
 * step.
 */
public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  private View viewBtExchange;
  private View viewIvScanner;

  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    // Uses the decor view as search root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etExchangeCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'etExchangeCode'", EditText.class);
    // Found once as a View so the same instance is cast into btExchange and also gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onViewClicked'");
    target.btExchange = Utils.castView(view, R.id.bt_exchange, "field 'btExchange'", Button.class);
    viewBtExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticeExchange = Utils.findRequiredViewAsType(source, R.id.tv_notice_exchange, "field 'tvNoticeExchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'ivScanner' and method 'onViewClicked'");
    target.ivScanner = Utils.castView(view, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
    viewIvScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    // A second unbind throws here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExchangeCode = null;
    target.btExchange = null;
    target.tvNoticeExchange = null;
    target.ivScanner = null;

    // Detached through the raw references, since the activity fields are already null.
    viewBtExchange.setOnClickListener(null);
    viewBtExchange = null;
    viewIvScanner.setOnClickListener(null);
    viewIvScanner = null;
  }
}
