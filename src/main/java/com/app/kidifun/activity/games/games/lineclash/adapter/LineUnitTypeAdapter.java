/*
 * Shows one player's unit types as tiles with the unit drawable, a stock/capacity label, a
 * cooldown bar and an overlay when the unit can't be used now. Capacity comes from params.get(4),
 * and the value compared with playerMoneyAmount from params.get(2), so each LineUnitType must hold
 * at least five params. Pressing the unit image, not the whole tile, reports the player and
 * position through OnLineUnitClick. It also marks the image selected until release.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import java.util.List;

public class LineUnitTypeAdapter extends RecyclerView.Adapter<LineUnitTypeAdapter.ViewHolder> {

    public static final String TAG = LineUnitTypeAdapter.class.getSimpleName();

    /**
     * Read only while binding, so a change shows only on items bound afterwards; starts at 100.
     */
    public double playerMoneyAmount;
    private Context mContext;
    private List<LineUnitType> mData;
    private OnLineUnitClick mCallBack;
    private int mItemWidth;
    private int mPlayer;
    public LineUnitTypeAdapter(Context mContext, List<LineUnitType> mData, int player, OnLineUnitClick mCallBack, int itemWidth) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;
        this.mItemWidth = itemWidth;
        mPlayer = player;
        playerMoneyAmount = 100;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout

        int layout = R.layout.item_game_line_unit_1;
        // Player 1 gets unit_1 and any other number gets unit_2.
        if (mPlayer == 1) {
            layout = R.layout.item_game_line_unit_1;
        } else {
            layout = R.layout.item_game_line_unit_2;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        // Return a new holder instance
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener sits on ivUnit only, so touches on the label or bar outside the image do
        // nothing. selected is set on a press that has a position and cleared on UP or CANCEL, so
        // the pressed look lasts for the gesture.
        viewHolder.ivUnit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mCallBack.onLineUnitClick(mPlayer, position);
                    view.setSelected(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setSelected(false);
                }
                return true;
            }
        });

        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LineUnitType lineUnitType = mData.get(position);

        holder.ivUnit.setImageDrawable(mContext.getResources().getDrawable(lineUnitType.drawableId));

        // Round a fractional capacity up
        int maxUnit = (int) lineUnitType.params.get(4).value;
        if (lineUnitType.params.get(4).value > maxUnit) {
            maxUnit = (int) (Math.floor(lineUnitType.params.get(4).value) + 1);
        }
        holder.tvAvailable.setText(lineUnitType.stockCount + "/" + maxUnit);
        // Only an exact zero capacity marks the label pink; any other value resets it to
        // transparent, so a recycled holder drops the pink.
        if(lineUnitType.params.get(4).value == 0){
            holder.tvAvailable.setBackgroundColor(mContext.getResources().getColor(R.color.pink));
        }else{
            holder.tvAvailable.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }

        // The cases are checked in order: a running cooldown sets max (only when it differs) and
        // progress, otherwise empty stock shows an empty bar, otherwise full stock shows a full
        // bar. In any other state the bar keeps the values this holder last received.
        if (lineUnitType.cooldownMax > 0) {
            if(lineUnitType.cooldownMax != holder.pbCountDown.getMax()) {
                holder.pbCountDown.setMax(lineUnitType.cooldownMax);
            }

            holder.pbCountDown.setProgress(lineUnitType.cooldownProgress);
        } else if (lineUnitType.stockCount == 0) {
            holder.pbCountDown.setMax(1);
            holder.pbCountDown.setProgress(0);
        } else if (lineUnitType.params.get(4).value == lineUnitType.stockCount) {
            holder.pbCountDown.setMax(1);
            holder.pbCountDown.setProgress(1);
        }

        // The first tile hides its border with INVISIBLE, keeping its space, unlike the GONE used
        // for the last tile in LineParamAdapter.
        if (position == 0) {
            holder.vBorder.setVisibility(View.INVISIBLE);
        } else {
            holder.vBorder.setVisibility(View.VISIBLE);
        }

        // With the default money of 100, stock 1 and a params.get(2) value of 120 shows the
        // overlay; stock 0 shows it whatever the money.
        if (lineUnitType.stockCount == 0 || playerMoneyAmount < lineUnitType.params.get(2).value) {
            holder.vOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.vOverlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Implemented by the host; position indexes the list given to the constructor.
     */
    public interface OnLineUnitClick {
        void onLineUnitClick(int player, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUnit)
        ImageView ivUnit;
        @BindView(R.id.tvAvailable)
        TextView tvAvailable;
        @BindView(R.id.vOverlay)
        View vOverlay;
        @BindView(R.id.vBorder)
        View vBorder;
        @BindView(R.id.pbCountDown)
        ProgressBar pbCountDown;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
