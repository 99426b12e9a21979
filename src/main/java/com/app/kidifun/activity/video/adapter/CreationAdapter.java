/*
 * Shows a list of Creation items in a RecyclerView in which position 0 is an "add" slot. That slot
 * shows only a floating button, and every later position shows a card with the item's thumbnail
 * loaded through Glide. Taps on a row's image or on its add button go to the OnCreationInteraction
 * callback, together with the holder's adapter position at the moment of the tap. The list is kept
 * by reference, so changes the caller makes to it appear only after the adapter is notified.
 */
package com.app.kidifun.activity.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.creation.Creation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {

    public static final String TAG = CreationAdapter.class.getSimpleName();

    private Context mContext;
    private List<Creation> mData;
    private OnCreationInteraction mCallBack;
    private RequestManager glide;

    public CreationAdapter(Context context, List<Creation> items, OnCreationInteraction callback) {
        mContext = context;
        mData = items;
        mCallBack = callback;
        // One Glide request manager is built from the context and reused for every bind.
        glide = Glide.with(mContext);
    }

    /**
     * The position passed is an adapter index into the same list. The add callback can only come
     * from the button that is shown at position 0.
     */
    public interface OnCreationInteraction {
        void onCreationClicked(Integer position);
        void onAddCreationClicked(Integer position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_creation, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.ivCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured here, because the holder
                // is reused for other rows. A holder whose row is being removed reports
                // NO_POSITION and is ignored.
                int position = viewHolder.getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    mCallBack.onCreationClicked(position);
                }
            }
        });
        viewHolder.fabAddCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    mCallBack.onAddCreationClicked(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Creation creation = mData.get(position);
        // Both branches set both views because a recycled holder keeps whatever state its previous
        // row left. INVISIBLE keeps the card's space at position 0, unlike GONE. The Creation
        // fetched for position 0 is not used.
        if(position == 0) {
            viewHolder.fabAddCreation.show();
            viewHolder.cvCreation.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.fabAddCreation.hide();
            viewHolder.cvCreation.setVisibility(View.VISIBLE);
            // The white placeholder shows until the thumbnail arrives. Every position above 0
            // needs a non-null creation.image.
            glide.load(creation.image.thumbnailUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white)).into(viewHolder.ivCreation);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvCreation) CardView cvCreation;
        @BindView(R.id.ivCreation) ImageView ivCreation;
        @BindView(R.id.fabAddCreation) FloatingActionButton fabAddCreation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
