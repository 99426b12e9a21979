/*
 * Feeds a player ranking list to a RecyclerView. Each user is drawn as a numbered row with
 * nickname and score, and each null entry as a loading spinner row. The list is held by reference,
 * so its owner adds and removes entries and then notifies this adapter; the adapter never changes
 * the list. The connected user is read once at construction, and that user's own row is
 * highlighted. Taps on rows are passed back as list positions through OnPlayerRankInteraction.
 */
package com.app.kidifun.activity.games.ranking;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;

import java.util.List;

public class PlayersRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = PlayersRankAdapter.class.getSimpleName();

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context mContext;
    /**
     * Same list instance the caller passed in; a null element marks the loading row.
     */
    private List<User> mData;
    private OnPlayerRankInteraction mCallBack;
    private User mUser;

    public PlayersRankAdapter(Context mContext, List<User> mData, OnPlayerRankInteraction mCallBack) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;

        // Read only once, so a sign-in change after construction does not change the highlight.
        this.mUser = UserHelper.getConnectedUser(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any view type other than VIEW_TYPE_ITEM gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_rank, parent, false);
            viewHolder = new ItemViewHolder(view);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder is created,
                    // so it stays correct after rows are inserted or removed. NO_POSITION, as for
                    // a row being removed, is ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mCallBack.onPlayerClick(position);
                    }
                }
            });
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Null for the loading row, but it is only used inside the item branch.
        User user = mData.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The rank shown is one-based: the element at position 0 reads "1".
            itemViewHolder.tvPosition.setText("" + (position + 1));
            itemViewHolder.tvUserName.setText(user.nickname);
            itemViewHolder.tvRank.setText("" + user.playerScore);

            // Only the row whose key matches the connected user's key is highlighted. Every other
            // row is reset to transparent, which a recycled holder needs.
            if (mUser != null && mUser.key != null && user.key.equals(mUser.key))
                itemViewHolder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
            else
                itemViewHolder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

            // kidifun is a Boolean object, so null is treated like false and the badge is hidden.
            if (user.kidifun != null && user.kidifun)
                itemViewHolder.ivKidifunMember.setVisibility(View.VISIBLE);
            else
                itemViewHolder.ivKidifunMember.setVisibility(View.GONE);

        } else {
            ((LoadingViewHolder) holder).progressBar
                    .getIndeterminateDrawable().setColorFilter(mContext.getResources()
                    .getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become loading rows, which lets the activity append null as a spinner while
        // the next page loads.
        return mData.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivKidifunMember)
        ImageView ivKidifunMember;
        @BindView(R.id.tvPosition)
        CustomFontTextView tvPosition;
        @BindView(R.id.tvUserName)
        CustomFontTextView tvUserName;
        @BindView(R.id.tvRank)
        CustomFontTextView tvRank;

        @BindView(R.id.mainLayout)
        FrameLayout mainLayout;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPlayerRankInteraction {
        void onPlayerClick(Integer position);
    }
}
