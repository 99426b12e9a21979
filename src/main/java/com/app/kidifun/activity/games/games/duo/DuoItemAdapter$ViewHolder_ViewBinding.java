/*
 * Finds the two views of one grid cell and stores them on DuoItemAdapter.ViewHolder. unbind only
 * nulls those fields, because no listeners are attached, and it throws if it is called a second
 * time.
 */
package com.app.kidifun.activity.games.games.duo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class DuoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DuoItemAdapter.ViewHolder target;

    public DuoItemAdapter$ViewHolder_ViewBinding(DuoItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", FrameLayout.class);
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
    }

    @Override
    public void unbind() {
        DuoItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemContainer = null;
        target.ivItem = null;
    }
}
