/*
 * Connects a PlopActivity to its layout using ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id under a source root and stores it in the activity's fields.
 * For five of them it also keeps the view in a private field and attaches a debouncing click
 * listener that calls an activity method. unbind reverses this once: it clears the target, nulls
 * every activity field, then detaches the listeners through the private fields.
 */
package com.app.kidifun.activity.games.games.plop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class PlopActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind nulls this reference first, so a second unbind call finds null
   * and throws instead of running twice.
   */
  private PlopActivity target;

  /**
   * This field and the four below hold the views that received click listeners, in the order
   * ivBackInGame, ivBack, ivSound, tvStart, ivRanking. unbind needs them because it nulls the
   * activity's own fields before it removes the listeners.
   */
  private View view7f090193;

  private View view7f090192;

  private View view7f0901e6;

  private View view7f09041b;

  private View view7f0901d7;

  /**
   * Binds against the window's decor view, so lookups search the whole activity hierarchy. The
   * content view must already be set, or the required lookups below find nothing and throw.
   */
  public PlopActivity_ViewBinding(PlopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlopActivity_ViewBinding(final PlopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses this description string in its
    // message. castView then checks that the view really is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
    target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
    view7f090193 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run. The flag it uses is shared by all such listeners, so a fast double tap calls
    // backInGameClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInGameClicked();
      }
    });
    // These lookups only fill fields and attach no listener, so no view needs to be stored for
    // them.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.tvItemsLeft = Utils.findRequiredViewAsType(source, R.id.tvItemsLeft, "field 'tvItemsLeft'", CustomFontTextView.class);
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", FrameLayout.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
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
    // tvStart is a text view but still gets a click listener, so it follows the stored-view
    // pattern of the image buttons.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    // cvStart is only bound as a field; clicks on the card itself are not wired here, only on
    // tvStart.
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
    target.tvCenterMessage = Utils.findRequiredViewAsType(source, R.id.tvCenterMessage, "field 'tvCenterMessage'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    PlopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field makes unbind fail fast on a repeat call rather
    // than overwrite fields a second time.
    this.target = null;

    // After this the activity must not use any bound field, since each one is null until a new
    // binding is made.
    target.ivBackInGame = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.tvItemsLeft = null;
    target.pbCountDown = null;
    target.recyclerView = null;
    target.listContainer = null;
    target.gameContainer = null;
    target.adContainer = null;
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
    target.tvCenterMessage = null;

    // Each anonymous listener captures the activity, so setting the listener to null drops that
    // reference from the view as well.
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
