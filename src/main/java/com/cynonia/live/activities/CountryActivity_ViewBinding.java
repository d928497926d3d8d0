/*
 * ButterKnife binding for CountryActivity: the constructor finds the required back view and routes
 * its debounced clicks to target.onClickView, and unbind clears the listener and both references;
 * a second unbind throws.
 */
package com.cynonia.live.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynonia.live.R;

public class CountryActivity_ViewBinding implements Unbinder {
  public CountryActivity target;

  public View backView;

  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so it is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
