/*
 * Shows plop items in a RecyclerView, one inflated cell per PlopItem, with the pickable image
 * shown or hidden. A finger-down touch reports the cell's adapter position to the OnItemClick
 * callback. The item list is kept by reference rather than copied, so callers change PlopItem
 * fields in place and must notify the adapter for cells to redraw.
 */
package com.app.kidifun.activity.games.games.plop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;

import java.util.List;

public class PlopItemAdapter extends RecyclerView.Adapter<PlopItemAdapter.ViewHolder> {

    public static final String TAG = PlopItemAdapter.class.getSimpleName();

    public interface OnItemClick {
        void onItemClick(int position);
    }

    private Context mContext;
    private List<PlopItem> mData;
    /**
     * Fixed height in pixels given to every cell, replacing the height from the inflated layout.
     */
    private int mItemHeight;
    private OnItemClick mCallBack;

    public PlopItemAdapter(Context mContext, List<PlopItem> mData, OnItemClick mCallBack, int itemHeight) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;
        this.mItemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from( parent.getContext())
                .inflate( R.layout.item_game_plop, parent, false);
        final PlopItemAdapter.ViewHolder viewHolder = new PlopItemAdapter.ViewHolder( view);
        viewHolder.itemView.setClickable( true);
        // Uses a touch listener instead of a click listener so the callback fires on ACTION_DOWN
        // without waiting for release. Returning true consumes every event, so other click
        // handling on the cell never runs.
        viewHolder.itemView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This can be RecyclerView.NO_POSITION (-1) while the holder is detached or a
                // layout is pending, and the callback receives that value unchanged.
                int position = viewHolder.getAdapterPosition();
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    mCallBack.onItemClick( position);
                }
                return true;
            }
        });
        // Sets new layout params here so each cell is full width and exactly mItemHeight tall
        // whatever the parent is.
        viewHolder.itemView.setLayoutParams (new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mItemHeight));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PlopItemAdapter.ViewHolder holder, int position) {
        PlopItem item = mData.get(position);
        if (item.pickable){
            holder.ivPickable.setVisibility( View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the image's space in the cell, so the cell's layout
            // does not shift as items toggle.
            holder.ivPickable.setVisibility( View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPickable) ImageView ivPickable;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
