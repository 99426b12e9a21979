/*
 * Binds a PrizeDialogFragment's annotated fields to the views of its inflated layout and wires the
 * two dismiss taps to the fragment's handlers. unbind nulls every field, detaches both listeners
 * and throws if the binding was already cleared.
 */
package com.app.kidifun.dialog.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class PrizeDialogFragment_ViewBinding implements Unbinder {
  private PrizeDialogFragment target;

  /**
   * These two fields keep the clickable container views so that unbind can remove their listeners
   * after the fragment's fields are nulled.
   */
  private View view7f090109;

  private View view7f090048;

  @UiThread
  public PrizeDialogFragment_ViewBinding(final PrizeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given type, so the layout must hold all ten views.
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.ivPrize, "field 'ivPrize'", ImageView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tvEvent, "field 'tvEvent'", CustomFontTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", CustomFontTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.productsLayout = Utils.findRequiredViewAsType(source, R.id.productsLayout, "field 'productsLayout'", LinearLayout.class);
    target.ivSponsor = Utils.findRequiredViewAsType(source, R.id.ivSponsor, "field 'ivSponsor'", ImageView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tvSponsor, "field 'tvSponsor'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    view7f090109 = view;
    // The debouncing listener ignores taps that arrive before the main thread has finished with
    // the previous one, so a quick double tap calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'backgroundClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", FrameLayout.class);
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClicked();
      }
    });
    // sponsorLayout gets no listener here; onCreateView attaches the sponsor tap itself.
    target.sponsorLayout = Utils.findRequiredViewAsType(source, R.id.sponsorLayout, "field 'sponsorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrizeDialogFragment target = this.target;
    // A null target marks a binding that was already unbound, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrize = null;
    target.tvEvent = null;
    target.tvRank = null;
    target.tvName = null;
    target.productsLayout = null;
    target.ivSponsor = null;
    target.tvSponsor = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;
    target.sponsorLayout = null;

    // Removing the listeners drops their captured reference to the fragment.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
