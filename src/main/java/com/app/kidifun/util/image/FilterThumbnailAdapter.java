/*
 * Each row shows one FilterThumbnail's image bitmap, and a tap passes that FilterThumbnail object
 * to the callback. The constructor's list is kept by reference, so binding, item count and click
 * lookups all index into that same list by adapter position.
 */
package com.app.kidifun.util.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;

import java.util.List;

/**
 * Horizontal list of filter previews. A tap on a thumbnail hands it to the callback.
 */
public class FilterThumbnailAdapter extends RecyclerView.Adapter<FilterThumbnailAdapter.ViewHolder> {

    public static final String TAG = FilterThumbnailAdapter.class.getSimpleName();

    private List<FilterThumbnail> mData;
    private FilterThumbnailCallback mCallBack;

    public FilterThumbnailAdapter(List<FilterThumbnail> data, FilterThumbnailCallback callback) {
        mData = data;
        mCallBack = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_thumbnail, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        // The listener is attached once per holder rather than on every bind, so the position is
        // read when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION is -1, so skipping it keeps a tap on a row being removed from
                // reaching mData.get(-1).
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onFilterThumbnailClick(mData.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bitmap is set directly with no loading step, so it must already be rendered, for
        // example by FilterThumbnailManager.processThumbs.
        holder.ivThumbnail.setImageBitmap(mData.get(position).image);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FilterThumbnailCallback {

        void onFilterThumbnailClick(FilterThumbnail filterThumbnail);

    }
}
