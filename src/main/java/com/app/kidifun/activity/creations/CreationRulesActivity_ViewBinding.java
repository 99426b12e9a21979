/*
 * Wires the rules screen's views and click handlers into a CreationRulesActivity and later
 * detaches them. The constructor looks up each required view by id in the given root, stores it in
 * the activity's field and, for the back, previous and next arrows, installs a listener that calls
 * the matching activity method. unbind must be called once, after binding; it clears the fields
 * and removes the listeners.
 */
package com.app.kidifun.activity.creations;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class CreationRulesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which also marks the binding as
   * cleared.
   */
  private CreationRulesActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to this view.
   */
  private View ivBackView;

  private View ivPreviousView;

  private View ivNextView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public CreationRulesActivity_ViewBinding(CreationRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreationRulesActivity_ViewBinding(final CreationRulesActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has another type, so a layout
    // that changes fails here, on creation.
    target.cvRejectedReason = Utils.findRequiredViewAsType(source, R.id.cvRejectedReason, "field 'cvRejectedReason'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores a click that comes right after another, so one tap calls
    // backClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'previousClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousClicked();
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", CustomFontTextView.class);
    target.indicatorPages = Utils.findRequiredViewAsType(source, R.id.indicatorPages, "field 'indicatorPages'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'nextClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CreationRulesActivity target = this.target;
    // A second unbind is rejected rather than running again on fields and listeners that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRejectedReason = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.ivPrevious = null;
    target.tvRule = null;
    target.indicatorPages = null;
    target.ivNext = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer call back into it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
