/*
 * Shows a video's live chat messages inside the host VideoActivity, reading the message list from
 * that activity's field on each access. The host must implement OnLiveChatInteraction. The
 * fragment asks the host to fetch chats or to open message writing, and the host reports results
 * back through refreshLiveChatsList and addPostedLiveChat. A spinner shows until the first
 * messages arrive, and a refresh icon replaces it after a failed fetch. A floating button offers a
 * jump to the newest message whenever the list is not scrolled near its end.
 */
package com.app.kidifun.activity.video.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.adapter.VideoChatAdapter;
import com.app.kidifun.activity.video.adapter.VideoCommentsAdapter;
import com.app.kidifun.model.chat.LiveChatMessage;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class VideoChatFragment extends Fragment implements VideoCommentsAdapter.OnVideoCommentInteraction {

    public static final String TAG = VideoChatFragment.class.getSimpleName();

    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.fabScrollToBottom)
    FloatingActionButton fabScrollToBottom;

    @BindView(R.id.rvLiveChats)
    RecyclerView rvLiveChats;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.ivUserThumbnail)
    ImageView ivUserThumbnail;

    @BindView(R.id.tvComment)
    CustomFontTextView tvComment;

    private LinearLayoutManager mLayoutManager;
    private Unbinder unbinder;
    private VideoChatAdapter mAdapter;
    private OnLiveChatInteraction mCallback;

    public VideoChatFragment() {
        // Required empty public constructor
    }

    /**
     * Tapping the bottom bar asks the host to open message writing; mCallback is set in onAttach,
     * so this needs the fragment to be attached.
     */
    @OnClick(R.id.bottomContainer)
    public void notConnectedClicked(){
        mCallback.onWriteChatMessage();
    }

    @OnClick({R.id.fabScrollToBottom})
    public void fabScrollToBottomClicked(){
        // Scrolls to the last index: with 12 messages that is position 11.
        rvLiveChats.smoothScrollToPosition(getLiveChats().size() -1);
    }

    public static VideoChatFragment newInstance() {
        VideoChatFragment fragment = new VideoChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private List<LiveChatMessage> getLiveChats(){
        // With no activity attached, the result is null.
        if((VideoActivity)getActivity() != null) {
            return ((VideoActivity) getActivity()).mVideoLiveChats;
        }
        return null;
    }

    @OnClick(R.id.ivRefresh)
    public void refreshClicked(){
        mCallback.onGetLiveChats();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_live_chat, container, false);
        // Views must be bound before initUi, which uses the bound fields; the Unbinder kept here
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    //region UI
    private void showProgressBar(){
        // Shows the spinner and removes the refresh icon from the layout, while the enclosing
        // progressBarLayout stays visible.
        progressBar.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
    }
    /**
     * Failure state: the refresh icon appears tinted with the primary colour, and the spinner goes
     * INVISIBLE, so it keeps its space in the layout.
     */
    public void showRefreshButton(){
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void hideProgressBar(){
        // Hides the whole container, spinner and refresh icon together; nothing in this class
        // makes it visible again.
        progressBarLayout.setVisibility(View.GONE);
    }

    private void initUi(){
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // The account photo is loaded, cropped to a circle, only when the YouTube setting is on
        // and a Firebase user is signed in; with the setting on but no user, the thumbnail keeps
        // whatever the layout gave it.
        if(UserHelper.getYoutubeEnabled(getContext())){
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if(currentUser != null)
                Glide.with(getContext()).load(currentUser.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform()).into(ivUserThumbnail);
        }else{
            ivUserThumbnail.setImageDrawable(getResources().getDrawable(R.drawable.user_placeholder));
        }

        // The adapter receives the activity's list, so the later notify calls describe changes the
        // host has made to that list.
        mAdapter = new VideoChatAdapter(getContext(), getLiveChats());
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLiveChats.setLayoutManager(mLayoutManager);
        rvLiveChats.setAdapter(mAdapter);
        rvLiveChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button hides when the last fully visible row is the final or second-to-last
                // message: with 10 messages, positions 9 or 8 hide it and position 7 shows it.
                int lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if(lastVisiblePosition == getLiveChats().size() -1 || lastVisiblePosition == getLiveChats().size() -2)
                    fabScrollToBottom.hide();
                else
                    fabScrollToBottom.show();
            }
        });

        // Starts hidden until a scroll or an unseen insert shows it.
        fabScrollToBottom.hide();

        // An empty list means chats are still loading, so the spinner stays up until
        // refreshLiveChatsList reports success.
        if(getLiveChats().size() == 0)
            showProgressBar();
        else
            hideProgressBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks OnLiveChatInteraction fails at once, so mCallback is set
        // before any click handler can run.
        if (!(context instanceof OnLiveChatInteraction)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnLiveChatInteraction");
        }
        mCallback = (OnLiveChatInteraction) context;
    }

    /**
     * Called by the host after a fetch; positionStart and itemCount describe messages already
     * appended to the activity's list.
     */
    public void refreshLiveChatsList(boolean success, int positionStart, int itemCount){
        if(success){
            hideProgressBar();
            if(itemCount > 0) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                // Auto-scrolls only when the user was viewing the previous last message. With 5
                // old messages and 3 new ones (positionStart 5), a last visible position of 4
                // scrolls to position 7; any other position shows the jump button instead.
                if(mLayoutManager.findLastCompletelyVisibleItemPosition() == positionStart -1)
                    rvLiveChats.smoothScrollToPosition(getLiveChats().size() -1);
                else
                    fabScrollToBottom.show();
            }
        }else{
            showRefreshButton();
        }
    }

    public void addPostedLiveChat(LiveChatMessage liveChat){
        // A null argument means nothing is done; otherwise the whole list is redrawn and jumps,
        // without animation, to the newest entry.
        if(liveChat != null) {
            mAdapter.notifyDataSetChanged();
            rvLiveChats.scrollToPosition(getLiveChats().size() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners so the fragment no longer refers
        // to the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onCommentItemClick(int pos) {

    }

    //endregion

    public interface OnLiveChatInteraction{
        /**
         * The refresh icon invokes onGetLiveChats, and the bottom bar invokes onWriteChatMessage.
         */
        void onGetLiveChats();
        void onWriteChatMessage();
    }
}
