/*
 * Connects LineOptionsActivity's fields to its layout through ButterKnife. The constructor finds
 * each view by ID under a root view, casts it to the field's type and stores it, and gives tvClose
 * a debounced listener that calls closeClicked. unbind nulls those fields, then removes the
 * listener through the kept tvClose reference, and throws if called a second time.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class LineOptionsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LineOptionsActivity target;

  /**
   * Kept so unbind can detach the close listener after the activity's tvClose field is already
   * null.
   */
  private View viewTvClose;

  /**
   * Searches from the window's decor view, so it works only once the activity's content view is
   * set.
   */
  public LineOptionsActivity_ViewBinding(LineOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID or a view of the wrong type throws IllegalStateException, naming the field in the
   * message.
   */
  public LineOptionsActivity_ViewBinding(final LineOptionsActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
    target.sbAiLevel = Utils.findRequiredViewAsType(source, R.id.sbAiLevel, "field 'sbAiLevel'", SeekBar.class);
    target.cvOptions = Utils.findRequiredViewAsType(source, R.id.cvOptions, "field 'cvOptions'", CardView.class);
    // tvClose is looked up as a plain View first, so one reference serves the field, the listener
    // and unbind. A missing ID throws with a message naming both the field and closeClicked.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'closeClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", CustomFontTextView.class);
    viewTvClose = view;
    // Debounced, so a quick double tap calls closeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeClicked();
      }
    });
    // The seek bars and labels are bound without listeners; the activity attaches the seek bar
    // listeners itself in initViews.
    target.cvClose = Utils.findRequiredViewAsType(source, R.id.cvClose, "field 'cvClose'", CardView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tvDifficulty, "field 'tvDifficulty'", CustomFontTextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.tvSound, "field 'tvSound'", CustomFontTextView.class);
    target.sbSoundVolume = Utils.findRequiredViewAsType(source, R.id.sbSoundVolume, "field 'sbSoundVolume'", SeekBar.class);
  }

  @Override
  public void unbind() {
    LineOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.cvTitle = null;
    target.sbAiLevel = null;
    target.cvOptions = null;
    target.tvClose = null;
    target.cvClose = null;
    target.tvDifficulty = null;
    target.tvSound = null;
    target.sbSoundVolume = null;

    // Must go through viewTvClose, because target.tvClose was cleared just above.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
