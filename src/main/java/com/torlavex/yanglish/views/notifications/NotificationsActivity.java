/*
 * Shows the notifications screen: on creation it only inflates its layout, keeping no state and
 * handling no input of its own.
 */
package com.torlavex.yanglish.views.notifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavex.yanglish.R;

public class NotificationsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
    }
}
