package com.obraren.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The host's main page: the splash screen lies over it until its ad is done, and the debug item
 * opens the debug tools.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
