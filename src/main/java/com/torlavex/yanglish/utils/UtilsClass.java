/*
 * Static helpers for screens: sharing an idiom as plain text, opening a profile, opening an
 * idiom's details and showing a snackbar that offers login. Each takes a Context and starts
 * activities through it; goProfile also needs that Context to be an AppCompatActivity, because it
 * casts it to reach the fragment manager.
 */
package com.torlavex.yanglish.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.views.details.IdiomDetailsActivity;
import com.torlavex.yanglish.views.login.LoginActivity;
import com.torlavex.yanglish.views.profile.ProfileFragment;
import com.torlavex.yanglish.views.profile_visit.UserProfileActivity;

public class UtilsClass {
    public static void shareIdiom(Context applicationContext, IdiomModel idiomInfo) {
        // The shared message has three lines: the idiom text, its translation, and a store link
        // built from this app's package name.
        String text = idiomInfo.getIdiom_text() + "\n" +
                idiomInfo.getIdiom_translation() + "\n" +
                "http://play.google.com/store/apps/details?id=" + applicationContext.getApplicationContext().getPackageName();


        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system ask which app to share with.
        applicationContext.startActivity(Intent.createChooser(sendIntent, "Share"));
    }


    // Shows the own profile in place, or opens another user's profile in its own screen
    public static void goProfile(Context context, String userID) {
        // The cast runs before the login check, so every call needs an AppCompatActivity context
        // or it throws ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            ProfileFragment profileFragment = new ProfileFragment();
            // Only a signed-in user whose uid equals userID gets ProfileFragment swapped into
            // nav_host_fragment; other users and signed-out visitors both reach
            // UserProfileActivity with the id under the extra key userID.
            if (firebaseUser.getUid().equals(userID))
                fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, profileFragment).commit();
            else {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("userID", userID);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, UserProfileActivity.class);
            intent.putExtra("userID", userID);
            context.startActivity(intent);
        }

    }

    public static void navigateIdiomDetails(Context context, IdiomModel idiomModel) {

        Intent intent = new Intent(context, IdiomDetailsActivity.class);
        // The model travels under the key idiom_model; putExtra accepts it only because IdiomModel
        // is Parcelable or Serializable.
        intent.putExtra("idiom_model", idiomModel);
        context.startActivity(intent);
    }

    public static void showSnackBar(View view, Context context) {
        // Shows the login note for a long duration with a red login action that opens
        // LoginActivity; view is what the snackbar attaches to.
        Snackbar.make(view, context.getResources().getString(R.string.login_note), Snackbar.LENGTH_LONG)
                .setAction(context.getResources().getString(R.string.login), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }).setActionTextColor(context.getResources().getColor(android.R.color.holo_red_dark)).show();
    }
}
