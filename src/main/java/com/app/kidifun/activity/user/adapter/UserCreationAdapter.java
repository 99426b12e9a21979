/*
 * Feeds a RecyclerView from a list of Creation items, showing each one as a Glide-loaded image,
 * with an extra marker image on inactive entries. Rows are inflated from item_user_creation and
 * wrapped in a ViewHolder whose fields ButterKnife fills. A tap is turned into a list position and
 * passed to the OnUserCreationInteraction callback. The adapter keeps the caller's list by
 * reference, so any change to that list has to be followed by an adapter notification.
 */
package com.app.kidifun.activity.user.adapter;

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
import com.app.kidifun.model.creation.Creation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class UserCreationAdapter extends RecyclerView.Adapter<UserCreationAdapter.ViewHolder> {

    public static final String TAG = UserCreationAdapter.class.getSimpleName();

    private Context mContext;
    private OnUserCreationInteraction mCallBack;
    private List<Creation> mData;
    private RequestManager glide;

    public UserCreationAdapter(Context context, List<Creation> creationList, OnUserCreationInteraction callBack) {
        this.mContext = context;
        this.mData = creationList;
        this.mCallBack = callBack;
        // One Glide request manager is created per adapter and reused by every bind.
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_creation, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when the holder is
                // built, because holders are recycled for other rows. NO_POSITION is skipped since
                // the row may have been removed or may not be laid out yet.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    mCallBack.onCreationClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Creation creation = mData.get(position);

        // Active items hide the marker and load the thumbnail URL. Inactive items show the marker
        // and load the full image URL. Both cases use the same grey placeholder while loading.
        if (creation.active) {
            holder.ivInactive.setVisibility(View.INVISIBLE);
            glide
                    .load(creation.image.thumbnailUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                    .into(holder.ivThumbnail);
        } else {
            holder.ivInactive.setVisibility(View.VISIBLE);
            glide
                    .load(creation.image.url)
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                    .into(holder.ivThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnUserCreationInteraction {
        void onCreationClick(Integer position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.ivInactive)
        ImageView ivInactive;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
