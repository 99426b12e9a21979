/*
 * Ties CreationDialogFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it on the fragment. For seven views it also
 * installs a DebouncingOnClickListener that calls the matching handler. unbind undoes all of this
 * by nulling the fragment's view fields, removing the listeners and dropping its own references,
 * and it can run only once.
 */
package com.app.kidifun.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreationDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null and checks it to detect a second call.
   */
  private CreationDialogFragment target;

  /**
   * Views given click listeners are kept so unbind can remove those listeners later.
   */
  private View ivActionView;
  private View fabActionView;
  private View fabFavoriteView;
  private View ivActivityView;
  private View ivVideoView;
  private View dialogContainerView;
  private View backgroundContainerView;

  /**
   * Each Utils lookup throws when the id is missing from source or the view has the wrong type;
   * the description string names the field and method in that error.
   */
  public CreationDialogFragment_ViewBinding(final CreationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    // A view with a handler is fetched once as a plain View and then cast, so one instance gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'deleteClicked'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    ivActionView = view;
    // DebouncingOnClickListener ignores clicks that follow one just handled until it re-enables
    // itself, so a quick double tap calls deleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivSelectedPicture = Utils.findRequiredViewAsType(source, R.id.ivSelectedPicture, "field 'ivSelectedPicture'", SquareImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fabAction, "field 'fabAction' and method 'actionClicked'");
    target.fabAction = Utils.castView(view, R.id.fabAction, "field 'fabAction'", FloatingActionButton.class);
    fabActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClicked();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", CustomFontTextView.class);
    target.notValidatedLayout = Utils.findRequiredViewAsType(source, R.id.notValidatedLayout, "field 'notValidatedLayout'", LinearLayout.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.fabFavorite, "field 'fabFavorite' and method 'favoriteClicked'");
    target.fabFavorite = Utils.castView(view, R.id.fabFavorite, "field 'fabFavorite'", FloatingActionButton.class);
    fabFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClicked();
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivActivity, "field 'ivActivity' and method 'activityClicked'");
    target.ivActivity = Utils.castView(view, R.id.ivActivity, "field 'ivActivity'", ImageView.class);
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activityClicked();
      }
    });
    target.cvActivity = Utils.findRequiredViewAsType(source, R.id.cvActivity, "field 'cvActivity'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'videoClicked'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClicked();
      }
    });
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cvVideo, "field 'cvVideo'", CardView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", RelativeLayout.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    // initUi later replaces this listener; unbind still clears whatever listener the view holds at
    // that point.
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'backgroundClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", FrameLayout.class);
    backgroundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreationDialogFragment target = this.target;
    // A second call fails here because the first call already cleared target; the fragment calls
    // this once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be freed even while the fragment instance is
    // still kept.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.progressBar = null;
    target.ivSelectedPicture = null;
    target.imageLayout = null;
    target.fabAction = null;
    target.tvUserName = null;
    target.notValidatedLayout = null;
    target.tvLikes = null;
    target.fabFavorite = null;
    target.infoLayout = null;
    target.ivActivity = null;
    target.cvActivity = null;
    target.ivVideo = null;
    target.cvVideo = null;
    target.activityLayout = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;

    // Clearing the listeners removes the anonymous listeners' references to the fragment from the
    // views.
    ivActionView.setOnClickListener(null);
    ivActionView = null;
    fabActionView.setOnClickListener(null);
    fabActionView = null;
    fabFavoriteView.setOnClickListener(null);
    fabFavoriteView = null;
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
    backgroundContainerView.setOnClickListener(null);
    backgroundContainerView = null;
  }
}
