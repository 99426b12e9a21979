/*
 * Shows a screen with a toolbar and a web view that loads one fixed remote page, with a back arrow
 * that acts like the system back action. onCreate sets the layout, binds the annotated fields and
 * the click handler, and then sets up the UI. initUi reads the bound fields, so it must run after
 * the bind call.
 */
package com.app.kidifun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Bound to the back arrow through the binding class. It simply triggers the activity's normal
     * back handling.
     */
    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        initUi();
    }

    /**
     * Sets the toolbar title and hides the action icon. It then enables JavaScript and clears the
     * web view cache, disk files included, before loading the page, so the page is always fetched
     * fresh.
     */
    private void initUi() {
        tvTitle.setText(getString(R.string.about_terms));
        ivAction.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.loadUrl("https://app-site.example/privacy.html");
    }

}
