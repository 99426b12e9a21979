/*
 * Looks up the melody game screen's views, stores them in MelodiaActivity's fields and wires three
 * click handlers, then clears all of it in unbind. The one-argument constructor passes the
 * activity window's decor view as the search root, and the two-argument constructor does every
 * lookup inside that root. Each required lookup throws if the id is missing or the view has the
 * wrong type, and the description string names the field for that error. The three clickable views
 * are kept in this object's fields so that unbind can later detach their listeners.
 */
package com.app.kidifun.activity.games.games.melodia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.PadButtonView;

public class MelodiaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MelodiaActivity target;

  /**
   * Keeps the back-in-game view so unbind can remove its click listener; the next two fields do
   * the same for the back view and the start card.
   */
  private View view7f090193;

  private View view7f090192;

  private View view7f0900f3;

  public MelodiaActivity_ViewBinding(MelodiaActivity target) {
    // Uses the decor view so ids anywhere in the window resolve; the activity's content must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MelodiaActivity_ViewBinding(final MelodiaActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view also gets a listener, so the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
    target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
    view7f090193 = view;
    // The library's debouncing listener filters rapid repeat taps before backInGameClicked is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInGameClicked();
      }
    });
    // Views with no click handler use the combined find-and-cast call.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    // The six pad buttons each have their own CardView, and each pair shares one LinearLayout: 1
    // and 2, 3 and 4, 5 and 6.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", PadButtonView.class);
    target.cvButton1 = Utils.findRequiredViewAsType(source, R.id.cvButton1, "field 'cvButton1'", CardView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", PadButtonView.class);
    target.cvButton2 = Utils.findRequiredViewAsType(source, R.id.cvButton2, "field 'cvButton2'", CardView.class);
    target.padContainer12 = Utils.findRequiredViewAsType(source, R.id.padContainer12, "field 'padContainer12'", LinearLayout.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", PadButtonView.class);
    target.cvButton3 = Utils.findRequiredViewAsType(source, R.id.cvButton3, "field 'cvButton3'", CardView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", PadButtonView.class);
    target.cvButton4 = Utils.findRequiredViewAsType(source, R.id.cvButton4, "field 'cvButton4'", CardView.class);
    target.padContainer34 = Utils.findRequiredViewAsType(source, R.id.padContainer34, "field 'padContainer34'", LinearLayout.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", PadButtonView.class);
    target.cvButton5 = Utils.findRequiredViewAsType(source, R.id.cvButton5, "field 'cvButton5'", CardView.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", PadButtonView.class);
    target.cvButton6 = Utils.findRequiredViewAsType(source, R.id.cvButton6, "field 'cvButton6'", CardView.class);
    target.padContainer56 = Utils.findRequiredViewAsType(source, R.id.padContainer56, "field 'padContainer56'", LinearLayout.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    // A second back control, separate from ivBackInGame, which calls backClicked instead.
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
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    // The start card is the third clickable view, and it calls startClicked.
    view = Utils.findRequiredView(source, R.id.cvStart, "field 'cvStart' and method 'startClicked'");
    target.cvStart = Utils.castView(view, R.id.cvStart, "field 'cvStart'", CardView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.rulesContainer = Utils.findRequiredViewAsType(source, R.id.rulesContainer, "field 'rulesContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MelodiaActivity target = this.target;
    // target is set to null right after this check, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views.
    target.ivBackInGame = null;
    target.tvState = null;
    target.tvScore = null;
    target.button1 = null;
    target.cvButton1 = null;
    target.button2 = null;
    target.cvButton2 = null;
    target.padContainer12 = null;
    target.button3 = null;
    target.cvButton3 = null;
    target.button4 = null;
    target.cvButton4 = null;
    target.padContainer34 = null;
    target.button5 = null;
    target.cvButton5 = null;
    target.button6 = null;
    target.cvButton6 = null;
    target.padContainer56 = null;
    target.gameLayout = null;
    target.adContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.tvStart = null;
    target.cvStart = null;
    target.tvHighScore = null;
    target.scoreLayout = null;
    target.rulesContainer = null;

    // Removing the listeners breaks the link from each view back to the activity, because the
    // anonymous listeners capture target.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
