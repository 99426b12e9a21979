/*
 * Turns a caller-owned list of Song objects into clickable rows of item_song. onCreateViewHolder
 * inflates a row, binds its views and attaches one click listener. onBindViewHolder then fills
 * that holder for each position shown, loading artwork through the Glide RequestManager made in
 * the constructor. Clicks pass back only an index, so the callback must look the song up in this
 * same list.
 */
package com.app.kidifun.activity.songs;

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
import com.app.kidifun.model.song.Song;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Shows the tracks in cards with their artwork and title. The list is kept by reference, so the
 * caller refills it and then notifies. A click reports the adapter position to the callback.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder>
{
    public static final String TAG = SongAdapter.class.getSimpleName();

    private Context mContext;
    private List<Song> mData;
    private SongAdapter.OnSongInteraction mCallBack;
    private RequestManager glide;

    /**
     * Glide.with(mContext) scopes image loads to that context's lifecycle, so the adapter should
     * not outlive it; mContext is used only here.
     */
    public SongAdapter(Context mContext, List<Song> data, OnSongInteraction callback)
    {
        this.mContext = mContext;
        this.mData = data;
        this.mCallBack = callback;
        this.glide = Glide.with(mContext);
    }

    @Override
    public SongAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_song, parent, false);

        final SongAdapter.ViewHolder viewHolder = new SongAdapter.ViewHolder(view);
        // The listener is set once per holder, not on every bind, so it cannot hold a fixed
        // position; it reads the holder's current one on each tap.
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int adapterPos = viewHolder.getAdapterPosition();
                // NO_POSITION (-1) comes back while the row is being removed or the data has
                // changed before the next layout; such taps are dropped.
                if (adapterPos != RecyclerView.NO_POSITION)
                {
                    mCallBack.onSongClick(adapterPos);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Song song = mData.get(position);
        // The 300x300 artwork; a track without artwork gives "" and keeps the placeholder.
        glide.load(SongHelper.getMediumArtwork(song.artworkURL))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                .into(holder.ivItem);
        // Set on every bind, so a recycled card never keeps the previous song's title; a null
        // title shows empty text.
        holder.tvName.setText(song.title);
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    public interface OnSongInteraction
    {
        void onSongClick(Integer position);
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivItem)
        ImageView ivItem;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
