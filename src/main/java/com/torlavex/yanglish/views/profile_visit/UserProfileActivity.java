/*
 * Shows another user's profile, chosen by the "userID" intent extra, with follow and unfollow
 * controls and that user's idioms in a list that can be liked, saved, reported and shared.
 * onCreate registers LiveData observers and binds the adapter to idiomsList, then asks
 * UserViewModel for the profile and follow state; the profile's arrival is what starts the idiom
 * load through IdiomsViewModel. Each tap only sends a request, and the list or buttons change when
 * the matching response is observed. Row positions from the adapter index idiomsList, which is
 * held in reversed order and changed in place.
 */
package com.torlavex.yanglish.views.profile_visit;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.IdiomsAdapter;
import com.torlavex.yanglish.databinding.ActivityUserProfileBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;
import com.torlavex.yanglish.view_model.UserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserProfileActivity extends AppCompatActivity implements OnItemClickIdiom {

    /**
     * Sign-in is judged by getUid() on this instance: a null id means no signed-in user, and the
     * options and like handlers then show a snack bar instead of sending requests.
     */
    private FirebaseAuth firebaseUser = FirebaseAuth.getInstance();
    private ActivityUserProfileBinding userProfileBinding;
    private UserViewModel userViewModel;
    private String user_id;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never replaced;
     * positions passed back by the adapter index into it.
     */
    private List<IdiomModel> idiomsList = new ArrayList<>();
    private IdiomsAdapter idiomsAdapter;
    private IdiomsViewModel idiomsViewModel;
    /**
     * Holds the most recently built report dialog so the report response observer can dismiss it
     * after a successful send.
     */
    AlertDialog reportIdiomDialog;

    EditText reportReasonEt;
    /**
     * True while a like or unlike request is pending; only one such request runs at a time across
     * all rows, so the response refers to the row that was tapped.
     */
    private boolean performLike = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);

        initViewModel();
        idiomsAdapter = new IdiomsAdapter(this, idiomsList, this);
        userProfileBinding.rvUserIdioms.setAdapter(idiomsAdapter);

        if (getIntent() != null) {

            // getStringExtra returns null when the extra is missing, and that value is passed on
            // unchanged to both requests and to the follow buttons.
            user_id = getIntent().getStringExtra("userID");

            userViewModel.getUserInfo(user_id);

            userViewModel.checkIfFollowing(user_id);
        }

        // Both buttons only send requests; which of them is visible is switched by the follow
        // observers once a result arrives.
        userProfileBinding.tvFollowAction.setOnClickListener(v -> userViewModel.sendFollowRequest(user_id));

        userProfileBinding.tvFollowingAction.setOnClickListener(v -> userViewModel.sendUnFollowRequest(user_id));
    }

    private void initViewModel() {

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        // Idioms are requested only after the profile arrives, as the call needs its name and
        // image. The lambda reads idiomsViewModel, assigned further down this method; LiveData
        // delivers only once the activity is started, so it is set by then.
        userViewModel.returnUserInfo().observe(this, userModel -> {

            userProfileBinding.setUser(userModel);

            if (firebaseUser != null) {

                idiomsViewModel.getUserIdioms(user_id, userModel.getName(), userModel.getImage(), firebaseUser.getUid());
            } else {

                idiomsViewModel.getUserIdioms(user_id, userModel.getName(), userModel.getImage(), null);
            }

        });

        // Initial state from checkIfFollowing: true shows the Following label, false shows the
        // Follow label.
        userViewModel.getFollowingStatus().observe(this, following -> {

            if (following) {

                hideFollowAction();
            } else {

                showFollowAction();
            }
        });

        // Any result other than "Done" leaves the buttons as they are, so a failed follow keeps
        // Follow visible.
        userViewModel.getFollowRequest().observe(this, followResult -> {

            if (followResult.equals("Done")) {

                hideFollowAction();
            }
        });

        userViewModel.getUnFollowRequest().observe(this, followResult -> {

            if (followResult.equals("Done")) {

                showFollowAction();
            }
        });

        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);
        idiomsViewModel.returnUserIdioms().observe(this, idiomModels -> {

            if (idiomModels != null) {

                idiomsList.clear();
                idiomsList.addAll(idiomModels);
                // The view model's order is reversed for display, e.g. [a, b, c] becomes [c, b,
                // a]; every later position refers to this reversed order.
                Collections.reverse(idiomsList);
                idiomsAdapter.notifyDataSetChanged();
            }
        });

        idiomsViewModel.returnAddLikeResponse().observe(this, map -> {

            // Clearing the flag on any answer lets a new like request be sent. Until this
            // response arrives, onLikeClicked ignores taps.
            performLike = false;
            if (map != null) {
                int index = 0;
                // The map is keyed by row position with the new like count, and the loop keeps the
                // last key. For {3=12}, row 3's liked flag flips and its count becomes 12.
                for (Integer key : map.keySet()) {

                    index = key;
                }

                IdiomModel updatedIdiom = idiomsList.get(index);
                updatedIdiom.setLiked(idiomsList.get(index).isLiked() ? false : true);
                updatedIdiom.setLikes(map.get(index));

                idiomsList.set(index, updatedIdiom);

                idiomsAdapter.notifyDataSetChanged();
            }
        });

        idiomsViewModel.returnSaveIdiomResponse().observe(this, position -> {

            // A non-null value is the position of the saved row and null signals failure; marking
            // the row saved makes a later save tap show the toast without a new request.
            if (position != null) {

                IdiomModel idiom = idiomsList.get(position);
                idiom.setSaved(true);
                idiomsList.set(position, idiom);

                Toast.makeText(this, "Idiom saved", Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(this, "Saving idiom failed", Toast.LENGTH_SHORT).show();
            }
        });

        idiomsViewModel.returnReportIdiomResponse().observe(this, response -> {

            // On failure the dialog stays open with the typed reason, so the report can be sent
            // again.
            if (response.equals("Done")) {
                Toast.makeText(this, getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
                reportIdiomDialog.dismiss();
            } else {
                Toast.makeText(this, getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showFollowAction() {

        userProfileBinding.tvFollowingAction.setVisibility(View.GONE);
        userProfileBinding.tvFollowAction.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the viewer follows this user: the Following label is shown and Follow is hidden.
     */
    private void hideFollowAction() {
        userProfileBinding.tvFollowingAction.setVisibility(View.VISIBLE);
        userProfileBinding.tvFollowAction.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(IdiomModel idiomModel) {

        UtilsClass.navigateIdiomDetails(this, idiomModel);
    }

    @Override
    public void onItemOptionsClick(View view, int position) {

        // The menu is inflated into a themed PopupMenu but shown through MenuPopupHelper, which
        // allows forcing item icons and END gravity.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.popUpMenuTheme);
        PopupMenu menu = new PopupMenu(ctw, view);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.idiom_options_menu, menu.getMenu());

        menu.setOnMenuItemClickListener(item -> {

            // Without a user id, both save and report show the sign-in snack bar instead; every
            // click returns true as handled.
            if (firebaseUser.getUid() != null) {

                switch (item.getItemId()) {

                    case R.id.save:

                        saveIdiom(position);
                        break;

                    case R.id.report:

                        report(position);
                        break;
                }
            } else {

                UtilsClass.showSnackBar(userProfileBinding.containerUserProfile, this);
            }
            return true;
        });

        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) menu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        menuHelper.show();
    }

    private void report(int position) {

        // Each call builds a new dialog and overwrites reportIdiomDialog. The transparent window
        // background leaves only the layout's own background visible.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.report_idiom_layout, null);
        reportIdiomDialog = new AlertDialog.Builder(this).create();
        reportIdiomDialog.setView(dialogView);
        if (reportIdiomDialog.getWindow() != null) {
            reportIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        initReportIdiomDialog(dialogView, position);
        reportIdiomDialog.show();
    }

    private void initReportIdiomDialog(View view, int position) {
        Button button_report = view.findViewById(R.id.btn_report_idiom);
        Button button_cancel = view.findViewById(R.id.btn_report_cancel);

        // Kept in a field so the Report click reads the text as it is when pressed.
        reportReasonEt = view.findViewById(R.id.ed_report_message);

        button_cancel.setOnClickListener(v -> reportIdiomDialog.dismiss());

        button_report.setOnClickListener(v -> {
            // An empty field or one of spaces alone is rejected.
            if (!reportReasonEt.getText().toString().trim().isEmpty()) {

                // The trimmed reason is sent; the dialog stays open until the response observer
                // dismisses it.
                ReportModel model = new ReportModel(idiomsList.get(position).getIdiom_id(),
                        reportReasonEt.getText().toString().trim(), firebaseUser.getUid());

                idiomsViewModel.reportIdiom(model);
            } else {

                reportReasonEt.setError(getResources().getString(R.string.empty_report_reason));
            }
        });
    }

    private void saveIdiom(int position) {

        // An already saved idiom gets the success toast without another request.
        if (idiomsList.get(position).isSaved()) {

            Toast.makeText(this, "Idiom saved", Toast.LENGTH_SHORT).show();
        } else {

            idiomsViewModel.saveIdiom(firebaseUser.getUid(), idiomsList.get(position).getIdiom_id(), position);
        }

    }

    @Override
    public void onLikeClicked(int position) {

        if (firebaseUser.getUid() != null) {

            // Taps while a request is pending are dropped, not queued.
            if (!performLike) {

                performLike = true;
                // The request carries the target state: false removes an existing like, true adds
                // one.
                if (idiomsList.get(position).isLiked()) {

                    idiomsViewModel.updateIdiomLikes(false, idiomsList.get(position).getIdiom_id(), firebaseUser.getUid(), position, "public");
                } else {

                    idiomsViewModel.updateIdiomLikes(true, idiomsList.get(position).getIdiom_id(), firebaseUser.getUid(), position, "public");
                }
            }
        } else {

            UtilsClass.showSnackBar(userProfileBinding.containerUserProfile, this);
        }

    }

    @Override
    public void onShareClicked(int position) {

        UtilsClass.shareIdiom(this, idiomsList.get(position));
    }
}
