/*
 * Shows ended quiz events as rows with a name, a thumbnail and either the question count or the
 * player's saved score. The adapter reads from a list that the caller owns and keeps, so the
 * caller's changes to that list appear after it calls a notify method. Taps go back by position
 * through the OnItemInteraction callback. Thumbnails load through one Glide request manager
 * created with the adapter.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GameQuizAdapter extends RecyclerView.Adapter<GameQuizAdapter.ViewHolder> {

    public static final String TAG = GameQuizAdapter.class.getSimpleName();

    private Context mContext;
    private List<EventRaw> mData;
    private OnItemInteraction mCallBack;
    private RequestManager glide;


    public GameQuizAdapter(Context mContext, List<EventRaw> mData, OnItemInteraction mCallBack) {
        this.mContext = mContext;
        this.mData = mData;
        this.mCallBack = mCallBack;

        // Tied to the given context, so image loads follow that context's lifecycle.
        this.glide = Glide.with(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_quiz, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        // Set once per holder; the position is read at tap time because a recycled holder may now
        // show a different item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION occurs when the item was removed or the layout is pending, so the
                // tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onEventClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        EventRaw eventRaw = mData.get(position);

        holder.tvName.setText(eventRaw.name);

        // Both branches set the visibility of all three views because holders are reused and may
        // still carry the other state. For a score of 7 on 10 questions the row reads 7/10 and the
        // bar shows 7 of max 10.
        if (eventRaw.userScore != null) {
            holder.tvQuestionCount.setVisibility(View.INVISIBLE);

            holder.tvScore.setVisibility(View.VISIBLE);
            holder.pbPercentage.setVisibility(View.VISIBLE);
            holder.tvScore.setText(eventRaw.userScore+"/"+eventRaw.questions.size());
            holder.pbPercentage.setMax(eventRaw.questions.size());
            // userScore is unboxed to long and then narrowed to int for the progress bar.
            holder.pbPercentage.setProgress((int)(long)eventRaw.userScore);
        } else {
            holder.tvQuestionCount.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the row's layout space the same in both states.
            holder.pbPercentage.setVisibility(View.INVISIBLE);
            holder.tvScore.setVisibility(View.INVISIBLE);
            holder.tvQuestionCount.setText(eventRaw.questions.size() + " " + mContext.getString(R.string.quiz_questions));
        }

        // The thumbnail address is built from the event's video field, and the grey placeholder
        // shows until the image arrives.
        glide.load("https://i.ytimg.com/vi/" + eventRaw.video + "/mqdefault.jpg")
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_rectangle_grey))
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemInteraction {

        public void onEventClick(Integer position);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        CustomFontTextView tvName;
        @BindView(R.id.tvQuestionCount)
        CustomFontTextView tvQuestionCount;
        @BindView(R.id.tvScore)
        CustomFontTextView tvScore;
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.mainContainer)
        LinearLayout mainContainer;
        @BindView(R.id.pbPercentage)
        ProgressBar pbPercentage;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
