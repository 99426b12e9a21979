/*
 * Assigns the thumbnail and name views of UserActivityAdapter.ViewHolder from the item layout when
 * the holder binds, and unbind drops both references again. The constructor and unbind are both
 * marked for the main thread. Because unbind is @CallSuper, any subclass override must call it.
 */
package com.app.kidifun.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class UserActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserActivityAdapter.ViewHolder target;

  @UiThread
  public UserActivityAdapter$ViewHolder_ViewBinding(UserActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws if the layout lacks the id or the view has another type.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Afterwards the holder's ivThumbnail and tvName are null, so it must not be filled again
    // without a new binding.
    this.target = null;

    target.ivThumbnail = null;
    target.tvName = null;
  }
}
