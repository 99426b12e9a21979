/*
 * Shows memory cards in a RecyclerView grid and turns up a card when it is tapped. A tap on a
 * clickable card marks it unclickable and counts it toward a limit of two. It calls onItemClick
 * straight away, starts the flip, and calls onCardFlipped with the tapped position
 * CARD_FLIP_DURATION ms later. Comparing the cards belongs to the callback, which must call
 * renitItemDisplayedCount before more cards can be tapped. On every rebind, item.clickable alone
 * decides which side a card shows.
 */
package com.app.kidifun.activity.games.games.memory;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.animation.flip.FlipAnimationHelper;
import com.app.kidifun.view.SquareLayout;

import java.util.List;

/**
 * Grid of memory cards. At most two cards are face up at a time, until the activity has compared
 * them and calls renitItemDisplayedCount.
 */
public class MemoryAdapter extends RecyclerView.Adapter<MemoryAdapter.ViewHolder> {

    /**
     * A flip is a 200 ms first half then the 500 ms second half of FlipSwapViewsRunnable.
     */
    private static final int CARD_FLIP_DURATION = 700;

    private Context mContext;
    /**
     * Kept by reference and indexed directly by adapter position; the click handler writes each
     * item's clickable flag into it.
     */
    private List<MemoryItem> mData;
    /**
     * Height in px given to every card view; the width fills its grid cell.
     */
    private int mItemHeight;
    private OnItemClick mCallBack;
    /**
     * Cards turned up since the last renitItemDisplayedCount; it starts at 0 and the click handler
     * stops taking taps once it reaches 2.
     */
    private int mItemDisplayedCount;

    public MemoryAdapter(Context context, List<MemoryItem> data, int height, OnItemClick callback) {
        mContext = context;
        mData = data;
        mItemHeight = height;
        mCallBack = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_memory, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflatedView);
        viewHolder.itemView.setClickable(true);
        // New layout params replace whatever the inflated layout asked for, so every row has the
        // same fixed height.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after items move; it is NO_POSITION while the item is being removed.
                final int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // Cards already up, found or waiting for the comparison are ignored.
                MemoryItem item = mData.get(position);
                if (!item.clickable || mItemDisplayedCount >= 2) {
                    return;
                }

                // The card is locked before the flip starts, so a second tap during the 700 ms
                // animation cannot count the same card twice.
                item.clickable = false;
                mItemDisplayedCount++;
                // This fires at the tap, before the flip; onCardFlipped follows only after the
                // delay.
                mCallBack.onItemClick();

                // flip forward, then tell the activity once the face is up
                FlipAnimationHelper.flipCard(viewHolder.cvBack, viewHolder.cvFace, false, true, 200);
                // The Handler is created on the thread running the click, so the delayed call runs
                // there too; it reports the position as it was at tap time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCallBack.onCardFlipped(position);
                    }
                }, CARD_FLIP_DURATION);
            }
        });
        return viewHolder;
    }

    /**
     * Lets two more cards be turned up.
     */
    public void renitItemDisplayedCount() {
        // Only the counter is reset; cards already face up stay so until their items change and
        // are rebound.
        mItemDisplayedCount = 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so a flip left on one is cleared and the side comes from the item.
        MemoryItem item = mData.get(position);
        // A recycled holder may still be running another card's flip, which would override the
        // visibility set below.
        holder.cvBack.clearAnimation();
        holder.cvFace.clearAnimation();
        holder.itemFaceContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        holder.ivItemFace.setImageDrawable(ContextCompat.getDrawable(mContext, item.drawableId));
        holder.itemBackContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.memory));
        holder.ivItemBack.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.card_back_animals_sea_seaweed));

        // A clickable card is face down; any unclickable card, whether waiting for comparison or
        // found, is drawn face up.
        if (item.clickable) {
            holder.cvBack.setVisibility(View.VISIBLE);
            holder.cvFace.setVisibility(View.GONE);
        } else {
            holder.cvFace.setVisibility(View.VISIBLE);
            holder.cvBack.setVisibility(View.GONE);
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

    /**
     * onItemClick comes at the tap, and onCardFlipped(position) comes CARD_FLIP_DURATION ms later,
     * once the face is up.
     */
    public interface OnItemClick {
        void onCardFlipped(int position);

        void onItemClick();
    }
}
