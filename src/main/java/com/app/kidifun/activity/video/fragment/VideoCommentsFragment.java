/*
 * Shows a video's comment threads and pages more in as the user nears the end of the list. The
 * list, the next-page token and the loading flag all live on the host VideoActivity. This fragment
 * reads them and tells the host, through OnVideoCommentsInteraction, when to fetch a first page, a
 * refresh or the next page. The host answers with onCommentsRefreshed, onCommentsDisabled,
 * showLoaderMore and addPostedComment, which update the adapter, the spinner, the refresh icon and
 * the swipe indicator. A tap on item 0 starts writing a comment.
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
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.adapter.VideoCommentsAdapter;
import com.app.kidifun.model.comment.VideoCommentThread;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentsFragment extends Fragment implements VideoCommentsAdapter.OnVideoCommentInteraction{

    public static final String TAG = VideoCommentsFragment.class.getSimpleName();

    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.tvCommentsDisabled)
    CustomFontTextView tvCommentsDisabled;

    private LinearLayoutManager mLayoutManager;
    private Unbinder unbinder;
    private OnVideoCommentsInteraction mCallback;
    private VideoCommentsAdapter mAdapter;

    public VideoCommentsFragment() {
        // Required empty public constructor
    }

    public static VideoCommentsFragment newInstance() {
        VideoCommentsFragment fragment = new VideoCommentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without an activity this returns a new empty list, so any change made to it is lost.
     */
    private List<VideoCommentThread> getComments(){
        if((VideoActivity)getActivity() != null)
            return ((VideoActivity)getActivity()).mVideoCommentThreads;

        return new ArrayList<>();
    }

    /**
     * A null token is what stops paging in the scroll listener below.
     */
    private String getNextPageToken(){
        if((VideoActivity)getActivity() != null)
            return ((VideoActivity)getActivity()).commentsNextPageToken;

        return "";
    }

    private boolean isLoadingComments(){
        if((VideoActivity)getActivity() != null)
            return ((VideoActivity)getActivity()).isLoadingComments;

        return false;
    }

    /**
     * Clears the shared list and redraws before asking the host for a fresh first page; passing
     * isRefresh true makes onCommentsRefreshed hide the spinner when the data arrives.
     */
    @OnClick(R.id.ivRefresh)
    public void refreshClicked(){
        showProgressBar();
        getComments().clear();
        mAdapter.notifyDataSetChanged();
        mCallback.onApiGetComments(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();

        // When the list is empty on first open, the first fetch starts here; comments the activity
        // already holds are shown directly.
        if(getComments().size() == 0) {
            showProgressBar();
            mCallback.onApiGetComments(true);
        }else
            hideProgressBar();
        return view;
    }


    //region UI
    private void showProgressBar(){
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner tint is applied again each time the spinner is shown.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    private void hideProgressBar(){
        // Hides the spinner and the refresh icon together with their container.
        progressBarLayout.setVisibility(View.GONE);
    }

    private void initViews(){

        // The disabled notice starts hidden; only onCommentsDisabled reveals it.
        tvCommentsDisabled.setVisibility(View.GONE);

        mAdapter = new VideoCommentsAdapter(getContext(), getComments(), this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(mLayoutManager);
        rvComments.setAdapter(mAdapter);
        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested when a token exists, no request is in flight, and the
                // list holds at most 7 more items than the last visible position. With 20
                // comments, a last visible position of 13 gives 20 <= 20, which triggers loading.
                if(getNextPageToken() != null && !isLoadingComments() && getComments().size() <= ((mLayoutManager.findLastVisibleItemPosition()) + 7)){
                    mCallback.onApiGetComments(false);
                }
            }
        });
        // Pull-to-refresh takes the same path as the refresh icon.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshClicked();
            }
        });
    }

    public void showRefreshButton(){
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnVideoCommentsInteraction)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoCommentsInteraction");
        }
        mCallback = (OnVideoCommentsInteraction) context;
    }

    /**
     * Both arguments go straight to notifyItemRangeInserted as start and count. The swipe
     * indicator is always cleared, while the progress layout is hidden only after a refresh.
     */
    public void onCommentsRefreshed(boolean isRefresh, int lastVisiblePos, int currentSize){
        mAdapter.notifyItemRangeInserted(lastVisiblePos, currentSize);
        if(isRefresh) {
            hideProgressBar();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onCommentsDisabled(){
        tvCommentsDisabled.setVisibility(View.VISIBLE);
        hideProgressBar();
    }

    /**
     * Notifies the adapter about the list's current last index, as inserted when isShowing is true
     * and as removed otherwise; the host changes the list itself.
     */
    public void showLoaderMore(boolean isShowing){
        if(isShowing)
            mAdapter.notifyItemInserted(getComments().size() -1);
        else
            mAdapter.notifyItemRemoved(getComments().size() -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCommentItemClick(int pos) {
        // Only a tap on position 0 does anything: it asks the host to start writing a comment.
        if(pos == 0)
            mCallback.onCommentVideo();
    }
    //endregion

    public void refreshCommentConnectedUser(){
        // Redraws only item 0, the row whose tap starts writing a comment.
        mAdapter.notifyItemChanged(0);
    }

    public void addPostedComment(VideoCommentThread comment){
        // Inserting at index 1 keeps item 0 in first place; the list must already hold at least
        // one item, or List.add throws IndexOutOfBoundsException.
        getComments().add(1, comment);
        mAdapter.notifyDataSetChanged();
    }


    public interface OnVideoCommentsInteraction{
        /**
         * isRefresh is true for a first page or a refresh, and false for a next page requested by
         * scrolling.
         */
        void onApiGetComments(boolean isRefresh);
        void onCommentVideo();
    }


}
