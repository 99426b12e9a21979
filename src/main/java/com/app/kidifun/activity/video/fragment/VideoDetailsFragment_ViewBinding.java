/*
 * Connects VideoDetailsFragment's annotated fields to views found under a given source view, and
 * routes like and share clicks to likeClicked and shareClicked through debouncing listeners. The
 * constructor looks up each required view and casts it to its field's type. unbind undoes this
 * once by nulling the fields and listeners, and throws if it is called again.
 */
package com.app.kidifun.activity.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private VideoDetailsFragment target;

  /**
   * Holds the like view so unbind can remove its click listener.
   */
  private View view7f0901c2;

  /**
   * Holds the share button so unbind can remove its click listener.
   */
  private View view7f090140;

  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted description names the
    // field in that error.
    target.ivViews = Utils.findRequiredViewAsType(source, R.id.ivViews, "field 'ivViews'", ImageView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", CustomFontTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomFontTextView.class);
    // The like view is looked up once and then cast, because the same view both fills the field
    // and gets the click listener.
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'likeClicked'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    view7f0901c2 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.likeClicked();
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'shareClicked'");
    target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareClicked();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomFontTextView.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rvActivities, "field 'rvActivities'", RecyclerView.class);
    target.activitiesContainer = Utils.findRequiredViewAsType(source, R.id.activitiesContainer, "field 'activitiesContainer'", LinearLayout.class);
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
    target.eventsContainer = Utils.findRequiredViewAsType(source, R.id.eventsContainer, "field 'eventsContainer'", LinearLayout.class);
    target.rvChallengers = Utils.findRequiredViewAsType(source, R.id.rvChallengers, "field 'rvChallengers'", RecyclerView.class);
    target.challengersContainer = Utils.findRequiredViewAsType(source, R.id.challengersContainer, "field 'challengersContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // A second unbind fails here; the fragment calls it once per view from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViews = null;
    target.tvViewCount = null;
    target.tvDate = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.fabShare = null;
    target.tvDescription = null;
    target.rvActivities = null;
    target.activitiesContainer = null;
    target.rvEvents = null;
    target.eventsContainer = null;
    target.rvChallengers = null;
    target.challengersContainer = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
