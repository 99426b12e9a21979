/*
 * Renders a leaderboard of EventScore rows in a RecyclerView. Each row shows the rank, the score
 * out of a fixed total, the average answer time in seconds, the nickname and a member badge. The
 * Firebase user id is read once in the constructor, and during binding the row whose user key
 * matches it is painted yellow. Tapping a row passes its current adapter position to
 * OnEventScoresInteraction.
 */
package com.app.kidifun.activity.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.event.EventScore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class EventScoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = EventScoresAdapter.class.getSimpleName();

    private Context mContext;
    private List<EventScore> mData;
    private OnEventScoresInteraction mCallback;
    /**
     * This value is the denominator of every score line: score 7 with a total of 10 prints "7/10".
     * It is fixed at construction.
     */
    private Integer mPointsTotal;

    /**
     * Stays null when nobody is signed in at construction. In that case no row matches, since
     * equals(null) returns false.
     */
    private String userKey;

    public EventScoresAdapter(Context context, int pointsTotal, List<EventScore> items, OnEventScoresInteraction callback) {
        mContext = context;
        mData = items;
        mPointsTotal = pointsTotal;
        mCallback = callback;

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(firebaseUser != null) {
            userKey = firebaseUser.getUid();
        }
    }

    public interface OnEventScoresInteraction {
        void onUserClicked(Integer position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_event_score, parent, false);
        final RecyclerView.ViewHolder viewHolder = new ViewHolderItem(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at click time keeps it correct after the holder has been
                // recycled. NO_POSITION, reported while a row is being removed, is skipped.
                int position = viewHolder.getAdapterPosition();
                if(position != RecyclerView.NO_POSITION) {
                    mCallback.onUserClicked(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventScore eventScore = mData.get(position);

        ViewHolderItem viewHolder = (ViewHolderItem) holder;

        // Concatenating with "" turns the rank into text for setText.
        viewHolder.tvPosition.setText("" + eventScore.position);
        viewHolder.tvScore.setText(eventScore.score + "/" + mPointsTotal);

        // Dividing the total time by the number of answers gives the average per answer, and
        // dividing by 1000 turns it into seconds. For example, time 4500 with 3 answers gives
        // 1500, which prints as "1.500s". String.format uses the default locale, so the decimal
        // separator may be a comma.
        float timeAverage = (eventScore.time / eventScore.answerCount) / 1000.0F;
        viewHolder.tvTime.setText(String.format("%.3f", timeAverage) + "s");

        if(eventScore.user != null) {
            // The row of the signed-in user is highlighted. Every other row is reset to
            // transparent because recycled holders keep the previous colour.
            if(eventScore.user.key.equals(userKey)) {
                viewHolder.backgroundContainer.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
            } else {
                viewHolder.backgroundContainer.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            }
            viewHolder.tvUserName.setText("" + eventScore.user.nickname);
            // kidifun is tested for null first, so a missing flag hides the badge instead of
            // failing on unboxing.
            if(eventScore.user.kidifun != null && eventScore.user.kidifun) {
                viewHolder.ivKidifunMember.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivKidifunMember.setVisibility(View.GONE);
            }
        } else {
            // A row whose user is null gets the same resets as a normal row, plus the "user
            // deleted" string in place of a nickname.
            viewHolder.backgroundContainer.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            viewHolder.ivKidifunMember.setVisibility(View.GONE);
            viewHolder.tvUserName.setText(mContext.getString(R.string.event_user_deleted));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tvScore) TextView tvScore;
        @BindView(R.id.tvPosition) TextView tvPosition;
        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.ivKidifunMember) ImageView ivKidifunMember;
        @BindView(R.id.backgroundContainer) FrameLayout backgroundContainer;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
