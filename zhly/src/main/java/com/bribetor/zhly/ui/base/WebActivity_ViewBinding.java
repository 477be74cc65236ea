/*
 * Assigns a WebActivity's web view, close control and progress bar from the source view by id and
 * clears them on unbind; the superclass constructor binds the inherited fields first, and unbind
 * clears these fields before the inherited ones.
 */
package com.bribetor.zhly.ui.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.widget.MonoWebView;

public class WebActivity_ViewBinding extends BackActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no source view given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MonoWebView.class);
    target.closeView = Utils.findRequiredView(source, R.id.close_view, "field 'closeView'");
    target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.load_ProgressBar, "field 'loadProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeView = null;
    target.loadProgressBar = null;

    super.unbind();
  }
}
