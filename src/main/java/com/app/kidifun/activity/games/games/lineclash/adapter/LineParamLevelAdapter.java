/*
 * Shows upgrade levels of line params for one player. Each tile shows the display value from
 * LineParamHelper in the param's light colour and the next-level cost on the param's dark colour.
 * It also shows an overlay when the level is held back: either its id is 2 or 3 and its value has
 * fallen to thresholdValue or below, or playerMoneyAmount is under costNextLevel. Presses report
 * the player and position through OnLineParamLevelClick, but a visible overlay lying under the
 * finger takes the touch first.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.helper.LineParamHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LineParamLevel;

import java.util.List;

public class LineParamLevelAdapter extends RecyclerView.Adapter<LineParamLevelAdapter.ViewHolder> {

    public static final String TAG = LineParamLevelAdapter.class.getSimpleName();

    /**
     * Public and read only while binding, so a change shows only on items bound afterwards; the
     * constructor starts it at 100.
     */
    public double playerMoneyAmount;
    private Context mContext;
    private List<LineParamLevel> mData;
    private OnLineParamLevelClick mCallBack;
    private int mItemWidth;
    private int mPlayer;


    public LineParamLevelAdapter(Context mContext, List<LineParamLevel> mData, int player, OnLineParamLevelClick mCallBack, int itemWidth) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;
        this.mItemWidth = itemWidth;
        mPlayer = player;
        this.playerMoneyAmount = 100;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        int layout = R.layout.item_game_line_param_level_1;
        // Player 1 gets level_1 and any other number gets level_2, which overrides the default set
        // just above.
        if (mPlayer == 1) {
            layout = R.layout.item_game_line_param_level_1;
        } else {
            layout = R.layout.item_game_line_param_level_2;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        // Return a new holder instance
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Presses on a holder with NO_POSITION are ignored; valid ones fire on
                // ACTION_DOWN, and every event is consumed.
                final int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mCallBack.onLineParamLevelClick(mPlayer, position);
                }
                return true;
            }
        });
        // Swallows clicks on the overlay
        viewHolder.vOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // All tiles get the constructor's width and the parent's full height.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LineParamLevel paramLevel = mData.get(position);

        holder.tvValue.setText(LineParamHelper.getParamValueDisplay(paramLevel));
        // The light colour is set on every bind, so a recycled holder loses any white set by the
        // threshold check for an earlier item.
        holder.tvValue.setTextColor(mContext.getResources().getColor(LineParamHelper.getParam(mContext, paramLevel.id).colorLightId));
        // %.0f rounds half-up to a whole number, e.g. 149.6 shows as 150 and 12.5 as 13, using the
        // default locale.
        holder.tvCost.setText("" + String.format("%.0f", paramLevel.costNextLevel));
        holder.tvCost.setTextColor(mContext.getResources().getColor(R.color.white));
        holder.costContainer.setBackgroundColor(mContext.getResources().getColor(LineParamHelper.getParam(mContext, paramLevel.id).colorDarkId));

        boolean isDisplayAmountThresholdLabel = false;
        // Only ids 2 and 3 have a threshold check: with value 5 and thresholdValue 5 the value
        // text turns white and the overlay shows even if the player can pay.
        if (paramLevel.id == 2
                || paramLevel.id == 3) {
            if (paramLevel.value <= paramLevel.thresholdValue) {
                isDisplayAmountThresholdLabel = true;
            }
        }
        if (isDisplayAmountThresholdLabel) {
            holder.tvValue.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // With the default money of 100, a costNextLevel of 100 leaves the overlay hidden and
        // 100.5 shows it.
        if (isDisplayAmountThresholdLabel || playerMoneyAmount < paramLevel.costNextLevel) {
            holder.vOverlay.setVisibility(View.VISIBLE);

        } else {
            holder.vOverlay.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnLineParamLevelClick {
        void onLineParamLevelClick(int player, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vOverlay)
        View vOverlay;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvCost)
        TextView tvCost;
        @BindView(R.id.ivCost)
        ImageView ivCost;
        @BindView(R.id.costContainer)
        RelativeLayout costContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
