/*
 * Shows the activity_favorites layout as this activity's content when it is created, with no other
 * setup or state.
 */
package com.torlavex.yanglish.views.favorite;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavex.yanglish.R;

public class FavoritesActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
    }
}
