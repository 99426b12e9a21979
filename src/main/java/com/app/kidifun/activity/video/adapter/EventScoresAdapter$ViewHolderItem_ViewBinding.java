/*
 * Finds the six views of an event score row inside the given view and assigns them to the holder's
 * fields, then sets those fields back to null on unbind. The row views are the name, score, rank,
 * time, member badge and background frame.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class EventScoresAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private EventScoresAdapter.ViewHolderItem target;

  @UiThread
  public EventScoresAdapter$ViewHolderItem_ViewBinding(EventScoresAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Any lookup throws, naming the field, if the row layout lacks that id or the view there has
    // another type. The holder is then left partly bound.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivKidifunMember = Utils.findRequiredViewAsType(source, R.id.ivKidifunMember, "field 'ivKidifunMember'", ImageView.class);
    target.backgroundContainer = Utils.findRequiredViewAsType(source, R.id.backgroundContainer, "field 'backgroundContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventScoresAdapter.ViewHolderItem target = this.target;
    // Calling unbind again throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvScore = null;
    target.tvPosition = null;
    target.tvTime = null;
    target.ivKidifunMember = null;
    target.backgroundContainer = null;
  }
}
