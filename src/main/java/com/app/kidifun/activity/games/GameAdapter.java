/*
 * Shows a list of games as rows with picture, name, player count and an online marker, and reports
 * row clicks to a callback by position. onCreateViewHolder inflates one layout for every row and
 * attaches the click listener once per holder. onBindViewHolder then refills those views from the
 * Game at the given position.
 */
package com.app.kidifun.activity.games;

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
import com.app.kidifun.activity.songs.SongAdapter;
import com.app.kidifun.model.game.Game;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder>
{
    public static final String TAG = SongAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Held by reference; the positions passed to the callback index into this same list.
     */
    private List<Game> mData;
    private GameAdapter.OnGameItemInteraction mCallBack;

    public GameAdapter(Context mContext, List<Game> data, OnGameItemInteraction callback)
    {
        this.mContext = mContext;
        this.mData = data;
        this.mCallBack = callback;
    }

    @Override
    public GameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_game, parent, false);

        final GameAdapter.ViewHolder viewHolder = new GameAdapter.ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Read on click rather than at creation, since the holder is reused for other
                // positions; clicks with NO_POSITION, such as during a removal, are ignored.
                int adapterPos = viewHolder.getAdapterPosition();
                if (adapterPos != RecyclerView.NO_POSITION)
                {
                    mCallBack.onGameItemClick(adapterPos);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Game game = mData.get(position);
        // drawableId and nameId are resource ids, resolved through the context on every bind.
        holder.ivItem.setImageDrawable(mContext.getResources().getDrawable(game.drawableId));
        holder.tvName.setText(mContext.getString(game.nameId));
        // Both states are set so a recycled holder does not keep the icon from an earlier game;
        // INVISIBLE still reserves the icon's space in the layout.
        if (game.online)
        {
            holder.ivOnline.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivOnline.setVisibility(View.INVISIBLE);
        }
        // Appending an empty string turns the number into text; passing the int alone to setText
        // would be read as a string resource id.
        holder.tvPlayerMax.setText(game.players + "");
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    public interface OnGameItemInteraction
    {
        void onGameItemClick(int pos);
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivItem)
        ImageView ivItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPlayerMax)
        TextView tvPlayerMax;
        @BindView(R.id.ivMultiPlayer)
        ImageView ivMultiPlayer;
        @BindView(R.id.ivOnline)
        ImageView ivOnline;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
