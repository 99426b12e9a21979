/*
 * Connects a VideosActsActivity to the views of its layout and sends clicks on ten of those views
 * to the activity's handler methods. The constructor looks up each view by resource id, casts it
 * to the field's type and stores it on the activity. For each clickable view it also keeps the
 * view in a private field of its own so the listener can be removed later. unbind() reverses all
 * of this and may run only once; after it, the activity's view fields are null and no handler is
 * called.
 */
package com.app.kidifun.activity.acts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideosActsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind
   * call is detected.
   */
  private VideosActsActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can still remove
   * their listeners after those fields are nulled.
   */
  private View viewIvBack;

  private View viewIvAction;

  private View viewFilterBackgroundLayout;

  private View viewFilterContainer;

  private View viewFabFilterCategory;

  private View viewFabFilterDifficulty;

  private View viewFabFilterCost;

  private View viewFabFilterDuration;

  private View viewFilterButtonsLayout;

  private View viewTvClearFilters;

  /**
   * Binds against the window's decor view, so each id is searched for across the whole activity
   * window. The content view must already be set, or the required lookups fail.
   */
  public VideosActsActivity_ViewBinding(VideosActsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All assignments happen here in one pass. If a lookup throws, the fields assigned before it
   * stay set on the activity and no Unbinder is returned to the caller.
   */
  public VideosActsActivity_ViewBinding(final VideosActsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result so the same instance can be
    // cast into the activity field, remembered for unbind and given a listener.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text only names the field in that error message.
    target.tvMessageEmptyList = Utils.findRequiredViewAsType(source, R.id.tvMessageEmptyList, "field 'tvMessageEmptyList'", CustomFontTextView.class);
    target.cvNoItemsFound = Utils.findRequiredViewAsType(source, R.id.cvNoItemsFound, "field 'cvNoItemsFound'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled and clicks are re-enabled on the main thread, so a quick double tap calls
    // backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
    // The action icon fills ivAction, and its clicks go to searchClicked.
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'searchClicked'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    viewIvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The filter background and the filter container are layouts rather than buttons. Each gets
    // its own handler, so taps landing on either one are taken by these listeners instead of
    // passing through.
    view = Utils.findRequiredView(source, R.id.filterBackgroundLayout, "field 'filterBackgroundLayout' and method 'filterBackContainerClicked'");
    target.filterBackgroundLayout = Utils.castView(view, R.id.filterBackgroundLayout, "field 'filterBackgroundLayout'", FrameLayout.class);
    viewFilterBackgroundLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterBackContainerClicked();
      }
    });
    target.tvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterTitle, "field 'tvFilterTitle'", CustomFontTextView.class);
    target.rvVideoFilters = Utils.findRequiredViewAsType(source, R.id.rvVideoFilters, "field 'rvVideoFilters'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filterContainer, "field 'filterContainer' and method 'filterContainerClicked'");
    target.filterContainer = Utils.castView(view, R.id.filterContainer, "field 'filterContainer'", LinearLayout.class);
    viewFilterContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterContainerClicked();
      }
    });
    // Each of the four floating buttons has its own handler. If any of them is absent from the
    // layout, construction fails here.
    view = Utils.findRequiredView(source, R.id.fabFilterCategory, "field 'fabFilterCategory' and method 'filterCategoryClicked'");
    target.fabFilterCategory = Utils.castView(view, R.id.fabFilterCategory, "field 'fabFilterCategory'", FloatingActionButton.class);
    viewFabFilterCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterCategoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFilterDifficulty, "field 'fabFilterDifficulty' and method 'filterDifficultyClicked'");
    target.fabFilterDifficulty = Utils.castView(view, R.id.fabFilterDifficulty, "field 'fabFilterDifficulty'", FloatingActionButton.class);
    viewFabFilterDifficulty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterDifficultyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFilterCost, "field 'fabFilterCost' and method 'filterCostClicked'");
    target.fabFilterCost = Utils.castView(view, R.id.fabFilterCost, "field 'fabFilterCost'", FloatingActionButton.class);
    viewFabFilterCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterCostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFilterDuration, "field 'fabFilterDuration' and method 'filterDurationClicked'");
    target.fabFilterDuration = Utils.castView(view, R.id.fabFilterDuration, "field 'fabFilterDuration'", FloatingActionButton.class);
    viewFabFilterDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterDurationClicked();
      }
    });
    // filterButtonsLayout is both a layout field and a click target routed to
    // filterButtonsLayoutClicked.
    view = Utils.findRequiredView(source, R.id.filterButtonsLayout, "field 'filterButtonsLayout' and method 'filterButtonsLayoutClicked'");
    target.filterButtonsLayout = Utils.castView(view, R.id.filterButtonsLayout, "field 'filterButtonsLayout'", LinearLayout.class);
    viewFilterButtonsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterButtonsLayoutClicked();
      }
    });
    // tvClearFilters is a text view used as a button; its clicks go to clearFiltersClicked.
    view = Utils.findRequiredView(source, R.id.tvClearFilters, "field 'tvClearFilters' and method 'clearFiltersClicked'");
    target.tvClearFilters = Utils.castView(view, R.id.tvClearFilters, "field 'tvClearFilters'", CustomFontTextView.class);
    viewTvClearFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearFiltersClicked();
      }
    });
    // The remaining views are plain field bindings with no listener, so unbind() only clears them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.noItemsFoundLayout = Utils.findRequiredViewAsType(source, R.id.noItemsFoundLayout, "field 'noItemsFoundLayout'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CustomFontEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.vKeyboardSpace = Utils.findRequiredViewAsType(source, R.id.vKeyboardSpace, "field 'vKeyboardSpace'", FrameLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideosActsActivity target = this.target;
    // A second call finds target already null and throws rather than removing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above marks this binding as used up, even for a later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Activity code that
    // reads these fields after unbind sees null.
    target.tvMessageEmptyList = null;
    target.cvNoItemsFound = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivAction = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.filterBackgroundLayout = null;
    target.tvFilterTitle = null;
    target.rvVideoFilters = null;
    target.filterContainer = null;
    target.fabFilterCategory = null;
    target.fabFilterDifficulty = null;
    target.fabFilterCost = null;
    target.fabFilterDuration = null;
    target.filterButtonsLayout = null;
    target.tvClearFilters = null;
    target.toolbar = null;
    target.noItemsFoundLayout = null;
    target.etSearch = null;
    target.progressBar = null;
    target.vKeyboardSpace = null;
    target.parentLayout = null;

    // Removing each listener stops clicks from reaching the activity after unbind. The view is
    // then nulled so this binding no longer holds the view either.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAction.setOnClickListener(null);
    viewIvAction = null;
    viewFilterBackgroundLayout.setOnClickListener(null);
    viewFilterBackgroundLayout = null;
    viewFilterContainer.setOnClickListener(null);
    viewFilterContainer = null;
    viewFabFilterCategory.setOnClickListener(null);
    viewFabFilterCategory = null;
    viewFabFilterDifficulty.setOnClickListener(null);
    viewFabFilterDifficulty = null;
    viewFabFilterCost.setOnClickListener(null);
    viewFabFilterCost = null;
    viewFabFilterDuration.setOnClickListener(null);
    viewFabFilterDuration = null;
    viewFilterButtonsLayout.setOnClickListener(null);
    viewFilterButtonsLayout = null;
    viewTvClearFilters.setOnClickListener(null);
    viewTvClearFilters = null;
  }
}
