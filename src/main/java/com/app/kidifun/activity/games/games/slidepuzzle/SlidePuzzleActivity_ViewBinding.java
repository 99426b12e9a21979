/*
 * Connects a slide puzzle activity to its layout views. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also wires six of those views to click
 * handlers on the activity through debouncing listeners. The single-argument constructor searches
 * from the window's decor view. unbind() nulls every activity field and detaches the click
 * listeners, and a second call throws.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class SlidePuzzleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() uses null here to detect a repeated call.
   */
  private SlidePuzzleActivity target;

  /**
   * Clickable views are kept here so unbind() can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;
  private View ivSoundView;
  private View tvPuzzleSizeView;
  private View ivTakePhotoView;
  private View ivSelectPhotoView;
  private View tvNumbersView;

  public SlidePuzzleActivity_ViewBinding(SlidePuzzleActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SlidePuzzleActivity_ViewBinding(final SlidePuzzleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. So any layout change must keep every id listed here.
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    // This follows the same pattern as ivBack: find the view, cast it, remember the raw view for
    // unbind, then attach the handler.
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundClicked();
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvPuzzleSize, "field 'tvPuzzleSize' and method 'sizeClicked'");
    target.tvPuzzleSize = Utils.castView(view, R.id.tvPuzzleSize, "field 'tvPuzzleSize'", CustomFontTextView.class);
    tvPuzzleSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sizeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'ivTakePhoto' and method 'takePhotoClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectPhoto, "field 'ivSelectPhoto' and method 'selectPhotoClicked'");
    target.ivSelectPhoto = Utils.castView(view, R.id.ivSelectPhoto, "field 'ivSelectPhoto'", ImageView.class);
    ivSelectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumbers, "field 'tvNumbers' and method 'numbersClicked'");
    target.tvNumbers = Utils.castView(view, R.id.tvNumbers, "field 'tvNumbers'", CustomFontTextView.class);
    tvNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersClicked();
      }
    });
    // The remaining views have no click handlers, so they are not tracked for listener removal.
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.optionsContainer, "field 'optionsContainer'", LinearLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    target.loadingPuzzleLayout = Utils.findRequiredViewAsType(source, R.id.loadingPuzzleLayout, "field 'loadingPuzzleLayout'", FrameLayout.class);
    target.progressBarPuzzle = Utils.findRequiredViewAsType(source, R.id.progressBarPuzzle, "field 'progressBarPuzzle'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SlidePuzzleActivity target = this.target;
    // Guards against a second unbind, since by then the listener views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    target.gameContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.rvImages = null;
    target.tvPuzzleSize = null;
    target.ivTakePhoto = null;
    target.ivSelectPhoto = null;
    target.tvNumbers = null;
    target.optionsContainer = null;
    target.menuContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.loadingPuzzleLayout = null;
    target.progressBarPuzzle = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    tvPuzzleSizeView.setOnClickListener(null);
    tvPuzzleSizeView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    ivSelectPhotoView.setOnClickListener(null);
    ivSelectPhotoView = null;
    tvNumbersView.setOnClickListener(null);
    tvNumbersView = null;
  }
}
