/*
 * Lists the games in a two-column grid and opens either the chosen game's activity or the players
 * ranking. Both launches use the same request code and a slide-in-from-right animation. When
 * onActivityResult receives a result for that code, it plays the reverse slide.
 */
package com.app.kidifun.activity.games;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.ranking.PlayersRankingActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.util.itemDecoration.GridSpaceItemDecoration;
import com.app.kidifun.view.CustomFontTextView;

import java.util.List;

public class GamesActivity extends AppCompatActivity implements GameAdapter.OnGameItemInteraction
{
    @BindView(R.id.rvGames)
    RecyclerView rvGames;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    private GameAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<Game> mGames;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_games);
        ButterKnife.bind(this);

        initUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code that comes back with extra bits set
        // above them still matches.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT)
        {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @OnClick(R.id.ivBack)
    public void backClicked()
    {
        onBackPressed();
    }

    @OnClick(R.id.fabPlayersRanking)
    public void rankingClicked()
    {
        Intent intent = new Intent(GamesActivity.this, PlayersRankingActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void initUi()
    {
        tvTitle.setText(getString(R.string.main_games));

        // The same list object goes to the adapter and stays here, so a click position from the
        // adapter indexes straight into mGames.
        mGames = GamesHelper.getGames();

        mAdapter = new GameAdapter(this, mGames, this);
        rvGames.setLayoutManager(new GridLayoutManager(this, 2));
        int spacing = getResources().getDimensionPixelSize(R.dimen.eighth_margin);
        // The 2 given to the decoration matches the grid's span count of 2.
        rvGames.addItemDecoration(new GridSpaceItemDecoration(2, spacing, spacing));
        rvGames.setAdapter(mAdapter);
    }

    @Override
    public void onGameItemClick(int pos)
    {
        // Each Game names the activity class to start; the transition call must follow
        // startActivityForResult to animate this launch.
        Intent intent = new Intent(GamesActivity.this, mGames.get(pos).activityClass);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
