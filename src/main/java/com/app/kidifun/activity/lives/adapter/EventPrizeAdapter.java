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
import com.app.kidifun.model.event.EventPrize;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of an event's prizes: picture and name. A tap reports the prize to the callback.
 */
public class EventPrizeAdapter extends RecyclerView.Adapter<EventPrizeAdapter.ViewHolder> {
    public static final String TAG = EventPrizeAdapter.class.getSimpleName();

    private OnItemInteraction mCallBack;
    private List<EventPrize> mData = new ArrayList<>();
    private RequestManager glide;

    public EventPrizeAdapter(RequestManager glide, OnItemInteraction callBack) {
        this.glide = glide;
        mCallBack = callBack;
    }

    /**
     * Replaces the list and refreshes the rows.
     */
    public void updateData(List<EventPrize> prizes) {
        mData = prizes != null ? prizes : new ArrayList<EventPrize>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_prize, parent, false);

        final ViewHolder viewHolder = new ViewHolder(v);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because the holder is recycled.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mCallBack.onPrizeClicked(mData.get(pos));
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        EventPrize prize = mData.get(position);

        viewHolder.tvName.setText(prize.name);

        glide.load(prize.image != null ? prize.image.thumbnailUrl : null)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white))
                .into(viewHolder.ivPrize);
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
        return R.layout.item_event_prize;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPrize)
        ImageView ivPrize;

        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemInteraction {
        void onPrizeClicked(EventPrize prize);
    }
}
