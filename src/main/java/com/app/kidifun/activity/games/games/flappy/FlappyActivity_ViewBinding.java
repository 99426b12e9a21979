/*
 * Wires FlappyActivity to its layout. The constructor finds each required view by id, casts it and
 * stores it in the matching activity field. For the five clickable views it attaches a debouncing
 * listener that calls the activity's click method. It also keeps references to those five views,
 * so that unbind can null every field and detach every listener. A second unbind call throws.
 */
package com.app.kidifun.activity.games.games.flappy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class FlappyActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value means the bindings have
   * already been cleared.
   */
  private FlappyActivity target;

  /**
   * The five view fields keep the views that got click listeners, so unbind can detach them:
   * ivBack, cvStart, ivRanking, menuContainer and ivSound, in declaration order.
   */
  private View view2131296658;

  private View view2131296499;

  private View view2131296727;

  private View view2131296801;

  private View view2131296742;

  @UiThread
  public FlappyActivity_ViewBinding(FlappyActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView;
    // FlappyActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlappyActivity_ViewBinding(final FlappyActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail at once when a view is missing or has the wrong type, rather than
    // leaving the field null; the quoted text names the field in that error.
    target.flappyGameView = Utils.findRequiredViewAsType(source, R.id.flappy_game_view, "field 'flappyGameView'", FlappyGameView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296658 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first has been handled,
    // so a fast double tap calls backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClicked();
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStart, "field 'cvStart' and method 'startClicked'");
    target.cvStart = Utils.castView(view, R.id.cvStart, "field 'cvStart'", CardView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
    target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    view2131296801 = view;
    // menuContainer gets a listener as well, so taps on the menu background reach
    // menuBackgroundClicked and stop there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBackgroundClicked();
      }
    });
    target.activityTouch = Utils.findRequiredViewAsType(source, R.id.activity_touch, "field 'activityTouch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlappyActivity target = this.target;
    // Clearing target before nulling the fields makes a second call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flappyGameView = null;
    target.tvScore = null;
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
    target.activityTouch = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable after unbind.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
