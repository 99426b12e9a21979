/*
 * Wires the views of a flood game settings screen to fields of FloodSettingsActivity and sends
 * their clicks to its handler methods, then undoes that wiring on unbind. The two-argument
 * constructor looks up each view by id under a root view and assigns it to the matching target
 * field. For seven clickable views (back, three size buttons, three color buttons) it also keeps
 * the view and installs a listener that calls the target's matching method. unbind is meant to run
 * once after binding: it nulls every bound field, detaches the seven listeners and throws if
 * called again.
 */
package com.app.kidifun.activity.games.games.flood.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

public class FloodSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FloodSettingsActivity target;

  /**
   * This and the six fields below hold the views that received click listeners, so unbind can
   * detach them later; only the two-argument constructor assigns them.
   */
  private View view7f090192;

  private View view7f090299;

  private View view7f09029a;

  private View view7f09029b;

  private View view7f09028f;

  private View view7f090290;

  private View view7f090291;

  public FloodSettingsActivity_ViewBinding(FloodSettingsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  public FloodSettingsActivity_ViewBinding(final FloodSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description string; the raw view is kept separately from the cast field because the listener
    // and the stored reference need it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backPressed'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another accepted
    // click, then forwards to doClick, which calls the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    // Views with no click handler are found and type-checked in one call, which throws if the view
    // is missing or is not the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
    target.tvColorBlind = Utils.findRequiredViewAsType(source, R.id.tvColorBlind, "field 'tvColorBlind'", CustomFontTextView.class);
    target.scColorBlind = Utils.findRequiredViewAsType(source, R.id.scColorBlind, "field 'scColorBlind'", SwitchCompat.class);
    target.colorBlindLayout = Utils.findRequiredViewAsType(source, R.id.colorBlindLayout, "field 'colorBlindLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rbSize12, "field 'rbSize12' and method 'size12Clicked'");
    target.rbSize12 = Utils.castView(view, R.id.rbSize12, "field 'rbSize12'", CustomFontRadioButton.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.size12Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSize18, "field 'rbSize18' and method 'size18Clicked'");
    target.rbSize18 = Utils.castView(view, R.id.rbSize18, "field 'rbSize18'", CustomFontRadioButton.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.size18Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSize24, "field 'rbSize24' and method 'size24Clicked'");
    target.rbSize24 = Utils.castView(view, R.id.rbSize24, "field 'rbSize24'", CustomFontRadioButton.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.size24Clicked();
      }
    });
    // The size radio group gets no listener of its own; size changes reach the activity only
    // through the three button handlers above.
    target.rgSize = Utils.findRequiredViewAsType(source, R.id.rgSize, "field 'rgSize'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbColor4, "field 'rbColor4' and method 'color4Clicked'");
    target.rbColor4 = Utils.castView(view, R.id.rbColor4, "field 'rbColor4'", CustomFontRadioButton.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbColor6, "field 'rbColor6' and method 'color6Clicked'");
    target.rbColor6 = Utils.castView(view, R.id.rbColor6, "field 'rbColor6'", CustomFontRadioButton.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbColor8, "field 'rbColor8' and method 'color8Clicked'");
    target.rbColor8 = Utils.castView(view, R.id.rbColor8, "field 'rbColor8'", CustomFontRadioButton.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color8Clicked();
      }
    });
    // The color group likewise gets no listener; only rbColor4, rbColor6 and rbColor8 report
    // clicks.
    target.rgColors = Utils.findRequiredViewAsType(source, R.id.rgColors, "field 'rgColors'", RadioGroup.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tvSound, "field 'tvSound'", CustomFontTextView.class);
    target.scSound = Utils.findRequiredViewAsType(source, R.id.scSound, "field 'scSound'", SwitchCompat.class);
    target.soundLayout = Utils.findRequiredViewAsType(source, R.id.soundLayout, "field 'soundLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared first while the activity's fields
    // are still reachable.
    FloodSettingsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.tvColorBlind = null;
    target.scColorBlind = null;
    target.colorBlindLayout = null;
    target.rbSize12 = null;
    target.rbSize18 = null;
    target.rbSize24 = null;
    target.rgSize = null;
    target.rbColor4 = null;
    target.rbColor6 = null;
    target.rbColor8 = null;
    target.rgColors = null;
    target.tvSound = null;
    target.scSound = null;
    target.soundLayout = null;

    // Detaching each listener drops the anonymous listener, which holds the activity, from the
    // view; the stored reference is then cleared too.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
