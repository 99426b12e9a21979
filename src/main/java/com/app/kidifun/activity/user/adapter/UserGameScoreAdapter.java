/*
 * Feeds a RecyclerView from a list of GameScore entries, one row per game, showing its icon, its
 * name and the player's rank. The icon and name come from resource ids on gameFull, and the rank
 * column is worked out from rank and score. A tap reports the row position through the
 * OnUserGameScoreInteraction callback. Rows are inflated from item_user_game_score and bound by
 * ButterKnife in the ViewHolder.
 */
package com.app.kidifun.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.game.GameScore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class UserGameScoreAdapter extends RecyclerView.Adapter<UserGameScoreAdapter.ViewHolder> {

    public static final String TAG = UserGameScoreAdapter.class.getSimpleName();

    private Context mContext;
    private OnUserGameScoreInteraction mCallBack;
    private List<GameScore> mData;
    private RequestManager glide;

    public UserGameScoreAdapter(Context context, List<GameScore> gameScoreList, OnUserGameScoreInteraction callBack) {
        this.mContext = context;
        this.mData = gameScoreList;
        this.mCallBack = callBack;
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_game_score, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because holders are reused across rows.
                // NO_POSITION means the row is gone or still waiting for layout, so nothing is
                // reported.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    mCallBack.onGameScoreClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameScore gameScore = mData.get(position);

        holder.ivThumbnail.setImageDrawable(mContext.getResources().getDrawable(gameScore.gameFull.drawableId));
        holder.tvName.setText(mContext.getString(gameScore.gameFull.nameId));

        // A rank is shown only together with a positive score. A missing rank, a missing score or
        // a score of 0 gives "-" with no suffix, so rank 3 with score 0 still shows "-".
        if (gameScore.rank == null || gameScore.score == null || gameScore.score <= 0L) {
            holder.tvRank.setText("-");
            holder.tvRankPost.setText("");
        } else {
            holder.tvRank.setText(gameScore.rank + "");

            // Rank 1 takes the game_first_post suffix. Any other rank, for example 2, takes
            // game_x_post beside the number written by the string concatenation above.
            if (gameScore.rank.intValue() == 1)
                holder.tvRankPost.setText(mContext.getString(R.string.game_first_post));
            else
                holder.tvRankPost.setText(mContext.getString(R.string.game_x_post));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnUserGameScoreInteraction {
        void onGameScoreClick(Integer position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.tvRankPost)
        TextView tvRankPost;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
