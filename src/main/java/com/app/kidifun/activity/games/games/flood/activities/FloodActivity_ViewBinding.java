/*
 * Connects FloodActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target. It
 * also wraps the four toolbar image clicks in debouncing listeners that call the matching
 * FloodActivity method. unbind reverses this once, clearing the target's fields and the listeners,
 * and a second call throws.
 */
package com.app.kidifun.activity.games.games.flood.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.flood.views.FloodView;
import com.app.kidifun.view.CustomFontTextView;

public class FloodActivity_ViewBinding implements Unbinder {
  private FloodActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backButtonView;
  private View infoButtonView;
  private View settingsButtonView;
  private View newGameButtonView;

  public FloodActivity_ViewBinding(FloodActivity target) {
    // Binding against the window's decor view lets lookups reach every view inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FloodActivity_ViewBinding(final FloodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run backClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for fields that have no click
    // handler.
    target.tvMoveCount = Utils.findRequiredViewAsType(source, R.id.tvMoveCount, "field 'tvMoveCount'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivInfo, "field 'ivInfo' and method 'infoClicked'");
    target.ivInfo = Utils.castView(view, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'settingsClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNewGame, "field 'ivNewGame' and method 'newGameClicked'");
    target.ivNewGame = Utils.castView(view, R.id.ivNewGame, "field 'ivNewGame'", ImageView.class);
    newGameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newGameClicked();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.floodView = Utils.findRequiredViewAsType(source, R.id.floodView, "field 'floodView'", FloodView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FloodActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMoveCount = null;
    target.ivInfo = null;
    target.ivSettings = null;
    target.ivNewGame = null;
    target.topLayout = null;
    target.floodView = null;
    target.buttonsLayout = null;
    target.adContainer = null;

    // Listeners are removed as well, so the views no longer call back into the cleared activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    newGameButtonView.setOnClickListener(null);
    newGameButtonView = null;
  }
}
