/*
 * Binds WebViewActivity's six annotated fields to views in its layout and connects the back arrow
 * to backClicked through a debouncing click listener. unbind releases the fields and the listener;
 * calling it a second time throws.
 */
package com.app.kidifun.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backViewRef;

  /**
   * Searches from the decor view, so the content view must already be set, as
   * WebViewActivity.onCreate does before binding.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is missing under
   * source. Only ivBack gets a listener, and it is kept in backViewRef so unbind can remove it.
   */
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backViewRef = view;
    // The debouncing base skips backClicked while an earlier debounced click's re-enable post is
    // still pending, so a quick double tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is nulled before the fields, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.coordinatorLayout = null;

    // Removing the listener drops the anonymous object that captured the activity, and then the
    // saved view reference is cleared.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
