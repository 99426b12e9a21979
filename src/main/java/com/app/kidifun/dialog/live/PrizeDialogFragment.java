/*
 * Shows one event prize in a borderless dialog: its name, event, rank label, image, a list of
 * product links and, when present, its sponsor. newInstance stores the prize in the arguments and
 * onCreate reads it back. onAttach requires the host to implement OnPrizeDialogInteraction, and
 * onCreateView builds the whole view in one pass. Product links open in a browser, while a sponsor
 * tap is passed to the host through onBrandClicked.
 */
package com.app.kidifun.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.model.event.Brand;
import com.app.kidifun.model.event.EventPrize;
import com.app.kidifun.model.event.EventPrizeProduct;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;

public class PrizeDialogFragment extends DialogFragment {

    public static final String TAG = PrizeDialogFragment.class.getSimpleName();

    @BindView(R.id.ivPrize)
    ImageView ivPrize;
    @BindView(R.id.tvEvent)
    CustomFontTextView tvEvent;
    @BindView(R.id.tvName)
    CustomFontTextView tvName;
    @BindView(R.id.tvRank)
    CustomFontTextView tvRank;
    @BindView(R.id.productsLayout)
    LinearLayout productsLayout;
    @BindView(R.id.ivSponsor)
    ImageView ivSponsor;
    @BindView(R.id.tvSponsor)
    CustomFontTextView tvSponsor;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;
    @BindView(R.id.sponsorLayout)
    LinearLayout sponsorLayout;

    

    /**
     * Taps on the background or on the dialog container itself both dismiss the dialog.
     */
    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked(){
        dismiss();
    }
    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked(){
        dismiss();
    }

    private EventPrize prize;
    private OnPrizeDialogInteraction mCallback;
    private Unbinder unbinder;

    /**
     * The "prize" key here must match the one onCreate uses to read the Serializable back.
     */
    public static PrizeDialogFragment newInstance(EventPrize prize){
        PrizeDialogFragment fragment = new PrizeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("prize", prize);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        if(getArguments() != null){
            prize = (EventPrize) getArguments().getSerializable("prize");
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPrizeDialogInteraction) {
            mCallback = (OnPrizeDialogInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPrizeDialogInteraction");
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_prize, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvName.setText(prize.name);
        tvEvent.setText(prize.eventName);
        // prize.index is a zero-based position into the rank string array; index 0 picks the first
        // entry, which is then followed by a space and the rank suffix string.
        String rank[] = getResources().getStringArray(R.array.rank);
        tvRank.setText(rank[prize.index] + " " + getString(R.string.video_live_event_rank));

        if(prize.image != null){
            Glide
                    .with(getContext())
                    .load(prize.image.mediumUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder_square_white))
                    .into(ivPrize);
        }


        // Each product gets its own inflated row, appended to productsLayout in list order, and an
        // empty list adds no rows. The row's local tvName shadows the fragment field of the same
        // name.
        for(final EventPrizeProduct product: prize.products){
            // Inflating with a null parent returns the row's root unattached, so the addView below
            // is what places it in productsLayout.
            View productView = getLayoutInflater().inflate(R.layout.view_event_prize_product, null);
            TextView tvName = productView.findViewById(R.id.tvName);
            TextView tvLink = productView.findViewById(R.id.tvLink);
            tvName.setText(product.name);
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = product.url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            });
            productsLayout.addView(productView);
        }

        // The sponsor row is shown and made clickable only when a sponsor exists, and is hidden
        // with GONE otherwise. The logo loads only if the sponsor has an image.
        if(prize.sponsor != null){
            sponsorLayout.setVisibility(View.VISIBLE);
            sponsorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onBrandClicked(prize.sponsor);
                }
            });
            tvSponsor.setText(prize.sponsor.name);
            if(prize.sponsor.image != null){
                Glide
                        .with(getContext())
                        .load(prize.sponsor.image.mediumUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.placeholder_square_white))
                        .into(ivSponsor);
            }
        }
        else{
            sponsorLayout.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must run before content is added to the window. FLAG_NOT_FOCUSABLE keeps
        // the window from taking input focus, and the transparent background leaves only the
        // layout visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; the Unbinder throws if it is called a second
        // time.
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity to handle a sponsor tap, which receives the prize's sponsor
     * Brand.
     */
    public interface OnPrizeDialogInteraction{
        void onBrandClicked(Brand brand);
    }
}
