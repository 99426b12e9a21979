/*
 * Connects CreationDeleteDialogFragment's view fields to views found in an inflated layout and
 * routes clicks on four of them to the fragment's handler methods; unbind reverses all of it. The
 * constructor looks up each required view by id and fails if one is missing or has the wrong type.
 * The four clickable views are kept in fields so unbind can later remove their listeners. unbind
 * may be called only once.
 */
package com.app.kidifun.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class CreationDeleteDialogFragment_ViewBinding implements Unbinder {
    private CreationDeleteDialogFragment target;

    /**
     * Each field holds one clickable view, kept only so unbind can clear its listener.
     */
    private View view7f09019b;
    private View view7f0901a6;
    private View view7f090109;
    private View view7f090048;

    @UiThread
    public CreationDeleteDialogFragment_ViewBinding(final CreationDeleteDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is not in the layout, so a
        // layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'cancelClicked'");
        target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", AppCompatImageView.class);
        view7f09019b = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on delete does
        // not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'deleteClicked'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClicked();
            }
        });
        // These two views have no click handler, so they are not kept for unbind.
        target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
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
    }

    @Override
    public void unbind() {
        CreationDeleteDialogFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to views that are no longer shown.
        target.ivCancel = null;
        target.ivDelete = null;
        target.buttonsLayout = null;
        target.progressBar = null;
        target.dialogContainer = null;
        target.backgroundContainer = null;

        // Removing the listeners stops the views from referencing the fragment through their click
        // handlers.
        view7f09019b.setOnClickListener(null);
        view7f09019b = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f090048.setOnClickListener(null);
        view7f090048 = null;
    }
}
