/*
 * Connects the activity's layout to VideoTemplatesActivity. Views are looked up by id, starting
 * from the window's decor view, and stored in the activity's fields, and the back icon is wired to
 * backClicked(). unbind() undoes this exactly once, clearing the fields and the listener.
 */
package com.app.kidifun.activity.templates;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class VideoTemplatesActivity_ViewBinding implements Unbinder {
  private VideoTemplatesActivity target;

  /**
   * Held so unbind() can remove the back listener after the activity's ivBack field has been
   * cleared.
   */
  private View ivBackView;

  public VideoTemplatesActivity_ViewBinding(VideoTemplatesActivity target) {
    // With no root given, lookups search the whole window, so this must run after
    // setContentView().
    this(target, target.getWindow().getDecorView());
  }

  public VideoTemplatesActivity_ViewBinding(final VideoTemplatesActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicatorPages = Utils.findRequiredViewAsType(source, R.id.indicatorPages, "field 'indicatorPages'", CirclePageIndicator.class);
    // A missing or mistyped view throws at bind time, and the message names the field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    VideoTemplatesActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorPages = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.collapseToolbar = null;
    target.appBarLayout = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
