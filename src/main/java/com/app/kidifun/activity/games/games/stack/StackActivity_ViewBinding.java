/*
 * Connects a StackActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields, and it wires seven of those views to the activity's click
 * handlers; unbind later undoes both. The activity fields are state shared with the activity, so
 * they are usable only between construction and unbind. Every lookup fails with an exception
 * naming the field when the id is missing or the view has another type, so a layout change shows
 * up at bind time rather than as a later null.
 */
package com.app.kidifun.activity.games.games.stack;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.PadButtonView;
import com.app.kidifun.view.risingnumber.RiseNumberTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class StackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private StackActivity target;

  /**
   * Each clickView field keeps a view that received a listener so that unbind can detach it; the
   * listeners capture the activity, so a listener left attached keeps the activity reachable from
   * that view.
   */
  private View clickViewBackInGame;

  private View clickViewBack;

  private View clickViewSound;

  private View clickViewStart;

  private View clickViewMode1;

  private View clickViewMode2;

  private View clickViewRanking;

  @UiThread
  public StackActivity_ViewBinding(StackActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window;
    // the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for ids; the assignments run in a fixed order, so a throw at any
   * step leaves earlier fields set and later ones unassigned.
   */
  @UiThread
  public StackActivity_ViewBinding(final StackActivity target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and receives a click handler, so it is looked up once as a
    // plain View and then cast; the description string only feeds the exception message.
    view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
    target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
    clickViewBackInGame = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being debounced, and that flag is shared by every such listener, so a quick double tap
    // calls backInGameClicked once and a near-simultaneous tap on another bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInGameClicked();
      }
    });
    // Views without handlers use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", RiseNumberTextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", CustomFontTextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", CircularProgressBar.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tvTimeLeft, "field 'tvTimeLeft'", CustomFontTextView.class);
    target.tvBonusMessage = Utils.findRequiredViewAsType(source, R.id.tvBonusMessage, "field 'tvBonusMessage'", CustomFontTextView.class);
    target.tvCenterMessage = Utils.findRequiredViewAsType(source, R.id.tvCenterMessage, "field 'tvCenterMessage'", CustomFontTextView.class);
    target.tvItemsLeft = Utils.findRequiredViewAsType(source, R.id.tvItemsLeft, "field 'tvItemsLeft'", CustomFontTextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", PadButtonView.class);
    target.cvButton1 = Utils.findRequiredViewAsType(source, R.id.cvButton1, "field 'cvButton1'", CardView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", PadButtonView.class);
    target.cvButton2 = Utils.findRequiredViewAsType(source, R.id.cvButton2, "field 'cvButton2'", CardView.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", RelativeLayout.class);
    // ivBack and ivBackInGame are separate ids bound to separate handlers; swapping their ids in
    // the layout would swap which method each button calls.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    clickViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    clickViewSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    clickViewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGameClicked();
      }
    });
    target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
    // The mode radio buttons get click listeners, not a group checked-change listener, so the
    // handler runs on every tap, including a tap on the button that is already checked.
    view = Utils.findRequiredView(source, R.id.rbMode1, "field 'rbMode1' and method 'classicGameClicked'");
    target.rbMode1 = Utils.castView(view, R.id.rbMode1, "field 'rbMode1'", CustomFontRadioButton.class);
    clickViewMode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classicGameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMode2, "field 'rbMode2' and method 'rushGameClicked'");
    target.rbMode2 = Utils.castView(view, R.id.rbMode2, "field 'rbMode2'", CustomFontRadioButton.class);
    clickViewMode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rushGameClicked();
      }
    });
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
    // ivRanking is the only ranking view bound here, and it always calls rankingClassicClicked,
    // whichever mode button is checked.
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClassicClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    clickViewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClassicClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", FrameLayout.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", CustomFontTextView.class);
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.scoreContainer, "field 'scoreContainer'", LinearLayout.class);
    target.levelContainer = Utils.findRequiredViewAsType(source, R.id.levelContainer, "field 'levelContainer'", LinearLayout.class);
    target.itemsLeftContainer = Utils.findRequiredViewAsType(source, R.id.itemsLeftContainer, "field 'itemsLeftContainer'", LinearLayout.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", CustomFontTextView.class);
    // errorLayout is the last lookup; once this line returns, every field that unbind clears has
    // been assigned.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StackActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackInGame = null;
    target.tvScore = null;
    target.tvLevel = null;
    target.rv1 = null;
    target.pbCountDown = null;
    target.tvTimeLeft = null;
    target.tvBonusMessage = null;
    target.tvCenterMessage = null;
    target.tvItemsLeft = null;
    target.button1 = null;
    target.cvButton1 = null;
    target.button2 = null;
    target.cvButton2 = null;
    target.buttonsContainer = null;
    target.adContainer = null;
    target.gameContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.tvStart = null;
    target.cvStart = null;
    target.rbMode1 = null;
    target.rbMode2 = null;
    target.rgLevel = null;
    target.ivRanking = null;
    target.cvRanking = null;
    target.tvHighScore = null;
    target.scoreLayout = null;
    target.menuContainer = null;
    target.parentLayout = null;
    target.tvRules = null;
    target.scoreContainer = null;
    target.levelContainer = null;
    target.itemsLeftContainer = null;
    target.tvErrorCount = null;
    target.errorLayout = null;

    // Only the seven saved views had listeners set, so only they need detaching.
    clickViewBackInGame.setOnClickListener(null);
    clickViewBackInGame = null;
    clickViewBack.setOnClickListener(null);
    clickViewBack = null;
    clickViewSound.setOnClickListener(null);
    clickViewSound = null;
    clickViewStart.setOnClickListener(null);
    clickViewStart = null;
    clickViewMode1.setOnClickListener(null);
    clickViewMode1 = null;
    clickViewMode2.setOnClickListener(null);
    clickViewMode2 = null;
    clickViewRanking.setOnClickListener(null);
    clickViewRanking = null;
  }
}
