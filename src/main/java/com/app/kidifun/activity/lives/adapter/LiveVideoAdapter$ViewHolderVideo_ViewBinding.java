/*
 * Fills the view fields of a LiveVideoAdapter.ViewHolderVideo from its inflated row and later
 * releases them. The constructor is reached through ButterKnife.bind in the holder's constructor,
 * and it looks up each id inside source. unbind must come after it and may run only once; after
 * that the holder keeps no view references. The ids and field names here must match the holder's
 * @BindView fields.
 */
package com.app.kidifun.activity.lives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the bound holder between construction and unbind; null means the views were already
 * released.
 */
public class LiveVideoAdapter$ViewHolderVideo_ViewBinding implements Unbinder {
  private LiveVideoAdapter.ViewHolderVideo target;

  public LiveVideoAdapter$ViewHolderVideo_ViewBinding(LiveVideoAdapter.ViewHolderVideo target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted string names the field in that error.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
    target.tvVideoDate = Utils.findRequiredViewAsType(source, R.id.tvVideoDate, "field 'tvVideoDate'", TextView.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", RelativeLayout.class);
    target.eventsLayout = Utils.findRequiredViewAsType(source, R.id.eventsLayout, "field 'eventsLayout'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.rvChallengers = Utils.findRequiredViewAsType(source, R.id.rvChallengers, "field 'rvChallengers'", RecyclerView.class);
    target.rvPrizes = Utils.findRequiredViewAsType(source, R.id.rvPrizes, "field 'rvPrizes'", RecyclerView.class);
    target.fabOpenVideo = Utils.findRequiredViewAsType(source, R.id.fabOpenVideo, "field 'fabOpenVideo'", FloatingActionButton.class);
    target.sponsorLayout = Utils.findRequiredViewAsType(source, R.id.sponsorLayout, "field 'sponsorLayout'", LinearLayout.class);
    // vSeparator is a plain View, so only its presence is checked, not its class.
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    target.tvVideoDateState = Utils.findRequiredViewAsType(source, R.id.tvVideoDateState, "field 'tvVideoDateState'", TextView.class);
    target.tvEventsTitle = Utils.findRequiredViewAsType(source, R.id.tvEventsTitle, "field 'tvEventsTitle'", TextView.class);
    target.tvChallengersTitle = Utils.findRequiredViewAsType(source, R.id.tvChallengersTitle, "field 'tvChallengersTitle'", TextView.class);
    target.tvPrizesTitle = Utils.findRequiredViewAsType(source, R.id.tvPrizesTitle, "field 'tvPrizesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveVideoAdapter.ViewHolderVideo target = this.target;
    // Reading and clearing target before the fields are reset makes a second call fail at once
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the inflated views can be freed even
    // if the holder object stays reachable.
    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvVideoDuration = null;
    target.videoContainer = null;
    target.tvVideoDate = null;
    target.infoContainer = null;
    target.eventsLayout = null;
    target.infoLayout = null;
    target.rvChallengers = null;
    target.rvPrizes = null;
    target.fabOpenVideo = null;
    target.sponsorLayout = null;
    target.vSeparator = null;
    target.tvVideoDateState = null;
    target.tvEventsTitle = null;
    target.tvChallengersTitle = null;
    target.tvPrizesTitle = null;
  }
}
