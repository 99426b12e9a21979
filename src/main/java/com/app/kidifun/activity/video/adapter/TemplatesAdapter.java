/*
 * Displays VideoActTemplate thumbnails in a RecyclerView. Each row inflates the template layout
 * and loads the template's image through a shared Glide request manager, with a white rectangular
 * placeholder. A tap on a whole row sends its current adapter position to
 * OnVideoTemplateLInkInteraction. The list is kept by reference, so the caller's later edits
 * appear only after the adapter is notified.
 */
package com.app.kidifun.activity.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.act.VideoActTemplate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = TemplatesAdapter.class.getSimpleName();

    private Context mContext;
    private List<VideoActTemplate> mData;
    private OnVideoTemplateLInkInteraction mCallBack;
    private RequestManager glide;

    public TemplatesAdapter(Context context, List<VideoActTemplate> items, OnVideoTemplateLInkInteraction callback) {
        mContext = context;
        mData = items;
        mCallBack = callback;
        // One request manager is built from the context and shared by every bind.
        glide = Glide.with(mContext);
    }

    public interface OnVideoTemplateLInkInteraction {
        void onCreationClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_template, parent, false);
        final RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fetched at tap time because holders move between rows. Taps
                // while the row reports NO_POSITION are dropped.
                int position = viewHolder.getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    mCallBack.onCreationClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoActTemplate template = mData.get(position);

        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;

        // Each bind starts a new load into the same ImageView, replacing the recycled row's
        // earlier request. template.image must be non-null.
        glide.load(template.image.thumbnailUrl)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_rectangle_white))
                .into(viewHolder.ivItem);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivItem) ImageView ivItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
