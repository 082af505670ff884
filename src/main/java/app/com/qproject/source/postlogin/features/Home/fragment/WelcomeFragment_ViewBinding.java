/*
 * Connects WelcomeFragment's mWelcomeName field to the welcome_name view when bound, and clears
 * that field again on unbind.
 */
package app.com.qproject.source.postlogin.features.Home.fragment;

import android.view.View;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type.
    target.mWelcomeName = Utils.findRequiredViewAsType(source, R.id.welcome_name, "field 'mWelcomeName'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeName = null;
  }
}
