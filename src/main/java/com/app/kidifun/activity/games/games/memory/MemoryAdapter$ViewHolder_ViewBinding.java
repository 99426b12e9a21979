/*
 * The binder fills six fields of a memory card holder from its cell view: an image, a square
 * container and a card for the back, and the same three for the face. Unbind nulls them all.
 * Clearing the holder reference first means unbind runs only once, and a second call throws.
 */
package com.app.kidifun.activity.games.games.memory;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.SquareLayout;

public class MemoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemoryAdapter.ViewHolder target;

    public MemoryAdapter$ViewHolder_ViewBinding(MemoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at construction if the id is missing from the layout or its view has
        // another type, so a built binder leaves no field null.
        target.ivItemBack = Utils.findRequiredViewAsType(source, R.id.ivItemBack, "field 'ivItemBack'", ImageView.class);
        target.itemBackContainer = Utils.findRequiredViewAsType(source, R.id.itemBackContainer, "field 'itemBackContainer'", SquareLayout.class);
        target.cvBack = Utils.findRequiredViewAsType(source, R.id.cvBack, "field 'cvBack'", CardView.class);
        target.ivItemFace = Utils.findRequiredViewAsType(source, R.id.ivItemFace, "field 'ivItemFace'", ImageView.class);
        target.itemFaceContainer = Utils.findRequiredViewAsType(source, R.id.itemFaceContainer, "field 'itemFaceContainer'", SquareLayout.class);
        target.cvFace = Utils.findRequiredViewAsType(source, R.id.cvFace, "field 'cvFace'", CardView.class);
    }

    @Override
    public void unbind() {
        MemoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemBack = null;
        target.itemBackContainer = null;
        target.cvBack = null;
        target.ivItemFace = null;
        target.itemFaceContainer = null;
        target.cvFace = null;
    }
}
