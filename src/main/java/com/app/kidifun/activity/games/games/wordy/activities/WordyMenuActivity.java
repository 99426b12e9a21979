package com.app.kidifun.activity.games.games.wordy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.wordy.framework.WordSearchManager;
import com.app.kidifun.activity.games.games.wordy.models.GameMode;

public class WordyMenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Round length of one minute, passed to every GameMode built here.
     */
    private static final long ROUND_TIME_IN_MS = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each onCreate, so the rules screen opens over the menu whenever this activity is
        // created.
        startActivity(new Intent(getApplicationContext(),WordyRulesActivity.class));
        setContentView(R.layout.activity_game_wordy_menu);

        findViewById(R.id.bMenuEasy).setOnClickListener(this);
        findViewById(R.id.bMenuMedium).setOnClickListener(this);
        findViewById(R.id.bMenuHard).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the three menu buttons get this listener, each mapping to one grid letter.
        String gridMode = null;
        switch (view.getId()) {
            case R.id.bMenuEasy:
                gridMode = "E";
                break;
            case R.id.bMenuHard:
                gridMode = "H";
                break;
            case R.id.bMenuMedium:
                gridMode = "M";
                break;
        }

        GameMode gameMode = new GameMode("T", gridMode, ROUND_TIME_IN_MS);
        WordSearchManager wordSearchManager = WordSearchManager.getInstance();

        // The shared manager is configured and its word searches built before WordyActivity
        // starts.
        wordSearchManager.Initialize(gameMode,getApplicationContext());
        wordSearchManager.buildWordSearches();
        startActivity(new Intent(getApplicationContext(), WordyActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs each time the menu comes to the front, including its first display; onClick
        // initialises the manager again before any new game.
        WordSearchManager.nullify();
    }
}
