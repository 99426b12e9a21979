/*
 * A RecyclerView adapter that shows each DuoItem as a fixed-height cell holding its shape
 * drawable, with the coloring chosen by the item's selection state. When a finger touches a cell,
 * the adapter reports that cell's adapter position to the OnItemClick callback. The adapter reads
 * the caller's list directly, so the caller must notify the adapter after changing items before
 * cells are redrawn.
 */
package com.app.kidifun.activity.games.games.duo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.duo.model.DuoItem;

import java.util.List;

public class DuoItemAdapter extends RecyclerView.Adapter<DuoItemAdapter.ViewHolder> {

    private List<DuoItem> mData;
    private Context mContext;
    public static final String	TAG	= DuoItemAdapter.class.getSimpleName();

    private OnItemClick mCallBack;
    /**
     * Height in pixels given to every cell; each cell's width is MATCH_PARENT.
     */
    private int mItemHeight;

    public DuoItemAdapter(Context context, List<DuoItem> data, OnItemClick history, int mHeight) {
        mContext = context;
        mData = data;
        mCallBack = history;
        mItemHeight = mHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_duo, parent, false);

        final ViewHolder viewHolder	= new ViewHolder(itemView);

        viewHolder.itemView.setClickable(true);
        // Responds to the finger going down rather than to a completed click, so a cell reacts
        // immediately. Returning true consumes every touch event on the cell.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final int position = viewHolder.getAdapterPosition();
                    // A holder being removed, or one not yet laid out, reports NO_POSITION and is
                    // skipped.
                    if (position != RecyclerView.NO_POSITION)
                        mCallBack.onItemClick(position);
                }
                return true;
            }
        });

        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Bind the data efficiently with the holder.
        final DuoItem item = mData.get(position);

        holder.ivItem.setImageDrawable(mContext.getResources().getDrawable(item.drawableId));
        colorItem(holder, item);
    }

    /**
     * Multiplying by white leaves the drawable unchanged. A selected cell therefore shows its
     * color as the background behind the plain shape, while an unselected cell shows the shape
     * tinted with its color on white.
     */
    private void colorItem(ViewHolder holder, DuoItem item) {
        if (item.isSelected) {
            holder.ivItem.setBackgroundColor(mContext.getResources().getColor(item.colorId));
            holder.ivItem.setColorFilter(mContext.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            holder.ivItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.ivItem.setColorFilter(mContext.getResources().getColor(item.colorId), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public int getItemCount () {
        return mData.size();
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both ids must exist in the item_game_duo layout, or binding fails when the holder is
         * created.
         */
        @BindView(R.id.itemContainer)   FrameLayout itemContainer;
        @BindView(R.id.ivItem)          ImageView ivItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the touched cell, which is an index into the adapter's data
     * list.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }
}
