/*
 * Adds a fixed bottom gap, read from a dimension resource, below each list item except the last.
 */
package com.app.kidifun.util.itemDecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int decorationHeight;

    public SpaceItemDecoration(Context context, @DimenRes int heightId) {
        Resources resources = context.getResources();
        // The dimension is resolved to whole pixels once here, so every layout pass reuses the
        // stored value.
        this.decorationHeight = resources.getDimensionPixelSize(heightId);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        // The base call zeroes outRect, so the last item and any item whose position is
        // NO_POSITION (-1) end up with no offset.
        super.getItemOffsets(outRect, view, parent, state);

        if (parent != null && view != null) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // bottom spacing for every item except the last one
            if(position >= 0 && position < (itemCount -1)) {
                outRect.bottom = decorationHeight;
            }
        }
    }
}
