/*
 * Screen that shows the block game's rules, with a single tvOk button that finishes it and returns
 * to whichever screen launched it.
 */
package com.app.kidifun.activity.games.games.block;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.kidifun.R;

public class BlockRulesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rules text is in the layout.
        setContentView(R.layout.activity_game_block_rules);

        // tvOk must exist in this layout, otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
