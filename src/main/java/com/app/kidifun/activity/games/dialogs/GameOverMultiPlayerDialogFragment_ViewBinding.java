/*
 * Connects the multiplayer game-over fragment's seven view fields to views in its layout and
 * routes clicks on retry, menu and the background container to the fragment's handlers. The
 * constructor does all lookups and listener registration; unbind nulls the fields, detaches the
 * three listeners, and throws if called a second time.
 */
package com.app.kidifun.activity.games.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class GameOverMultiPlayerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private GameOverMultiPlayerDialogFragment target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View retryClickView;

  private View menuClickView;

  private View backgroundClickView;

  public GameOverMultiPlayerDialogFragment_ViewBinding(GameOverMultiPlayerDialogFragment target,
      View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
    target.tvPlayerWinner = Utils.findRequiredViewAsType(source, R.id.tvPlayerWinner, "field 'tvPlayerWinner'", CustomFontTextView.class);
    View view;
    // Looked up once as a View, then cast for the field; the description names both the field and
    // the click method for error reporting.
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'retryClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", CustomFontTextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'menuClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", CustomFontTextView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClicked();
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'dialogContainerClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", RelativeLayout.class);
    backgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    // ButterKnife.bind runs before the fragment's player loop, so playersLayout is already set
    // when rows are added to it.
    target.playersLayout = Utils.findRequiredViewAsType(source, R.id.playersLayout, "field 'playersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameOverMultiPlayerDialogFragment target = this.target;
    // Clearing the field first means a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvPlayerWinner = null;
    target.tvRetry = null;
    target.tvMenu = null;
    target.bottomContainer = null;
    target.backgroundContainer = null;
    target.playersLayout = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    backgroundClickView.setOnClickListener(null);
    backgroundClickView = null;
  }
}
