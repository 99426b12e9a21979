package com.app.kidifun.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.WebViewActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.dialog.MemberKidiFunDialogFragment;
import com.app.kidifun.model.MemberKidiFun;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen: the Kidi Fun members (a tap shows one in MemberKidiFunDialogFragment), an e-mail
 * link to contact the team and the terms page. Opened with 642 by the home screen's support
 * dialog and by the profile settings.
 */
public class AboutActivity extends AppCompatActivity {

    public static final String TAG = AboutActivity.class.getSimpleName();

    private static final String CONTACT_EMAIL = "contact@support.example";

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.tvMembersTitle)
    CustomFontTextView tvMembersTitle;
    @BindView(R.id.membersContainer)
    LinearLayout membersContainer;
    @BindView(R.id.tvEmail)
    CustomFontTextView tvEmail;
    @BindView(R.id.tvTerms)
    CustomFontTextView tvTerms;

    private List<MemberKidiFun> mMembers;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tvEmail)
    public void emailClicked() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", CONTACT_EMAIL, null));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.about_email_send)));
    }

    @OnClick(R.id.tvTerms)
    public void termsClicked() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Code 642 makes onActivityResult play the reverse slide when the web view returns.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since every bound view is required.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        mMembers = getMembers();

        initUi();
    }

    private void initUi() {
        tvTitle.setText(getString(R.string.about_title));
        ivAction.setVisibility(View.GONE);

        tvMembersTitle.setText(getString(R.string.about_members));
        tvEmail.setText(getString(R.string.about_email));
        tvTerms.setText(getString(R.string.about_terms));

        LayoutInflater inflater = LayoutInflater.from(this);
        membersContainer.removeAllViews();
        for (int i = 0; i < mMembers.size(); i++) {
            final MemberKidiFun member = mMembers.get(i);
            View memberView = inflater.inflate(R.layout.view_about_member, membersContainer, false);
            ((ImageView) memberView.findViewById(R.id.ivMember)).setImageDrawable(getResources().getDrawable(member.drawableId));
            ((TextView) memberView.findViewById(R.id.tvName)).setText(getString(member.nameId));
            memberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMemberDialog(member);
                }
            });
            membersContainer.addView(memberView);
        }
    }

    /**
     * The members shown in the column, in order.
     */
    private static List<MemberKidiFun> getMembers() {
        List<MemberKidiFun> members = new ArrayList<>();

        MemberKidiFun member1 = new MemberKidiFun();
        member1.nameId = R.string.about_member_1_name;
        member1.descriptionId = R.string.about_member_1_description;
        member1.drawableId = R.drawable.user_placeholder;
        members.add(member1);

        MemberKidiFun member2 = new MemberKidiFun();
        member2.nameId = R.string.about_member_2_name;
        member2.descriptionId = R.string.about_member_2_description;
        member2.drawableId = R.drawable.user_placeholder;
        members.add(member2);

        return members;
    }

    private void showMemberDialog(MemberKidiFun member) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only one dialog at a time: a stale one is removed, a shown one ignores the tap.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        fragmentTransaction.addToBackStack(null);
        MemberKidiFunDialogFragment memberDialogFragment = MemberKidiFunDialogFragment.newInstance(member);
        memberDialogFragment.show(fragmentTransaction, "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the terms page
        if ((requestCode & 0xFFFF) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
