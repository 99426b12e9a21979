/*
 * Shows the memory cards in a RecyclerView grid, where each item is a two-sided card showing its
 * face or its back according to MemomindItem.show. A tap flips the card face up, flips it back
 * after a delay, and then reports the tapped position through OnItemClick. One locked flag blocks
 * all further taps from the first accepted tap until the owner calls unlockItemClick, so the game
 * decides when the next card may be turned.
 */
package com.app.kidifun.activity.games.games.memomind;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.animation.flip.FlipAnimationHelper;
import com.app.kidifun.view.SquareLayout;

import java.util.ArrayList;
import java.util.List;

public class MemomindAdapter extends RecyclerView.Adapter<MemomindAdapter.ViewHolder> {

    public static final String TAG = MemomindAdapter.class.getSimpleName();
    private OnItemClick mCallBack;
    private int mItemHeight;
    /**
     * Holds the caller's list itself, replacing the empty initial list, so changes the caller
     * makes to it are what onBindViewHolder and getItemCount read.
     */
    private List<MemomindItem> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by all items; a tap or lockItemClick sets it, and only unlockItemClick clears it.
     */
    private boolean locked;

    public MemomindAdapter(Context context, List<MemomindItem> data, int height, OnItemClick callback) {
        mContext = context;
        mData = data;
        mCallBack = callback;
        mItemHeight = height;
    }

    @Override
    public MemomindAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_memory, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflatedView);
        viewHolder.itemView.setClickable(true);
        // Every item gets the fixed height passed to the constructor, with its width matching the
        // parent.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));

        //Set click listener for each recyclerView item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens and captured by the delayed runnable, so onCardFlipped
                // reports the position as it was at the moment of the tap.
                final int position = viewHolder.getAdapterPosition(); // gets item position

                // Taps on a holder that currently has no adapter position are ignored.
                if (position != RecyclerView.NO_POSITION && !locked) {
                    // Locked before any callback, so a second tap during the 800 delay is ignored;
                    // nothing in the adapter clears this flag after a tap.
                    locked = true;
                    mCallBack.onItemClicked();
                    //flip forward
                    FlipAnimationHelper.flipCard(viewHolder.cvBack, viewHolder.cvFace, false, true, 200);
                    // flip backward
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FlipAnimationHelper.flipCard(viewHolder.cvBack, viewHolder.cvFace, true, false, 200);
                        }
                    }, 800);
                    // Uses the same 800 delay as the flip back, so the owner is told of the tap at
                    // about the time the card turns face down again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onCardFlipped(position);
                        }
                    }, 800);
                }
            }
        });
        return viewHolder;
    }

    public void unlockItemClick() {
        locked = false;
    }

    public void lockItemClick() {
        locked = true;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MemomindItem shapeData = mData.get(position);
        // Every visual property is set on each bind because holders are reused for other positions
        // and would otherwise keep the previous card's tint or image.
        holder.itemFaceContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // MULTIPLY tints the face drawable with the item's own color resource, so one drawable can
        // appear in several colors.
        holder.ivItemFace.setColorFilter(mContext.getResources().getColor(shapeData.colorId), PorterDuff.Mode.MULTIPLY);
        holder.ivItemFace.setImageDrawable(mContext.getResources().getDrawable(shapeData.drawableId));
        holder.ivItemBack.setImageDrawable(mContext.getResources().getDrawable(R.drawable.card_back_animals_sea_seaweed));
        holder.itemBackContainer.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        holder.ivItemBack.setColorFilter(mContext.getResources().getColor(R.color.orange_light));
        // Both branches set both sides, so exactly one side is visible even on a recycled holder.
        if (shapeData.show) {
            holder.cvFace.setVisibility(View.VISIBLE);
            holder.cvBack.setVisibility(View.GONE);
        } else {
            holder.cvBack.setVisibility(View.VISIBLE);
            holder.cvFace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivItemBack)
        ImageView ivItemBack;
        @BindView(R.id.itemBackContainer)
        SquareLayout itemBackContainer;
        @BindView(R.id.cvBack)
        CardView cvBack;
        @BindView(R.id.ivItemFace)
        ImageView ivItemFace;
        @BindView(R.id.itemFaceContainer)
        SquareLayout itemFaceContainer;
        @BindView(R.id.cvFace)
        CardView cvFace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClicked();

        void onCardFlipped(int position);
    }

}
