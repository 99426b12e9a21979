/*
 * Connects LineRulesActivity's annotated fields to views in its window and routes clicks on
 * tvClose to closeClicked; unbind undoes both and may run only once.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class LineRulesActivity_ViewBinding implements Unbinder {
  private LineRulesActivity target;

  private View tvCloseView;

  public LineRulesActivity_ViewBinding(LineRulesActivity target) {
    // The activity form searches the whole decor view, so the layout must already be set by
    // setContentView when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public LineRulesActivity_ViewBinding(final LineRulesActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'closeClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", CustomFontTextView.class);
    tvCloseView = view;
    // The debouncing listener ignores clicks that follow too quickly on the first, so a double tap
    // calls closeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClicked();
      }
    });
    target.cvClose = Utils.findRequiredViewAsType(source, R.id.cvClose, "field 'cvClose'", CardView.class);
    target.indicatorPages = Utils.findRequiredViewAsType(source, R.id.indicatorPages, "field 'indicatorPages'", CirclePageIndicator.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", FrameLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineRulesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvClose = null;
    target.cvClose = null;
    target.indicatorPages = null;
    target.bottomContainer = null;
    target.mainContent = null;

    // The listener is removed so the view stops referencing the activity after unbinding.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
