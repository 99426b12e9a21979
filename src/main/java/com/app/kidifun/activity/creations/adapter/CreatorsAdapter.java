/*
 * Feeds a RecyclerView with a ranked list of users, each shown as a numbered row with nickname and
 * creation count, and shows a spinner row wherever the list holds null. getItemViewType picks the
 * row kind from that null check, onCreateViewHolder inflates the matching layout and wires row
 * clicks to the callback, and onBindViewHolder fills the row. The connected user is read once in
 * the constructor, and the row whose key matches it is painted yellow.
 */
package com.app.kidifun.activity.creations.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;

import java.util.List;

public class CreatorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final String TAG = CreatorsAdapter.class.getSimpleName();

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context mContext;
    /**
     * Held by reference, not copied; null entries stand for loading rows.
     */
    private List<User> mData;
    private OnCreatorItemInteraction mCallBack;

    private User mUser;

    public CreatorsAdapter(Context context, List<User> data, OnCreatorItemInteraction callback)
    {
        mContext = context;
        mData = data;
        mCallBack = callback;

        // Read only here, so a user who signs in or out later is not reflected until a new adapter
        // is built.
        mUser = UserHelper.getConnectedUser(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == VIEW_TYPE_ITEM)
        {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_creator, parent, false);

            final ItemViewHolder viewHolder = new ItemViewHolder(view);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time rather than when the holder is created,
                    // because holders are reused for other rows. NO_POSITION occurs while an item
                    // is being removed or the layout is pending, and such clicks are dropped.
                    int adapterPos = viewHolder.getAdapterPosition();
                    if (adapterPos != RecyclerView.NO_POSITION)
                    {
                        mCallBack.onCreatorClick(adapterPos);
                    }
                }
            });

            return viewHolder;
        }

        // Any view type other than VIEW_TYPE_ITEM gets the loading layout.
        View loadingView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading, parent, false);
        return new LoadingViewHolder(loadingView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // For a loading row this is null, which is harmless because user is only read in the item
        // branch.
        User user = mData.get(position);

        if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The displayed rank is one-based: the item at position 0 shows "1".
            itemHolder.tvPosition.setText(position + 1 + "");
            itemHolder.tvUserName.setText(user.nickname);
            itemHolder.tvCreationCount.setText(user.creationCount + "");

            // Both branches set a colour because a recycled holder would otherwise keep the yellow
            // background from an earlier row.
            if (mUser != null && user != null &&
                    mUser.key != null && user.key != null &&
                    user.key.equals(mUser.key))
            {
                itemHolder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
            }
            else
            {
                itemHolder.mainLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
        }
        else
        {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The spinner is tinted white each time a loading row is bound.
            loadingViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return mData.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public interface OnCreatorItemInteraction
    {
        void onCreatorClick(Integer position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvPosition)
        CustomFontTextView tvPosition;
        @BindView(R.id.tvUserName)
        CustomFontTextView tvUserName;
        @BindView(R.id.tvCreationCount)
        CustomFontTextView tvCreationCount;
        @BindView(R.id.mainLayout)
        FrameLayout mainLayout;


        public ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
