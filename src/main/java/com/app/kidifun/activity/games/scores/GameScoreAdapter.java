/*
 * Feeds a leaderboard list in a RecyclerView from a list shared with its owner, where each
 * non-null entry is a score row and each null entry is a loading placeholder. getItemViewType
 * picks the row kind from that null check, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Rank is the list index plus one, the row whose user key matches the
 * signed-in user gets the highlight colour, and taps are passed to the callback as positions.
 */
package com.app.kidifun.activity.games.scores;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.songs.SongAdapter;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class GameScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = SongAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context mContext;
    /**
     * Held by reference, not copied: the owner adds, removes and clears entries and then sends the
     * matching notify calls.
     */
    private List<GameScore> mData;
    private int userScoreColorId;
    private OnGameScoreInteraction mCallBack;
    /**
     * Uid of the signed-in user, read once in the constructor; it stays null when nobody is signed
     * in, so equals never matches and no row is highlighted.
     */
    private String userKey;

    public GameScoreAdapter(Context context, List<GameScore> data, int userScoreColorId, OnGameScoreInteraction callBack) {
        super();

        this.mContext = context;
        this.mData = data;
        this.userScoreColorId = userScoreColorId;
        this.mCallBack = callBack;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            this.userKey = user.getUid();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_score, parent, false);
            final ItemViewHolder viewHolder = new ItemViewHolder(view);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, because
                    // the holder is reused for other rows; NO_POSITION means the row is being
                    // removed or the data was just reset.
                    final int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mCallBack.onGameScoreClicked(position);
                    }
                }
            });

            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a loading placeholder this is null, but it is only dereferenced in the score-row
        // branch.
        GameScore gameScore = mData.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder)holder;

            // Example: the entry at index 0 shows rank 1, so the list must stay in score order for
            // the ranks to be right.
            viewHolder.tvPosition.setText((position + 1) + "");
            viewHolder.tvUserName.setText(gameScore.user.nickname);
            viewHolder.tvScore.setText(gameScore.score +  "");

            if (gameScore.user.key.equals(userKey)) {
                viewHolder.backgroundContainer.setBackgroundColor(mContext.getResources().getColor(userScoreColorId));

            } else {
                viewHolder.backgroundContainer.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }

            // The null check comes first because kidifun is a nullable Boolean, and unboxing null
            // would throw.
            if (gameScore.user.kidifun != null && gameScore.user.kidifun) {
                viewHolder.ivKidifunMember.setVisibility(View.VISIBLE);

            } else {
                viewHolder.ivKidifunMember.setVisibility(View.GONE);
            }
        } else {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;

            // The spinner is tinted white each time the placeholder row is bound.
            loadingViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder the activity appends while the next page loads.
        if (mData.get(position) == null) {
            return VIEW_TYPE_LOADING;

        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPosition)
        CustomFontTextView tvPosition;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvScore)
        TextView tvScore;
        @BindView(R.id.ivKidifunMember)
        ImageView ivKidifunMember;
        @BindView(R.id.backgroundContainer)
        FrameLayout backgroundContainer;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a tapped score row.
     */
    public interface OnGameScoreInteraction {
        void onGameScoreClicked(int position);
    }
}
