/*
 * Connects a UserNameDialogFragment to its inflated layout. The constructor finds each required
 * view in the source hierarchy, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to saveClicked, dialogContainerClicked and backgroundClicked. The three
 * clickable views are also kept here so that unbind can detach their listeners later. unbind may
 * run only once, and afterwards the fragment's view fields are null.
 */
package com.app.kidifun.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;

public class UserNameDialogFragment_ViewBinding implements Unbinder {
  private UserNameDialogFragment target;

  private View saveView;

  private View dialogContainerView;

  private View backgroundContainerView;

  public UserNameDialogFragment_ViewBinding(UserNameDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", CustomFontEditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", CustomFontTextView.class);
    // The save view is both a field and a click target, so it is fetched once untyped and then
    // cast. The raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'saveClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", CustomFontTextView.class);
    saveView = view;
    // The debouncing listener drops a tap that arrives before the previous click's posted
    // re-enable has run, so a quick double tap does not call saveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'backgroundClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", RelativeLayout.class);
    backgroundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // vKeyboardSpace is bound as a plain View because no subtype is requested.
    target.vKeyboardSpace = Utils.findRequiredView(source, R.id.vKeyboardSpace, "field 'vKeyboardSpace'");
  }

  @Override
  public void unbind() {
    UserNameDialogFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.tvError = null;
    target.tvSave = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;
    target.progressBar = null;
    target.vKeyboardSpace = null;

    // Removing the listeners breaks the reference chain from each view back to the fragment
    // through the anonymous listener.
    saveView.setOnClickListener(null);
    saveView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
    backgroundContainerView.setOnClickListener(null);
    backgroundContainerView = null;
  }
}
