/*
 * Shows the details of the video held by the hosting VideoActivity: its description, a date, view
 * and like counts, and three optional lists of activities, challengers and events. onAttach
 * requires the host to implement OnVideoDetailsInteraction. Like clicks and taps on list items are
 * passed to the host, while sharing builds its own send intent. Views are bound in onCreateView
 * and filled at once by initViews, which reads whatever video the host holds at that moment
 * through getVideo. onDestroyView releases the bindings again.
 */
package com.app.kidifun.activity.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.adapter.EventAdapter;
import com.app.kidifun.activity.lives.adapter.EventChallengerAdapter;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.activity.video.adapter.VideoActivityAdapter;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.util.Utils;
import com.app.kidifun.util.itemDecoration.GridSpaceItemDecoration;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsFragment extends Fragment implements VideoActivityAdapter.OnItemInteraction, EventAdapter.OnItemInteraction, EventChallengerAdapter.OnItemInteraction {
   public static final String TAG = VideoDetailsFragment.class.getSimpleName();
   /**
    * Set in onAttach; every like and list click is forwarded through it.
    */
   private OnVideoDetailsInteraction mCallback;
   /**
    * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so there is one
    * per created view.
    */
   private Unbinder unbinder;
   @BindView(R.id.ivViews)
   ImageView ivViews;
   @BindView(R.id.tvViewCount)
   CustomFontTextView tvViewCount;
   @BindView(R.id.tvDate)
   CustomFontTextView tvDate;
   @BindView(R.id.ivLike)
   ImageView ivLike;
   @BindView(R.id.tvLikeCount)
   CustomFontTextView tvLikeCount;
   @BindView(R.id.fabShare)
   FloatingActionButton fabShare;
   @BindView(R.id.tvDescription)
   CustomFontTextView tvDescription;
   @BindView(R.id.rvActivities)
   RecyclerView rvActivities;
   @BindView(R.id.activitiesContainer)
   LinearLayout activitiesContainer;
   @BindView(R.id.rvEvents)
   RecyclerView rvEvents;
   @BindView(R.id.eventsContainer)
   LinearLayout eventsContainer;
   @BindView(R.id.rvChallengers)
   RecyclerView rvChallengers;
   @BindView(R.id.challengersContainer)
   LinearLayout challengersContainer;

   private VideoActivityAdapter mAdapterActivities;
   private EventAdapter mAdapterEvents;
   private EventChallengerAdapter adapterChallengers;
   private LinearLayoutManager layoutManagerChallengers;

   public VideoDetailsFragment() {
   }

   /**
    * The Bundle stays empty because the fragment takes its video from the host activity, not from
    * arguments.
    */
   public static VideoDetailsFragment newInstance() {
      final VideoDetailsFragment fragment = new VideoDetailsFragment();
      final Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final View view = inflater.inflate(R.layout.fragment_video_details, container, false);
      // Binding must come before initViews, which writes into the bound view fields.
      unbinder = ButterKnife.bind(this, view);
      initViews();
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Checking here makes a host without the interface fail as soon as it attaches, not at the
      // first click.
      if (context instanceof OnVideoDetailsInteraction) {
         mCallback = (OnVideoDetailsInteraction) context;
      } else {
         throw new RuntimeException(context.toString()
                 + " must implement OnVideoActivityDetailsInteraction");
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Nulls the bound fields and removes the click listeners so the fragment keeps no references
      // into the destroyed view hierarchy.
      unbinder.unbind();
   }

   /**
    * Each call reads the host's mVideo again; when there is no host or no video it returns a fresh
    * empty Video, so callers never receive null.
    */
   private Video getVideo() {
      if (((VideoActivity) getActivity()) != null
              && ((VideoActivity) getActivity()).mVideo != null) {
         return ((VideoActivity) getActivity()).mVideo;
      } else {
         return new Video();
      }
   }

   @OnClick(R.id.ivLike)
   public void likeClicked() {
      mCallback.onRateVideo();
   }

   @OnClick(R.id.fabShare)
   public void shareClicked() {
      String message = getString(R.string.video_share_message) + " " + "https://youtu.be/" + getVideo().key;

      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.video_share_subject));
      sendIntent.putExtra(Intent.EXTRA_TEXT, message);
      // The chooser lets the user pick the receiving app, with the video_share string as its
      // title.
      startActivity(Intent.createChooser(sendIntent, getString(R.string.video_share)));
   }


   public void initViews() {
      tvDescription.setText(getVideo().description);

      // For the "live" section the date is the scheduled start, else the actual start, else the
      // publish date; any other section always shows the publish date.
      if ("live".equals(getVideo().section)){
         if (getVideo().scheduledStartTime!= null)
            tvDate.setText(Utils.dateToStringVideo(getVideo().scheduledStartTime));
         else if (getVideo().actualStartTime!= null)
            tvDate.setText(Utils.dateToStringVideo(getVideo().actualStartTime));
         else
            tvDate.setText(Utils.dateToStringVideo(getVideo().publishedAt));
      } else {
         tvDate.setText(Utils.dateToStringVideo(getVideo().publishedAt));
      }

      // A null count leaves the layout's own text in place.
      if (getVideo().viewCount != null)
         tvViewCount.setText(VideoHelper.getFormatViews(getVideo().viewCount.intValue()));

      // refreshLikes, called at the end of this method, overwrites this formatted value with the
      // plain number.
      if (getVideo().likeCount != null)
         tvLikeCount.setText(VideoHelper.getFormatViews(getVideo().likeCount.intValue()));

      // Each section hides its own container when it has nothing to show, so the order of these
      // calls does not matter.
      initActivities();
      initChallengers();
      initEvents();
      refreshLikes();
   }

   public void initActivities() {
      // Activities appear in a three-column grid, with eighth_margin spacing both horizontally and
      // vertically.
      if (getVideo().activities.size() > 0) {
         activitiesContainer.setVisibility(View.VISIBLE);
         mAdapterActivities = new VideoActivityAdapter(getContext(), getVideo().activities, VideoDetailsFragment.this);
         rvActivities.setLayoutManager(new GridLayoutManager(getContext(), 3));
         int spaceHeight = getResources().getDimensionPixelSize(R.dimen.eighth_margin);
         rvActivities.addItemDecoration(new GridSpaceItemDecoration(3, spaceHeight, spaceHeight));
         rvActivities.setAdapter(mAdapterActivities);
         rvActivities.setNestedScrollingEnabled(false);
      } else {
         activitiesContainer.setVisibility(View.GONE);
      }
   }

   public void initChallengers() {
      // Challengers use the same condition as initEvents, so the two sections are shown or hidden
      // together.
      if (getVideo().events != null && getVideo().events.size() > 0) {
         challengersContainer.setVisibility(View.VISIBLE);
         List<EventChallenger> users = new ArrayList<>();

         // Collect the challengers of all events, each user only once
         for (int i = 0; i < getVideo().events.size(); i++) {
            Event event = getVideo().events.get(i);
            if (event != null && event.challengers != null) {
               for (EventChallenger c : event.challengers) {
                  boolean found = false;
                  for (EventChallenger cet : users) {
                     if (cet.user.key.equals(c.user.key)) {
                        found = true;
                        break;
                     }
                  }
                  if (!found) {
                     users.add(c);
                  }
               }
            }
         }

         // Glide.with(this) ties image loading to this fragment's lifecycle; the list is handed
         // over with updateData and then refreshed.
         adapterChallengers = new EventChallengerAdapter(Glide.with(this), this);
         layoutManagerChallengers = new LinearLayoutManager(getContext());
         // A horizontal strip that asks for five items to be prefetched.
         layoutManagerChallengers.setOrientation(LinearLayoutManager.HORIZONTAL);
         layoutManagerChallengers.setInitialPrefetchItemCount(5);
         rvChallengers.setLayoutManager(layoutManagerChallengers);
         rvChallengers.setAdapter(adapterChallengers);
         rvChallengers.setNestedScrollingEnabled(false);

         adapterChallengers.updateData(users);
         adapterChallengers.notifyDataSetChanged();

      } else {
         challengersContainer.setVisibility(View.GONE);
      }
   }

   public void initEvents() {
      if (getVideo().events != null && getVideo().events.size() > 0) {
         eventsContainer.setVisibility(View.VISIBLE);
         // The adapter gets the video's events list itself, so click positions index into
         // getVideo().events.
         mAdapterEvents = new EventAdapter(getContext(), getVideo().events, VideoDetailsFragment.this);
         LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         rvEvents.setLayoutManager(layoutManager);
         rvEvents.setAdapter(mAdapterEvents);
         rvEvents.setNestedScrollingEnabled(false);

      } else {
         eventsContainer.setVisibility(View.GONE);
      }
   }

   /**
    * Writes the like count as a plain decimal string; a null count leaves the current text
    * unchanged.
    */
   public void refreshLikes() {
      if (getVideo().likeCount != null) {
         tvLikeCount.setText(getVideo().likeCount + "");
      }
   }

   @Override
   public void onActivityClick(Integer position) {
      // The adapter's Integer position is unboxed into the int parameter of the host callback.
      mCallback.onGoToActivity(position);
   }

   @Override
   public void onEventClick(Integer position) {
      mCallback.onGoToEvent(position);
   }

   @Override
   public void onChallengerClicked(EventChallenger challenger) {
      mCallback.onChallengerClicked(challenger);
   }

   /**
    * Implemented by the host activity; the positions index the video's activities and events
    * lists.
    */
   public interface OnVideoDetailsInteraction {
      void onRateVideo();

      void onGoToActivity(int position);

      void onGoToEvent(int position);

      void onChallengerClicked(EventChallenger challenger);
   }
}
