package com.app.kidifun.activity.games.games.block;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BlockRulesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompat sets up its delegate in super.onCreate, so it must run first.
        super.onCreate(savedInstanceState);
    }
}
