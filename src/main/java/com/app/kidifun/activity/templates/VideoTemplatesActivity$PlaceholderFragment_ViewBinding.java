/*
 * Connects an inflated template page to its PlaceholderFragment. The constructor looks up each
 * view by id, casts it and stores it in the fragment's fields. It also attaches click listeners
 * that forward to the fragment's unlock, copy, print and email handlers. The views that carry
 * listeners are kept here as well, so unbind() can detach them later. The constructor must run
 * after the page layout is inflated, and unbind() must run once when the fragment's view goes
 * away; after that the fragment's view fields are null.
 */
package com.app.kidifun.activity.templates;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;

public class VideoTemplatesActivity$PlaceholderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private VideoTemplatesActivity.PlaceholderFragment target;

  /**
   * Kept apart from the fragment's tvUnlock field so the listener can still be removed after that
   * field has been cleared.
   */
  private View tvUnlockView;

  private View fabCopyView;

  private View fabPrintView;

  private View fabEmailView;

  public VideoTemplatesActivity$PlaceholderFragment_ViewBinding(final VideoTemplatesActivity.PlaceholderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.ivTemplate, "field 'ivTemplate'", ZoomageView.class);
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tvTemplateName, "field 'tvTemplateName'", CustomFontTextView.class);
    target.lockerLayout = Utils.findRequiredViewAsType(source, R.id.lockerLayout, "field 'lockerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUnlock, "field 'tvUnlock' and method 'unlockClicked'");
    target.tvUnlock = Utils.castView(view, R.id.tvUnlock, "field 'tvUnlock'", CustomFontTextView.class);
    tvUnlockView = view;
    // Debounced listener, so a rapid double tap calls unlockClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlockClicked();
      }
    });
    target.lockedLayout = Utils.findRequiredViewAsType(source, R.id.lockedLayout, "field 'lockedLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fabCopy, "field 'fabCopy' and method 'copyLinkClicked'");
    target.fabCopy = Utils.castView(view, R.id.fabCopy, "field 'fabCopy'", FloatingActionButton.class);
    fabCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabPrint, "field 'fabPrint' and method 'printClicked'");
    target.fabPrint = Utils.castView(view, R.id.fabPrint, "field 'fabPrint'", FloatingActionButton.class);
    fabPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabEmail, "field 'fabEmail' and method 'emailClicked'");
    target.fabEmail = Utils.castView(view, R.id.fabEmail, "field 'fabEmail'", FloatingActionButton.class);
    fabEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClicked();
      }
    });
    target.unlockedContainer = Utils.findRequiredViewAsType(source, R.id.unlockedContainer, "field 'unlockedContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoTemplatesActivity.PlaceholderFragment target = this.target;
    // Guards against a second unbind(); target is copied into a local first so the fragment's
    // fields can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.ivTemplate = null;
    target.tvTemplateName = null;
    target.lockerLayout = null;
    target.tvUnlock = null;
    target.lockedLayout = null;
    target.fabCopy = null;
    target.fabPrint = null;
    target.fabEmail = null;
    target.unlockedContainer = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the
    // detached views no longer keep it reachable.
    tvUnlockView.setOnClickListener(null);
    tvUnlockView = null;
    fabCopyView.setOnClickListener(null);
    fabCopyView = null;
    fabPrintView.setOnClickListener(null);
    fabPrintView = null;
    fabEmailView.setOnClickListener(null);
    fabEmailView = null;
  }
}
