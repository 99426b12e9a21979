package com.app.kidifun.activity.games.games.slidepuzzle;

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
import com.app.kidifun.activity.games.games.slidepuzzle.model.Puzzle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Endless carousel of the puzzle pictures: the list repeats, so the adapter reports a huge count
 * and maps every position back into the list with position % size. The caller-owned list is kept
 * by reference.
 */
public class SlidePuzzleImagesAdapter extends RecyclerView.Adapter<SlidePuzzleImagesAdapter.ViewHolder> {

    private List<Puzzle> mPuzzles;
    private OnSlidePuzzleImageItemClick mCallBack;
    private RequestManager glide;

    public SlidePuzzleImagesAdapter(Context context, List<Puzzle> puzzles, OnSlidePuzzleImageItemClick callBack) {
        this.mPuzzles = puzzles;
        this.mCallBack = callBack;
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_slide_puzzle_image, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION while the item is being removed; such clicks are dropped
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && !mPuzzles.isEmpty())
                    mCallBack.onSlidePuzzleImageItemClick(position % mPuzzles.size());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Puzzle puzzle = mPuzzles.get(position % mPuzzles.size());
        // The full picture, the one the game loads, so Glide has it cached on a tap
        glide
                .load(puzzle.image.url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big).centerCrop())
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return mPuzzles.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public interface OnSlidePuzzleImageItemClick {
        void onSlidePuzzleImageItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
