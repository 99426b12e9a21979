/*
 * Connects a ChallengerDialogFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's field, and attaches click listeners that forward to the
 * fragment's handler methods. unbind reverses this by nulling every field and detaching every
 * listener, and it may run only once per binding. The private View fields keep the clickable views
 * so that unbind can still reach them after the fragment's fields are cleared.
 */
package com.app.kidifun.dialog.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class ChallengerDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ChallengerDialogFragment target;

  private View view7f0901f6;

  private View view7f0901b7;

  private View view7f090109;

  private View view7f090048;

  private View view7f0901d9;

  @UiThread
  public ChallengerDialogFragment_ViewBinding(final ChallengerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the layout or the view has another type. A layout change that drops one of these views
    // therefore fails here at bind time.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", CustomFontTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivYoutube, "field 'ivYoutube' and method 'youtubeClicked'");
    target.ivYoutube = Utils.castView(view, R.id.ivYoutube, "field 'ivYoutube'", ImageView.class);
    view7f0901f6 = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has finished with
    // the previous one, so a quick double tap launches one intent rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtubeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstagram, "field 'ivInstagram' and method 'instagramClicked'");
    target.ivInstagram = Utils.castView(view, R.id.ivInstagram, "field 'ivInstagram'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    view7f090109 = view;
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    // progressBarLayout is looked up without a listener; hiding it in hideProgressBar removes the
    // whole loading area.
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChallengerDialogFragment target = this.target;
    // Throws on a second call, which is why the fragment unbinds only once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvSummary = null;
    target.tvDescription = null;
    target.ivYoutube = null;
    target.ivInstagram = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
