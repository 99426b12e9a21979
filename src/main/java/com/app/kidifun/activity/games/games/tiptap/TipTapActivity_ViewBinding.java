/*
 * Binds the TipTap screen's views from a layout into the activity's fields and wires seven
 * clickable views to activity handler methods, and unbind reverses all of it. The constructor
 * looks each id up under the source view, casts it to the declared type and stores it in the
 * target field. For the clickable views it also keeps the raw view so unbind can detach that
 * listener later. Both steps write the activity's fields directly, and unbind works once only,
 * since a second call throws.
 */
package com.app.kidifun.activity.games.games.tiptap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.TipTapTextView;

public class TipTapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it doubles as the bound flag and is null once unbind has run.
   */
  private TipTapActivity target;

  /**
   * Raw references to the seven views that got click listeners, kept only so unbind can detach
   * them after the typed target fields are nulled.
   */
  private View viewIvBackInGame;

  private View viewIvBack;

  private View viewIvSound;

  private View viewCvStart;

  private View viewIvRanking;

  private View viewMenuContainer;

  private View viewCvSecondChance;

  /**
   * Searches the activity's whole decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public TipTapActivity_ViewBinding(TipTapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipTapActivity_ViewBinding(final TipTapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // handler in that error. The view is fetched untyped first because it becomes both the cast
    // field and the listener host.
    view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
    target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
    viewIvBackInGame = view;
    // The debouncing listener drops a repeat click that arrives before the first one's re-enable
    // post has run, so a rapid double tap reaches backInGameClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInGameClicked();
      }
    });
    // Views without a handler are found and cast in one call, and no raw reference is kept because
    // there is no listener to detach later.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
    target.tvNumberToFindOne = Utils.findRequiredViewAsType(source, R.id.tvNumberToFindOne, "field 'tvNumberToFindOne'", CustomFontTextView.class);
    target.tvButton1 = Utils.findRequiredViewAsType(source, R.id.tvButton1, "field 'tvButton1'", TipTapTextView.class);
    target.tvButton2 = Utils.findRequiredViewAsType(source, R.id.tvButton2, "field 'tvButton2'", TipTapTextView.class);
    target.tvButton3 = Utils.findRequiredViewAsType(source, R.id.tvButton3, "field 'tvButton3'", TipTapTextView.class);
    target.tvButton4 = Utils.findRequiredViewAsType(source, R.id.tvButton4, "field 'tvButton4'", TipTapTextView.class);
    target.tvButton5 = Utils.findRequiredViewAsType(source, R.id.tvButton5, "field 'tvButton5'", TipTapTextView.class);
    target.tvButton6 = Utils.findRequiredViewAsType(source, R.id.tvButton6, "field 'tvButton6'", TipTapTextView.class);
    target.tvButton7 = Utils.findRequiredViewAsType(source, R.id.tvButton7, "field 'tvButton7'", TipTapTextView.class);
    target.tvButton8 = Utils.findRequiredViewAsType(source, R.id.tvButton8, "field 'tvButton8'", TipTapTextView.class);
    target.tvButton9 = Utils.findRequiredViewAsType(source, R.id.tvButton9, "field 'tvButton9'", TipTapTextView.class);
    target.tvButton0 = Utils.findRequiredViewAsType(source, R.id.tvButton0, "field 'tvButton0'", TipTapTextView.class);
    target.padContainer = Utils.findRequiredViewAsType(source, R.id.padContainer, "field 'padContainer'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClicked();
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStart, "field 'cvStart' and method 'startClicked'");
    target.cvStart = Utils.castView(view, R.id.cvStart, "field 'cvStart'", CardView.class);
    viewCvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    viewIvRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    // The container itself is clickable, so a tap on its own area calls menuBackgroundClicked.
    view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
    target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    viewMenuContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBackgroundClicked();
      }
    });
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", RelativeLayout.class);
    target.cvNumberToFind = Utils.findRequiredViewAsType(source, R.id.cvNumberToFind, "field 'cvNumberToFind'", CardView.class);
    target.tvSecondChance = Utils.findRequiredViewAsType(source, R.id.tvSecondChance, "field 'tvSecondChance'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvSecondChance, "field 'cvSecondChance' and method 'secondChanceClicked'");
    target.cvSecondChance = Utils.castView(view, R.id.cvSecondChance, "field 'cvSecondChance'", CardView.class);
    viewCvSecondChance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondChanceClicked();
      }
    });
  }

  /**
   * Clears every field the constructor set on the activity and removes the seven listeners, so the
   * activity and the binding stop holding the views.
   */
  @Override
  public void unbind() {
    TipTapActivity target = this.target;
    // Reading the target first and nulling it next makes a repeated unbind fail here, before it
    // touches the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order the constructor assigned them; a field added to the
    // constructor must also be cleared here.
    target.ivBackInGame = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.topContainer = null;
    target.pbCountDown = null;
    target.tvNumberToFindOne = null;
    target.tvButton1 = null;
    target.tvButton2 = null;
    target.tvButton3 = null;
    target.tvButton4 = null;
    target.tvButton5 = null;
    target.tvButton6 = null;
    target.tvButton7 = null;
    target.tvButton8 = null;
    target.tvButton9 = null;
    target.tvButton0 = null;
    target.padContainer = null;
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
    target.gameLayout = null;
    target.cvNumberToFind = null;
    target.tvSecondChance = null;
    target.cvSecondChance = null;

    // Listeners are removed through the saved raw views because the typed fields were nulled
    // above; each saved reference is then dropped too.
    viewIvBackInGame.setOnClickListener(null);
    viewIvBackInGame = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewCvStart.setOnClickListener(null);
    viewCvStart = null;
    viewIvRanking.setOnClickListener(null);
    viewIvRanking = null;
    viewMenuContainer.setOnClickListener(null);
    viewMenuContainer = null;
    viewCvSecondChance.setOnClickListener(null);
    viewCvSecondChance = null;
  }
}
