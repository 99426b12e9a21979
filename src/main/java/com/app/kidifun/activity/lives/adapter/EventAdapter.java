/*
 * Shows events in a RecyclerView, one row each, from a list the caller keeps owning, since the
 * adapter stores the reference and copies nothing. Each row is inflated once with a click listener
 * that reports the row's current position to the callback. Binding fills the row's number, name,
 * state badge, gift icon and sponsor line from the Event at that position.
 */
package com.app.kidifun.activity.lives.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.model.event.Event;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    public static final String TAG = EventAdapter.class.getSimpleName();

    /**
     * Called on every row click without a null check, so it must be non-null.
     */
    private OnItemInteraction mCallBack;
    private Context mContext;
    private List<Event> mData;
    private RequestManager glide;

    public EventAdapter(Context context, List<Event> list, OnItemInteraction callBack) {
        mContext = context;
        mData = list;
        mCallBack = callBack;

        this.glide = Glide.with(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_event, parent, false);

        final ViewHolder viewHolder = new ViewHolder(v);

        viewHolder.itemView.setClickable(true);

        // Set once per holder; the position is read at click time, so a recycled holder reports
        // the row it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder has no current adapter row (for example,
                // mid-removal), so the click is dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    mCallBack.onEventClick(pos);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        Event event = mData.get(position);
        // Numbering is one-based: position 0 with name "Zoo" shows "1. Zoo".
        viewHolder.tvName.setText((position + 1) + ". " + event.name);
        // Reset to grey on each bind because a recycled holder may still carry red from a row that
        // took the last branch.
        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.grey_darker));
        // state must be non-null. "notstarted" gets an orange badge, "ended" a plain one, and any
        // other value a red badge plus a red name.
        if (event.state.equals("notstarted")) {
            viewHolder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_orange));
        } else if (event.state.equals("ended")) {
            viewHolder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded));
        } else {
            viewHolder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_red));
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        viewHolder.tvState.setText(mContext.getString(LiveVideoHelper.getEventStateStringId(event.state)));
        // The gift icon shows only for a non-empty prize list; null or empty hides it.
        if (event.prizes != null && event.prizes.size() > 0) {
            viewHolder.ivGift.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivGift.setVisibility(View.GONE);
        }
        // With no sponsor the line is hidden, not cleared, so its old text stays but is not shown.
        if (event.sponsor != null) {
            viewHolder.tvSponsor.setText(mContext.getString(R.string.video_live_sponsored_by) + " " + event.sponsor.name);
            viewHolder.tvSponsor.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSponsor.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shared list directly, so list changes must be matched by notify calls.
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivGift)
        ImageView ivGift;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvSponsor)
        TextView tvSponsor;

        @BindView(R.id.tvState)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemInteraction {
        /**
         * pos is the adapter position of the clicked row, never NO_POSITION.
         */
        void onEventClick(Integer pos);
    }
}
