/*
 * Wires MemberKidiFunDialogFragment to its inflated view: the constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches the two dismiss-on-click handlers.
 * It keeps its own references to the two clickable views so that unbind can detach their
 * listeners, and it keeps the target so that a second unbind can be detected.
 */
package com.app.kidifun.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class MemberKidiFunDialogFragment_ViewBinding implements Unbinder {
  private MemberKidiFunDialogFragment target;

  /**
   * Kept only so unbind can remove the dialogContainer click listener.
   */
  private View view7f090109;

  private View view7f090048;

  @UiThread
  public MemberKidiFunDialogFragment_ViewBinding(final MemberKidiFunDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another type.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    view7f090109 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so dismiss is
    // not triggered several times by one double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberKidiFunDialogFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvDescription = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;

    // Removing the listeners drops the inner classes' hold on the fragment, which would otherwise
    // stay reachable from the views.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
