/*
 * Shows the details of one video activity and a paged grid of user creations for it. The activity
 * model arrives through the arguments built by newInstance and is read in onCreate. onCreateView
 * binds the views, fills them through initViews, then starts the first Firestore query; the
 * load-more card continues from the lastVisible cursor. Tapping a creation opens an overlay whose
 * heart updates the stored user first, then calls a REST service with a Firebase ID token and
 * reverts on failure. The host must implement OnVideoActivityDetailsInteraction and be a
 * VideoActivity, whose isCreationOpened flag the overlay sets.
 */
package com.app.kidifun.activity.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.creations.CreationsHelper;
import com.app.kidifun.activity.templates.VideoTemplatesActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.activity.video.adapter.CreationAdapter;
import com.app.kidifun.activity.video.adapter.TemplatesAdapter;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.creation.CreationRaw;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFavoriteCreation;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoFilter;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the listener to both adapters it builds, so adapter clicks arrive in
 * onCreationClick, onCreationClicked and onAddCreationClicked below; the host activity receives
 * the outward actions through mCallback.
 */
public class VideoActFragment extends Fragment implements
        TemplatesAdapter.OnVideoTemplateLInkInteraction,
        CreationAdapter.OnCreationInteraction {

    // /////////////////////////////////////
    //
    // CONSTANTS DECLARATIONS
    //
    // /////////////////////////////////////

    public static final String TAG = VideoActFragment.class.getSimpleName();

    /**
     * Page sizes for the creations grid: the first query asks for 11 documents and each load-more
     * query for 16. processQueryResult compares the returned count with the matching size to
     * decide whether another page may exist.
     */
    private static final int API_CREATIONS_FIRST_POOL_SIZE = 11;
    private static final int API_CREATIONS_OTHERS_POOL_SIZE = 16;


    // /////////////////////////////////////
    //
    // MEMBERS DECLARATIONS
    //
    // /////////////////////////////////////

    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.ivCategory)
    ImageView ivCategory;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.ivCost)
    ImageView ivCost;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.ivDuration)
    ImageView ivDuration;
    @BindView(R.id.tvDifficulty)
    TextView tvDifficulty;
    @BindView(R.id.ivDifficulty)
    ImageView ivDifficulty;

    @BindView(R.id.ivThumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvEquipmentTitle)
    TextView tvEquipmentTitle;
    @BindView(R.id.ivIncreasePeopleCount)
    ImageView ivIncreasePeopleCount;
    @BindView(R.id.ivDecreasePeopleCount)
    ImageView ivDecreasePeopleCount;
    @BindView(R.id.equipmentItemsContainer)
    LinearLayout equipmentItemsContainer;
    @BindView(R.id.videoEquipmentContainer)
    LinearLayout videoEquipmentContainer;

    @BindView(R.id.rvTemplateLinks)
    RecyclerView rvTemplateLinks;
    @BindView(R.id.templateLinksContainer)
    LinearLayout templateLinksContainer;

    @BindView(R.id.progressBarCreation)
    ProgressBar progressBarCreation;
    @BindView(R.id.progressBarCreations)
    ProgressBar progressBarCreations;
    /**
     * Shown only when the first creations query succeeds with zero documents; hidden again as soon
     * as a non-empty first page arrives.
     */
    @BindView(R.id.tvBeTheFirstCreator)
    CustomFontTextView tvBeTheFirstCreator;
    @BindView(R.id.rvCreations)
    RecyclerView rvCreations;
    @BindView(R.id.creationsContainer)
    LinearLayout creationsContainer;
    @BindView(R.id.tvLoadMoreCreations)
    CustomFontTextView tvLoadMoreCreations;
    /**
     * Load-more card; processQueryResult makes it visible only after a full page, and
     * loadMoreCreations hides it while a page is loading.
     */
    @BindView(R.id.cvLoadMoreCreations)
    CardView cvLoadMoreCreations;

    @BindView(R.id.ivSelectedPicture)
    ImageView ivSelectedPicture;
    /**
     * Full-screen overlay for one picture; its visibility mirrors the host's isCreationOpened
     * flag, set in showSelectedCreation and cleared in hideSelectedCreation.
     */
    @BindView(R.id.selectedPictureContainer)
    RelativeLayout selectedPictureContainer;
    /**
     * Author and likes strip of the overlay; hidden when the overlay shows the activity's own
     * thumbnail, which has no author or likes.
     */
    @BindView(R.id.selectedPictureBottomLayout)
    RelativeLayout selectedPictureBottomLayout;
    @BindView(R.id.tvSelectedPictureUserName)
    TextView tvSelectedPictureUserName;
    @BindView(R.id.tvSelectedPictureLikes)
    TextView tvSelectedPictureLikes;
    @BindView(R.id.cvCreation)
    CardView cvCreation;

    @BindView(R.id.costContainer)
    LinearLayout costContainer;
    @BindView(R.id.difficultyContainer)
    LinearLayout difficultyContainer;
    @BindView(R.id.categoryContainer)
    LinearLayout categoryContainer;
    @BindView(R.id.durationContainer)
    LinearLayout durationContainer;
    @BindView(R.id.equipmentContainer)
    LinearLayout equipmentContainer;

    @BindView(R.id.scInfo)
    NestedScrollView scInfo;
    /**
     * Heart button whose icon updateLikeStatus switches between red and grey from the stored
     * user's favorite list.
     */
    @BindView(R.id.fabFavoriteCreation)
    FloatingActionButton fabFavoriteCreation;
    @BindView(R.id.fabPlay)
    FloatingActionButton fabPlay;
    /**
     * Opens the author's profile when the creation has a user, or starts a claim when it only has
     * a name; icon and tint are chosen in showSelectedCreation.
     */
    @BindView(R.id.fabActionCreation)
    FloatingActionButton fabActionCreation;

    private CreationAdapter mAdapterCreations;
    private TemplatesAdapter mAdapterTemplates;

    private VideoAct mVideoAct;
    private Unbinder unbinder;
    /**
     * Creation currently shown in the overlay. revertCreationLikeFailed compares against it by
     * reference to decide whether the visible like count must be refreshed.
     */
    private Creation creationSelected;
    /**
     * Set in onAttach before any view exists, so every click handler can use it without a null
     * check.
     */
    private OnVideoActivityDetailsInteraction mCallback;
    /**
     * Only the most recent add and remove calls are kept, so that onDestroy can cancel them; a new
     * like or unlike overwrites the previous reference.
     */
    private Call<Void> callAddFavoriteCreation;
    private Call<Void> callRemoveFavoriteCreation;

    // /////////////////////////////////////
    //
    // LAYOUT INTERACTION
    //
    // /////////////////////////////////////

    @OnClick(R.id.cvLoadMoreCreations)
    public void loadMoreCreationsClicked() {
        // Fetches the next page after lastVisible; the card is only visible once a full page has
        // set that cursor.
        loadMoreCreations();
    }

    @OnClick(R.id.fabActionCreation)
    public void actionCreationClicked() {
        // Does nothing until a creation has been opened. The activity back-reference is attached
        // before handing the creation to the host; a creation with a user leads to that user's
        // profile by key, otherwise the host is asked to claim it.
        if (creationSelected != null) {
            creationSelected.activity = mVideoAct;
            if (creationSelected.user != null) {
                mCallback.onShowUserProfile(creationSelected.user.key);
            } else {
                mCallback.onClaimCreation(creationSelected);
            }
        }
    }

    @OnClick(R.id.fabFavoriteCreation)
    public void favoriteClicked() {
        // Liking needs both a stored app user and a non-anonymous Firebase user; anyone else is
        // sent to sign-in. The local state is changed optimistically before the server call, and
        // onLikeCreation checks the same conditions again before fetching a token.
        User connectedUser = UserHelper.getConnectedUser(getContext());
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (connectedUser != null && firebaseUser != null && !firebaseUser.isAnonymous()) {

            if (creationSelected != null) {

                if (connectedUser.isFavoriteCreation(creationSelected.key)) {
                    connectedUser.removeFavoriteCreation(creationSelected.key);
                    updateLikeCount(creationSelected, false);
                    onLikeCreation(creationSelected, false);
                } else {
                    connectedUser.addFavoriteCreation(creationSelected.key);
                    updateLikeCount(creationSelected, true);
                    onLikeCreation(creationSelected, true);
                }

                // Shows the count already adjusted by updateLikeCount; a failed server call later
                // restores it through revertCreationLikeFailed.
                tvSelectedPictureLikes.setText(creationSelected.likes + "");
                // The toggled favorite list must be stored before updateLikeStatus, because that
                // method reads the user back through UserHelper rather than using this local
                // instance.
                UserHelper.setConnectedUser(getContext(), connectedUser);
                updateLikeStatus(creationSelected.key);
            }

        } else {
            goToSignIn();
        }
    }

    @OnClick(R.id.ivDecreasePeopleCount)
    public void decreasePeopleClicked() {
        // Keeps the people count at one or more: from 1 the button does nothing, from 3 it
        // rescales to 2.
        if (mVideoAct.peopleCount > 1) {
            recalculateProportions(mVideoAct.peopleCount - 1);
        }
    }

    @OnClick(R.id.ivIncreasePeopleCount)
    public void increasePeopleClicked() {
        // No upper limit; each tap rescales every equipment quantity from the current count to the
        // next one.
        recalculateProportions(mVideoAct.peopleCount + 1);
    }

    @OnClick(R.id.fabPlay)
    public void playClicked() {
        // The host seeks or starts playback at the activity's time code; this fragment does not
        // play video itself.
        mCallback.onPlayVideo(mVideoAct.timeCode);
    }

    @OnClick(R.id.ivThumbnail)
    public void activityImageClicked() {

        // Wraps the activity image in an empty Creation so the same overlay can display it; the
        // bottom strip is hidden because this creation has no author, key or likes.
        Creation creation = new Creation();
        creation.image = mVideoAct.image;
        selectedPictureBottomLayout.setVisibility(View.GONE);
        showSelectedCreation(creation);
    }

    @OnClick(R.id.ivSelectedPicture)
    public void selectedPictureClicked() {
        // Tapping the picture, its container or the author name each simply closes the overlay.
        hideSelectedCreation();
    }

    @OnClick(R.id.selectedPictureContainer)
    public void selectedPictureContainerClicked() {
        hideSelectedCreation();
    }

    @OnClick(R.id.tvSelectedPictureUserName)
    public void tvSelectedPictureUserNameClicked() {
        hideSelectedCreation();
    }

    // //////////////////////////////////////////
    //
    // CONSTRUCTION
    //
    // //////////////////////////////////////////

    public VideoActFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the activity under "intent_object", the same key onCreate reads, so the model
     * survives fragment recreation through the arguments bundle.
     */
    public static VideoActFragment newInstance(VideoAct videoAct) {
        VideoActFragment fragment = new VideoActFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_object", videoAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mVideoAct is set only here; initViews and every click handler dereference it.
            mVideoAct = (VideoAct) getArguments().getSerializable("intent_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews touches them, and initViews must
        // build the creations adapter before getCreations, whose result handler notifies that
        // adapter.
        View view = inflater.inflate(R.layout.fragment_video_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        getCreations();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the callback interface, since every action
        // here is forwarded through mCallback.
        if (!(context instanceof OnVideoActivityDetailsInteraction)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnUserProfileInteractionListener");
        }
        mCallback = (OnVideoActivityDetailsInteraction) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the Firestore callbacks check isAdded or getView
        // before touching views for results that arrive later.
        unbinder.unbind();
    }

    private Video getVideo() {
        // Reads shared state straight from the host, so this cast requires the fragment to be
        // hosted by VideoActivity.
        return ((VideoActivity) getActivity()).mVideo;
    }

    private User getUser() {
        return ((VideoActivity) getActivity()).mUser;
    }

    // //////////////////////////////////////////
    //
    // CONTROLLER
    //
    // //////////////////////////////////////////

    public void initViews() {

        // Tints both indeterminate spinners with the primary color; SRC_ATOP keeps the drawable's
        // shape and replaces only its color.
        progressBarCreation.getIndeterminateDrawable().setColorFilter(getResources()
                .getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        progressBarCreations.getIndeterminateDrawable().setColorFilter(getResources()
                .getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        if (mVideoAct.category != null) {
            // Each attribute maps to a filter group (0 category, 1 cost, 2 duration, 3 difficulty)
            // whose entry supplies the icon and label. A missing attribute makes its tile
            // INVISIBLE rather than GONE, so the tile still takes its space and the others keep
            // their positions.
            VideoFilter filterItem = VideoHelper.getVideoFilter(0, VideoHelper.getActivityCategoryId(mVideoAct.category));
            ivCategory.setImageDrawable(getContext().getResources().getDrawable(filterItem.drawableId));
            tvCategory.setText(getContext().getString(filterItem.nameId));
        } else {
            categoryContainer.setVisibility(View.INVISIBLE);
        }

        if (mVideoAct.cost != null) {
            VideoFilter filterItem = VideoHelper.getVideoFilter(1, VideoHelper.getCostCategory(mVideoAct.cost));
            ivCost.setImageDrawable(getContext().getResources().getDrawable(filterItem.drawableId));
            tvCost.setText(getContext().getString(filterItem.nameId));
        } else {
            costContainer.setVisibility(View.INVISIBLE);
        }

        if (mVideoAct.duration != null) {
            // The duration bucket depends on the section derived from the category, while the
            // label below shows the formatted raw duration rather than the filter's name.
            VideoFilter filterItem = VideoHelper.getVideoFilter(2, VideoHelper.getDurationCategory(mVideoAct.duration, VideoHelper.getActivitySection(mVideoAct.category)));
            ivDuration.setImageDrawable(getContext().getResources().getDrawable(filterItem.drawableId));
            tvDuration.setText(VideoHelper.getTimeVideoText(mVideoAct.duration));
        } else {
            durationContainer.setVisibility(View.INVISIBLE);
        }

        if (mVideoAct.difficulty != null) {
            VideoFilter filterItem = VideoHelper.getVideoFilter(3, VideoHelper.getDifficultyCategory(mVideoAct.difficulty));
            ivDifficulty.setImageDrawable(getContext().getResources().getDrawable(filterItem.drawableId));
            tvDifficulty.setText(getContext().getString(filterItem.nameId));
        } else {
            difficultyContainer.setVisibility(View.INVISIBLE);
        }

        Glide.with(getContext())
                .load(mVideoAct.image.mediumUrl)
                .into(ivThumbnail);

        // Starts with the overlay closed, which also resets the host's isCreationOpened flag.
        hideSelectedCreation();

        initEquipments(mVideoAct);
        initNotice(mVideoAct);
        initTemplates(mVideoAct);
        initCreations(mVideoAct);
    }

    private void initTemplates(VideoAct videoAct) {
        // Shows the horizontal template strip only when the activity has templates; nested
        // scrolling is disabled so the strip does not fight the outer scroll view.
        if (videoAct.templates.size() > 0) {
            mAdapterTemplates = new TemplatesAdapter(getContext(), videoAct.templates, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvTemplateLinks.setLayoutManager(mLayoutManager);
            rvTemplateLinks.setAdapter(mAdapterTemplates);
            rvTemplateLinks.setNestedScrollingEnabled(false);
            templateLinksContainer.setVisibility(View.VISIBLE);
        } else {
            templateLinksContainer.setVisibility(View.GONE);
        }
    }

    // //////////////////////////////////////////
    //
    // CREATION
    //
    // //////////////////////////////////////////

    private GridLayoutManager mLayoutManager;
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference creationsRef = firestore.collection("creations");
    Query queryCreation;
    private boolean mLoadingStarted;
    private boolean isLastItemReached = false;
    private DocumentSnapshot lastVisible;

    private void initCreations(VideoAct videoAct) {

        // The list is cleared and given a null entry at index 0 before any creation is loaded, so
        // loaded creations always begin at position 1. The list belongs to mVideoAct itself, which
        // onCreationClick later passes whole to VideoTemplatesActivity.
        videoAct.creations.clear();
        videoAct.creations.add(null);
        mAdapterCreations = new CreationAdapter(getContext(), videoAct.creations, this);
        // Four-column grid; like the template strip, it leaves scrolling to the enclosing
        // NestedScrollView.
        mLayoutManager = new GridLayoutManager(getContext(), 4);
        rvCreations.setLayoutManager(mLayoutManager);
        rvCreations.setAdapter(mAdapterCreations);
        rvCreations.setNestedScrollingEnabled(false);

        creationsContainer.setVisibility(View.VISIBLE);
        tvBeTheFirstCreator.setVisibility(View.GONE);
    }

    /**
     * Changes the count in place by one in either direction, for example 5 becomes 6 on a like and
     * back to 5 on a revert. A null count is left null, and no lower bound is applied.
     */
    public void updateLikeCount(Creation creation, boolean isPositive) {
        if (creation.likes != null) {

            if (isPositive) {
                creation.likes = creation.likes + 1;
            } else {
                creation.likes = creation.likes - 1;
            }
        }
    }

    private void showSelectedCreation(Creation selectedCreation) {
        // The spinner stays up until Glide reports the image ready; the listener hides it only in
        // onResourceReady.
        progressBarCreation.setVisibility(View.VISIBLE);
        ((VideoActivity) getActivity()).isCreationOpened = true;
        creationSelected = selectedCreation;
        selectedPictureContainer.setVisibility(View.VISIBLE);

        // A registered user shows the nickname with a yellow people button that leads to the
        // profile; a non-empty plain userName shows the capitalized name with a red claim button.
        // When neither is present, the name and button keep whatever the previous overlay set.
        if (selectedCreation.user != null) {
            tvSelectedPictureUserName.setText(selectedCreation.user.nickname);
            fabActionCreation.setImageDrawable(getResources().getDrawable(R.drawable.ic_people));
            fabActionCreation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
        } else if (selectedCreation.userName != null && selectedCreation.userName.length() > 0) {
            // Upper-cases only the first character, so "luna" is shown as "Luna"; the length check
            // above keeps substring from failing on an empty name.
            tvSelectedPictureUserName.setText(selectedCreation.userName.substring(0, 1).toUpperCase() + selectedCreation.userName.substring(1));
            fabActionCreation.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            fabActionCreation.setImageDrawable(getResources().getDrawable(R.drawable.ic_revendication));

        }

        updateLikeStatus(selectedCreation.key);
        tvSelectedPictureLikes.setText(selectedCreation.likes + "");

        // Clearing first prevents the previously opened picture from flashing while the new one
        // loads behind the placeholder.
        Glide.with(this)
                .clear(ivSelectedPicture);

        Glide.with(this)
                .load(selectedCreation.image.url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white_big))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        progressBarCreation.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide go on to set the drawable or error state on
                        // the target itself; the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }
                })
                .into(ivSelectedPicture);
    }

    /**
     * Reads the favorites from the stored user, so a signed-out viewer always sees the grey heart.
     */
    public void updateLikeStatus(String key) {
        User user = UserHelper.getConnectedUser(getContext());

        if (user != null && user.favoriteCreations.contains(key)) {
            fabFavoriteCreation.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        } else {
            fabFavoriteCreation.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_grey));
        }
    }

    public void hideSelectedCreation() {
        ((VideoActivity) getActivity()).isCreationOpened = false;
        selectedPictureContainer.setVisibility(View.INVISIBLE);
    }

    // Equipment
    private void initEquipments(VideoAct videoAct) {
        // A null or zero people count shows the generic equipment title and hides the plus and
        // minus buttons, so recalculateProportions can only be reached when the count is positive.
        if (videoAct.peopleCount != null && videoAct.peopleCount > 0) {
            // The plural resource receives the count twice: once to choose the plural form and
            // once as the format argument.
            String peoplePlural = getResources().getQuantityString(R.plurals.video_people_count, videoAct.peopleCount, videoAct.peopleCount);
            tvEquipmentTitle.setText(peoplePlural);
            ivIncreasePeopleCount.setVisibility(View.VISIBLE);
            ivDecreasePeopleCount.setVisibility(View.VISIBLE);
        } else {
            tvEquipmentTitle.setText(getString(R.string.video_equipment));
            ivIncreasePeopleCount.setVisibility(View.GONE);
            ivDecreasePeopleCount.setVisibility(View.GONE);
        }

        if (videoAct.equipments != null && videoAct.equipments.size() > 0) {
            videoEquipmentContainer.setVisibility(View.VISIBLE);
            // Clearing the rows lets recalculateProportions call this method again without
            // duplicating them.
            equipmentItemsContainer.removeAllViews();

            for (int i = 0; i < videoAct.equipments.size(); i++) {
                View layout = getLayoutInflater().inflate(R.layout.item_video_equipment_item, null);
                TextView tvEquipmentItem = layout.findViewById(R.id.tvItem);

                // Builds "name : quantity unit"; for instance a name of Flour with quantity 200
                // and unit g gives "Flour : " followed by the formatted 200 and " g", while a null
                // quantity leaves just the name.
                String formattedEquipment = videoAct.equipments.get(i).name;
                if (videoAct.equipments.get(i).quantity != null) {
                    boolean isUnitExist = false;
                    // A unit counts only when it is non-empty; the flag is also passed to the
                    // formatter so it can format the number differently when a unit follows.
                    if (videoAct.equipments.get(i).unit != null && videoAct.equipments.get(i).unit.length() >= 1) {
                        isUnitExist = true;
                    }
                    formattedEquipment = formattedEquipment + " : " + VideoHelper.formatEquipmentItemQuantity(videoAct.equipments.get(i).quantity, isUnitExist);

                    if (isUnitExist) {
                        formattedEquipment = formattedEquipment + " " + videoAct.equipments.get(i).unit;
                    }
                }

                tvEquipmentItem.setText(formattedEquipment);
                equipmentItemsContainer.addView(layout);
            }
        }
    }

    private void initNotice(VideoAct videoAct) {
        // Hides the description view when the text is null or empty, so no blank block is left.
        if (videoAct.description != null && videoAct.description.length() > 0) {
            tvDescription.setText(videoAct.description);
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Rescales every positive quantity in place by new count over current count, then redraws the
     * rows. Example: 3 units for 2 people going to 3 people gives 3 × 3 = 9, then 9 / 2 = 4.5.
     * Null or zero quantities are left as they are, and a non-positive target count changes
     * nothing.
     */
    public void recalculateProportions(int peopleCounts) {

        if (peopleCounts > 0) {

            // Calculate equipment items proportions
            if (mVideoAct.equipments != null) {
                for (int i = 0; i < mVideoAct.equipments.size(); i++) {

                    if (mVideoAct.equipments.get(i).quantity != null && mVideoAct.equipments.get(i).quantity > 0) {
                        Float ratio = mVideoAct.equipments.get(i).quantity * peopleCounts;
                        Float itemCalculatedQuantity = ratio / mVideoAct.peopleCount;
                        mVideoAct.equipments.get(i).quantity = itemCalculatedQuantity;
                    }
                }
            }

            // Edit People Count
            mVideoAct.peopleCount = peopleCounts;
            initEquipments(mVideoAct);
        }
    }

    private void goToSignIn() {
        Intent signInIntent = new Intent(getContext(), UserProfileSettingsActivity.class);
        // Started from the host activity so the sign-in result returns to it under
        // REQUEST_CODE_USER_PROFILE.
        getActivity().startActivityForResult(signInIntent, Constant.REQUEST_CODE_USER_PROFILE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // //////////////////////////////////////////
    //
    // ADAPTER INTERACTION
    //
    // //////////////////////////////////////////

    @Override
    public void onCreationClick(int position) {
        // Passes the full activity, including its creations list with the null entry at index 0,
        // together with the tapped adapter position.
        Intent videoTemplatesIntent = new Intent(getContext(), VideoTemplatesActivity.class);
        videoTemplatesIntent.putExtra("intent_object", mVideoAct);
        videoTemplatesIntent.putExtra("intent_position", position);
        getActivity().startActivityForResult(videoTemplatesIntent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreationClicked(Integer position) {

        // A real creation has an author and likes, so the strip hidden by activityImageClicked is
        // shown again; the position indexes the same list the adapter displays.
        selectedPictureBottomLayout.setVisibility(View.VISIBLE);
        showSelectedCreation(mVideoAct.creations.get(position));
    }

    private void getCreations() {

        progressBarCreations.setVisibility(View.VISIBLE);
        cvLoadMoreCreations.setVisibility(View.GONE);

        // Marks a query in flight; the completion handler resets the flag on both the success and
        // failure branches when the fragment is still added.
        mLoadingStarted = true;

        // Active creations of this activity, newest first, first 11 only; loadMoreCreations
        // repeats the same filters and order so its cursor continues this sequence.
        queryCreation = creationsRef
                .whereEqualTo("active", true)
                .whereEqualTo("activity", mVideoAct.key)
                .orderBy("created", Query.Direction.DESCENDING)
                .limit(API_CREATIONS_FIRST_POOL_SIZE);


        queryCreation.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                // A result arriving after the fragment was removed is dropped on both branches, so
                // no view or toast is touched then.
                if (task.isSuccessful() && isAdded()) {
                    progressBarCreations.setVisibility(View.INVISIBLE);

                    processQueryResult(true, task.getResult());


                    mLoadingStarted = false;

                    // Uses the raw document count, so a first page with documents shows no prompt
                    // even if processQueryResult skipped all of them.
                    if (task.getResult().size() > 0) {
                        tvBeTheFirstCreator.setVisibility(View.GONE);

                    } else {
                        tvBeTheFirstCreator.setVisibility(View.VISIBLE);
                    }
                } else if (isAdded()) {
                    progressBarCreations.setVisibility(View.INVISIBLE);
                    mLoadingStarted = false;
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                }
            }
        });
    }

    private void processQueryResult(boolean success, QuerySnapshot documentSnapshots) {


        // The old size includes the null entry at index 0, so the first batch is announced
        // starting at position 1.
        int creationsOldSize = mVideoAct.creations.size();
        int creationLoadedSize = 0;

        for (DocumentSnapshot documentSnapshot : documentSnapshots) {

            CreationRaw creationRaw = documentSnapshot.toObject(CreationRaw.class);
            // Documents whose mapped active flag is false are skipped and not counted in the
            // inserted range.
            if (creationRaw.active) {
                // The Firestore document id becomes the creation key, which the favorite list and
                // the like service use.
                creationRaw.key = documentSnapshot.getId();
                mVideoAct.creations.add(CreationsHelper.getCreation(creationRaw));
                creationLoadedSize++;
            }
        }

        mAdapterCreations.notifyItemRangeInserted(creationsOldSize, creationLoadedSize);

        // The cursor is the last document returned, skipped or not, so the next page starts after
        // it.
        if (documentSnapshots.size() > 0) {
            // Get the last visible document
            lastVisible = documentSnapshots.getDocuments()
                    .get(documentSnapshots.size() - 1);
        }

        // If fewer items than the limit were returned,
        // then no more items exist
        if ((documentSnapshots.size() < API_CREATIONS_FIRST_POOL_SIZE
                && success) || (documentSnapshots.size() < API_CREATIONS_OTHERS_POOL_SIZE
                && !success)) {

            isLastItemReached = true;

        } else
            cvLoadMoreCreations.setVisibility(View.VISIBLE);
    }

    private void loadMoreCreations() {

        // Set loading more state style
        cvLoadMoreCreations.setVisibility(View.GONE);
        progressBarCreations.setVisibility(View.VISIBLE);

        Query.Direction direction = Query.Direction.DESCENDING;

        // Construct a new query starting at this document,
        // get the next API_CREATIONS_OTHERS_POOL_SIZE creations.
        Query next = creationsRef
                .whereEqualTo("active", true)
                .whereEqualTo("activity", mVideoAct.key)
                .orderBy("created", direction)
                .startAfter(lastVisible)
                .limit(API_CREATIONS_OTHERS_POOL_SIZE);

        // Use the query for pagination
        next.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                // Resets the loading flag first, then stops when the fragment is detached or its
                // view destroyed, since the handlers below touch views.
                mLoadingStarted = false;
                if (!isAdded() || getView() == null) {
                    return;
                }
                // On failure nothing is appended and only the spinner is hidden.
                if (task.isSuccessful()) {
                    processQueryResult(false, task.getResult());
                }
                progressBarCreations.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onAddCreationClicked(Integer position) {
        User user = UserHelper.getConnectedUser(getContext());

        // Each user may send one creation per activity, checked against the stored user before the
        // host is asked to start a new one.
        if (user != null && user.hasCreatedActivity(mVideoAct.key)) {
            AppHelper.showToastError(getContext(), getString(R.string.toast_error_creation_already_sent_for_activity));
        } else {
            mCallback.onAddCreation(mVideoAct);
        }
    }

    // //////////////////////////////////////////////////
    //
    // LIKE CREATION
    //
    // //////////////////////////////////////////////////

    /**
     * This method manages like and dislike of a creation.
     * Calls the add or remove favorite creation REST API service according to the action.
     * Starts sign in when no signed-in user is available.
     *
     * @param creation
     * @param isActionLike - Store action like positive or not
     */
    public void onLikeCreation(final Creation creation, boolean isActionLike) {


        // Re-checks sign-in because the method is public; getIdToken(false) returns the cached
        // token unless it needs refreshing. If the token cannot be obtained, the optimistic toggle
        // is reverted and a generic error is shown.
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        final User user = UserHelper.getConnectedUser(getContext());

        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {

            firebaseUser.getIdToken(false)
                    .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult getTokenResult) {
                            String token = getTokenResult.getToken();

                            // Call add or remove favorite creation service
                            if (isActionLike) {
                                apiAddFavoriteCreation(user, token, creation);
                            } else {
                                apiRemoveFavoriteCreation(user, token, creation);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Handle error
                            revertCreationLikeFailed(user, creation, isActionLike);
                            AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                        }
                    });
        } else {
            // Start sign in
            goToSignIn();
        }
    }

    /**
     * Cancel add or remove creation to User List and remove item.
     *
     * @param user
     * @param creation
     * @param isAdd
     */
    private void revertCreationLikeFailed(User user, Creation creation, boolean isAdd) {

        // Undoes the optimistic toggle in the opposite direction: the favorite is removed or
        // re-added, the user is stored again, the heart is refreshed and the count moves back, for
        // example 6 returning to 5.
        if (isAdd) {
            user.removeFavoriteCreation(creation.key);
            UserHelper.setConnectedUser(getContext(), user);
            updateLikeStatus(creation.key);
            updateLikeCount(creation, false);
        } else {
            user.addFavoriteCreation(creation.key);
            UserHelper.setConnectedUser(getContext(), user);
            updateLikeStatus(creation.key);
            updateLikeCount(creation, true);
        }

        // Reference comparison: the visible count is rewritten only when the overlay still shows
        // the same object that was liked.
        if (creation == creationSelected) {
            tvSelectedPictureLikes.setText(creation.likes + "");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending like calls; their onFailure then sees isCanceled and skips the revert
        // and toast, which need a live context.
        super.onDestroy();

        if (callAddFavoriteCreation != null) {
            callAddFavoriteCreation.cancel();
        }

        if (callRemoveFavoriteCreation != null) {
            callRemoveFavoriteCreation.cancel();
        }
    }

    /**
     * Calls the add favorite creation REST API service.
     * On 204 or 409 does nothing, the UI being already updated optimistically.
     * On any other response or failure, reverts the like and shows a generic error.
     *
     * @param user     - user instance used to revert the like.
     * @param creation - creation instance used to update UI and user.
     * @param token    - user token to authenticate API service call.
     */
    private void apiAddFavoriteCreation(final User user, final String token, final Creation creation) {

        // The request carries the value returned by getMakiFeu, the current API version, the
        // bearer token and a body holding only the creation key.
        callAddFavoriteCreation = ApiHelper.getService("https://cloud-functions.example/")
                .addFavoriteCreation(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + token, new UserFavoriteCreation(creation.key));
        callAddFavoriteCreation.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                // 204 means stored and 409 means already stored, so both leave the optimistic
                // state as it is; any other status reverts it.
                if (statusCode == 204 || statusCode == 409) {
                    // Does nothing, creation already updated optimistically
                } else {
                    Log.d(TAG, "apiUserProfile ERROR: " + response.code());
                    Log.i(TAG, "onResponse message: " + response.message());
                    // Revert all Changes
                    revertCreationLikeFailed(user, creation, true);
                    // Display generic message
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network failures revert the like, except when the call was cancelled in
                // onDestroy.
                if (!call.isCanceled()) {
                    // Revert all Changes
                    revertCreationLikeFailed(user, creation, true);
                    // Display generic message
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                }
            }
        });
    }

    private void apiRemoveFavoriteCreation(final User user, final String token, final Creation creation) {
        // Mirrors apiAddFavoriteCreation for unliking, including the same 204 or 409 handling; the
        // revert is called with isAdd false so the favorite is re-added and the count goes back
        // up.
        callRemoveFavoriteCreation = ApiHelper.getService("https://cloud-functions.example/")
                .deleteFavoriteCreation(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + token, new UserFavoriteCreation(creation.key));

        callRemoveFavoriteCreation.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                if (statusCode == 204
                        || statusCode == 409) {
                    // Does nothing, creation already updated optimistically
                } else {
                    Log.d(TAG, "apiUserProfile ERROR: " + response.code());
                    Log.i(TAG, "onResponse message: " + response.message());
                    // Revert all Changes
                    revertCreationLikeFailed(user, creation, false);
                    // Display generic message
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Revert all Changes
                    revertCreationLikeFailed(user, creation, false);
                    // Display generic message
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));
                }
            }
        });
    }

    /**
     * Implemented by the host activity and checked in onAttach; this fragment forwards to it every
     * action that leaves the screen or plays the video.
     */
    public interface OnVideoActivityDetailsInteraction {

        /**
         * Receives the whole activity after onAddCreationClicked confirms the user has not already
         * sent a creation for it.
         */
        void onAddCreation(VideoAct videoAct);

        /**
         * Receives the key of the creation's registered user.
         */
        void onShowUserProfile(String key);

        /**
         * Receives the creation with its activity field already set by actionCreationClicked.
         */
        void onClaimCreation(Creation creation);

        /**
         * Receives the activity's time code from playClicked.
         */
        void onPlayVideo(int timeCode);
    }
}
