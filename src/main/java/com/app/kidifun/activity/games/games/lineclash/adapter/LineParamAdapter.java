/*
 * Shows one player's LineParam items as a row of fixed-width tiles. Each tile shows the param's
 * drawable on its colour, an overlay when the param is selected, and a divider after every tile
 * but the last. The list is held by reference and its selected flags are read only while binding,
 * so a change shows only on items bound afterwards. A press on a tile reports the player number
 * and adapter position through OnLineParamClick.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.content.Context;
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
import com.app.kidifun.activity.games.games.lineclash.model.LineParam;

import java.util.List;

public class LineParamAdapter extends RecyclerView.Adapter<LineParamAdapter.ViewHolder> {

    public static final String TAG = LineParamAdapter.class.getSimpleName();

    private Context mContext;
    private List<LineParam> mData;
    private OnLineParamClick mCallBack;
    private int mItemWidth;
    /**
     * Player number sent back in every callback; the value 2 also turns the icons upside down.
     */
    private int mPlayer;

    public LineParamAdapter(Context mContext, List<LineParam> mData, int player, OnLineParamClick mCallBack, int itemWidth) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;
        mItemWidth = itemWidth;
        mPlayer = player;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_line_param, parent, false);
        // Return a new holder instance
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        // The callback fires on ACTION_DOWN, so on the press and not on a completed click, and
        // returning true consumes every touch event that reaches the tile.
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // A holder with no current adapter position, for example one being removed, yields
                // NO_POSITION, and such presses are dropped.
                final int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mCallBack.onLineParamClick(mPlayer, position);
                }
                return true;
            }
        });
        // Replaces the layout's own params so that every tile gets the constructor's width and the
        // parent's full height.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LineParam linePT = mData.get(position);

        holder.ivParam.setImageDrawable(mContext.getResources().getDrawable(linePT.drawableId));
        holder.container.setBackgroundColor(mContext.getResources().getColor(linePT.colorId));

        if (linePT.selected) {
            holder.vOverlay.setVisibility(View.VISIBLE);

        } else {
            holder.vOverlay.setVisibility(View.INVISIBLE);
        }

        // Second player's icons are shown upside down
        if (mPlayer == 2) {
            holder.ivParam.setRotation(180f);
        }

        // For a list of 3, positions 0 and 1 show the border and position 2 hides it with GONE, so
        // the last tile leaves no space for it.
        if (position == mData.size() - 1) {
            holder.vBorder.setVisibility(View.GONE);
        } else {
            holder.vBorder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Implemented by the host; position indexes the list given to the constructor.
     */
    public interface OnLineParamClick {
        void onLineParamClick(int player, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vOverlay)
        View vOverlay;
        @BindView(R.id.container)
        FrameLayout container;
        @BindView(R.id.ivParam)
        ImageView ivParam;
        @BindView(R.id.vBorder)
        View vBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
