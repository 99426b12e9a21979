/*
 * Shows challengers in a RecyclerView. updateData swaps the whole list and redraws it, and
 * onBindViewHolder fills each row's nickname and loads the user's thumbnail as a circle through
 * the shared Glide RequestManager. A click listener, set once per holder, hands the row's current
 * challenger to the OnItemInteraction callback. The count, the binding and the click handler all
 * read the same mData list.
 */
package com.app.kidifun.activity.lives.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.event.EventChallenger;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of challengers: round picture and nickname. A tap reports the challenger to the
 * callback.
 */
public class EventChallengerAdapter extends RecyclerView.Adapter<EventChallengerAdapter.ViewHolder> {
    public static final String TAG = EventChallengerAdapter.class.getSimpleName();

    /**
     * Must not be null, because the click handler calls it without a check.
     */
    private OnItemInteraction mCallBack;
    private List<EventChallenger> mData = new ArrayList<>();
    private RequestManager glide;

    public EventChallengerAdapter(RequestManager glide, OnItemInteraction callBack) {
        this.glide = glide;
        mCallBack = callBack;
    }

    /**
     * Replaces the list and refreshes the rows.
     */
    public void updateData(List<EventChallenger> challengers) {
        // Null becomes an empty list, so getItemCount and binding never meet null. The caller's
        // list itself is kept, not copied.
        mData = challengers != null ? challengers : new ArrayList<EventChallenger>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_challenger, parent, false);

        final ViewHolder viewHolder = new ViewHolder(v);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the holder is recycled.
                int pos = viewHolder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter's data, for example during
                // a pending removal. The click is then ignored instead of indexing mData.
                if (pos != RecyclerView.NO_POSITION) {
                    mCallBack.onChallengerClicked(mData.get(pos));
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        EventChallenger challenger = mData.get(position);

        // Stays null when the challenger has no user or the user has no image, so no picture is
        // loaded for that row.
        String imageUrl = null;
        if (challenger.user != null) {
            viewHolder.tvUserName.setText(challenger.user.nickname);
            if (challenger.user.image != null) {
                imageUrl = challenger.user.image.thumbnailUrl;
            }
        } else {
            // Set explicitly, because a recycled holder would otherwise keep the previous
            // challenger's nickname.
            viewHolder.tvUserName.setText("");
        }

        // A load is started on every bind, even with a null URL, so a recycled holder never keeps
        // the previous row's picture.
        glide.load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .apply(new RequestOptions().placeholder(R.drawable.user_placeholder))
                .into(viewHolder.ivChallenger);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * LiveVideoAdapter gives the prize and challenger lists one shared view pool, so each adapter
     * uses its own view type (its layout id) to get only its own holders back.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_event_challenger;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivChallenger)
        ImageView ivChallenger;

        @BindView(R.id.tvUserName)
        TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills ivChallenger and tvUserName from the row layout and throws if either id is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemInteraction {
        void onChallengerClicked(EventChallenger challenger);
    }
}
