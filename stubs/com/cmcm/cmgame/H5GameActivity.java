// Stand-in for the BaoQu mini-game host SDK (com.cmcm.cmgame): the page a game plays in, here a
// plain text page naming the game and its address.
package com.cmcm.cmgame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class H5GameActivity extends Activity {

    public static final String EXTRA_GAME_ID = "cmgame_game_id";
    public static final String EXTRA_GAME_URL = "cmgame_game_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra(EXTRA_GAME_ID) + "\n" + getIntent().getStringExtra(EXTRA_GAME_URL));
        setContentView(textView);
    }
}
