/*
 * Lists LiveChatMessage entries in a RecyclerView. Each row shows the author's name, the message
 * text and a circular avatar loaded through Glide. Rows are display-only: no click listener is
 * attached and there is no callback. A message by the chat owner gets its name drawn white on a
 * rounded red background, while every other author gets black text and no background.
 */
package com.app.kidifun.activity.video.adapter;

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
import com.app.kidifun.model.chat.LiveChatMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VideoChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = VideoChatAdapter.class.getSimpleName();

    private Context mContext;
    private List<LiveChatMessage> mData;
    private RequestManager glide;

    public VideoChatAdapter(Context context, List<LiveChatMessage> items) {
        mContext = context;
        mData = items;
        // The Glide manager is created once from the context and reused for every avatar load.
        glide = Glide.with(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_chat, parent, false);
        // The row is returned as is, with no listeners.
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveChatMessage chatMessage = mData.get(position);

        ViewHolderItem viewHolder = (ViewHolderItem) holder;

        // authorDetails may be null, and then neither the name styling nor the avatar load is
        // touched.
        if(chatMessage.authorDetails != null) {
            viewHolder.tvUserName.setText(chatMessage.authorDetails.displayName);
            if(chatMessage.authorDetails.isChatOwner) {
                viewHolder.tvUserName.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_red));
                viewHolder.tvUserName.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // Clearing the background and setting black text undoes an owner style left on a
                // recycled holder.
                viewHolder.tvUserName.setBackground(null);
                viewHolder.tvUserName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            if(chatMessage.authorDetails.isChatSponsor) {
            }
        }

        if(chatMessage.snippet != null) {
            // The message text comes from snippet.displayMessage, and only when snippet is
            // non-null.
            viewHolder.tvComment.setText(chatMessage.snippet.displayMessage);
        }

        if(chatMessage.authorDetails != null) {
            // Both option sets are applied: the image is cropped to a circle, and a white square
            // placeholder shows while it loads.
            glide.load(chatMessage.authorDetails.profileImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white))
                    .into(viewHolder.ivUserThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUserThumbnail) ImageView ivUserThumbnail;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tvComment) TextView tvComment;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
