/*
 * Looks up every view of the FAQ screen by id in the given root, assigns it to the matching field
 * of CreationsInfoActivity, and routes taps on back, previous, next and the rules link to the
 * activity's handlers. Each of these four clickable views is also kept here, so unbind can strip
 * its listener after it nulls the activity's fields. The two separators are bound as plain View
 * because no specific type is asked for. unbind works once; a second call finds target null and
 * throws.
 */
package com.app.kidifun.activity.creations;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class CreationsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as spent.
   */
  private CreationsInfoActivity target;

  private View ivBackView;
  private View ivPreviousView;
  private View ivNextView;
  private View tvCreationRulesView;

  public CreationsInfoActivity_ViewBinding(CreationsInfoActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as onCreate
    // does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public CreationsInfoActivity_ViewBinding(final CreationsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming both the field and the method if the layout lacks
    // ivBack.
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
    // ivAction is bound as a field only; unlike the creations list screen, it gets no click
    // handler here.
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", CustomFontTextView.class);
    // findRequiredView without a type returns the view as it is, with no cast.
    target.vSeparator1 = Utils.findRequiredView(source, R.id.vSeparator1, "field 'vSeparator1'");
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'previousClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // The listener captures the final target parameter and keeps the activity reachable until
    // unbind removes it.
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
    target.faqControlLayout = Utils.findRequiredViewAsType(source, R.id.faqControlLayout, "field 'faqControlLayout'", RelativeLayout.class);
    target.vSeparator2 = Utils.findRequiredView(source, R.id.vSeparator2, "field 'vSeparator2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // A text view, not an image, carries the rules click, and castView checks that type.
    view = Utils.findRequiredView(source, R.id.tvCreationRules, "field 'tvCreationRules' and method 'rulesClicked'");
    target.tvCreationRules = Utils.castView(view, R.id.tvCreationRules, "field 'tvCreationRules'", CustomFontTextView.class);
    tvCreationRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rulesClicked();
      }
    });
    target.cvCreationRules = Utils.findRequiredViewAsType(source, R.id.cvCreationRules, "field 'cvCreationRules'", CardView.class);
  }

  @Override
  public void unbind() {
    CreationsInfoActivity target = this.target;
    // The first call clears target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.tvSubtitle = null;
    target.vSeparator1 = null;
    target.ivPrevious = null;
    target.tvRule = null;
    target.indicatorPages = null;
    target.ivNext = null;
    target.faqControlLayout = null;
    target.vSeparator2 = null;
    target.viewPager = null;
    target.tvCreationRules = null;
    target.cvCreationRules = null;

    // Removing each listener releases the activity reference captured inside it; this runs after
    // the fields are nulled because these references are held separately.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvCreationRulesView.setOnClickListener(null);
    tvCreationRulesView = null;
  }
}
