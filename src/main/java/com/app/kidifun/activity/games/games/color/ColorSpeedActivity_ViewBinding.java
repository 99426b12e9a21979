/*
 * Binds the fields of ColorSpeedActivity to views found by id under a source view, and wires the
 * clicks of five of those views to the activity's handler methods. The constructor does every
 * lookup at once and stores each clickable view in its own field. unbind later clears every bound
 * field on the activity, detaches those click listeners and marks the binding as used.
 */
package com.app.kidifun.activity.games.games.color;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class ColorSpeedActivity_ViewBinding implements Unbinder {
  private ColorSpeedActivity target;

  /**
   * Kept so unbind can remove their listeners. The assignments below show which view each field
   * holds: view7f090193 is ivBackInGame, view7f090192 ivBack, view7f0901e6 ivSound, view7f09041b
   * tvStart and view7f0901d7 ivRanking.
   */
  private View view7f090193;

  private View view7f090192;

  private View view7f0901e6;

  private View view7f09041b;

  private View view7f0901d7;

  @UiThread
  public ColorSpeedActivity_ViewBinding(ColorSpeedActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorSpeedActivity_ViewBinding(final ColorSpeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is not under the
    // source. A layout missing any of these ids therefore fails at bind time instead of later in
    // the game.
    view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
    target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
    view7f090193 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // fast double tap reaches backInGameClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInGameClicked();
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    // Both color panels are plain Views, so no cast is needed; the activity attaches its own touch
    // listeners to them.
    target.vLeftColor = Utils.findRequiredView(source, R.id.vLeftColor, "field 'vLeftColor'");
    target.vRightColor = Utils.findRequiredView(source, R.id.vRightColor, "field 'vRightColor'");
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorSpeedActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any activity code that uses them would fail with a
    // NullPointerException.
    target.ivBackInGame = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.pbCountDown = null;
    target.topContainer = null;
    target.vLeftColor = null;
    target.vRightColor = null;
    target.adContainer = null;
    target.gameLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.tvStart = null;
    target.cvStart = null;
    target.ivRanking = null;
    target.cvRanking = null;
    target.tvHighScore = null;
    target.scoreLayout = null;
    target.menuContainer = null;

    // Detaching the listeners means the stored views no longer hold the activity through the click
    // callbacks.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
  }
}
