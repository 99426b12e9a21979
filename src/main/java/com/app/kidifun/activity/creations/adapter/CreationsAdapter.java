/*
 * Each list position becomes one cell inflated from item_creation, and its thumbnail URL is loaded
 * through one Glide request manager built in the constructor. A tap reports the cell's current
 * adapter position to the callback. getItemCount reads the list size on every call, so the caller
 * must notify the adapter after each change to the shared list.
 */
package com.app.kidifun.activity.creations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.creation.Creation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid adapter over a caller-owned list of creations. The list is kept by reference, not copied:
 * the caller appends each page to it and notifies the inserted range.
 */
public class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.ViewHolder> {

    public static final String TAG = CreationsAdapter.class.getSimpleName();

    private Context mContext;
    private OnCreationItemInteraction mCallBack;
    private List<Creation> mData;
    private RequestManager glide;

    public CreationsAdapter(Context context, List<Creation> creationList, OnCreationItemInteraction callBack) {
        this.mContext = context;
        this.mData = creationList;
        this.mCallBack = callBack;
        // Glide ties these loads to the given context's lifecycle, and the same manager serves
        // every bind.
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_creation, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, because a reused
                // holder can show another item: a holder first bound at position 3 and rebound at
                // 7 reports 7.
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes back while the holder is being removed or after a data change
                // before the next layout, and such taps are dropped.
                if (position != RecyclerView.NO_POSITION)
                    mCallBack.onCreationClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This fails with an index error if the list shrank without the adapter being notified.
        Creation creation = mData.get(position);

        // The grid only holds active creations, so the thumbnail is always there.
        glide
                .load(creation.image.thumbnailUrl)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Receives the adapter position of the tapped cell, boxed as Integer.
     */
    public interface OnCreationItemInteraction {
        void onCreationClick(Integer position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivThumbnail once per holder through the generated binder, before any bind. The
            // returned Unbinder is not kept, so the field stays set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
