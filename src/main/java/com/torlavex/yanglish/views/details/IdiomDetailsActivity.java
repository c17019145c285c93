/*
 * Shows one idiom, received as the "idiom_model" intent extra, with its comments, and turns the
 * user's actions into view model requests. DetailsViewModel loads and adds comments, and its list
 * fills a list that two adapters share: one inline and one in a bottom sheet. IdiomsViewModel
 * handles likes, save, privacy, report and delete, and each of its LiveData responses is observed
 * in initViewModel. The observers either change idiomModel and rebind it to the layout or show a
 * toast. Actions that need an account check the user captured when the activity is created, and
 * show a snackbar when no one is signed in.
 */
package com.torlavex.yanglish.views.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.CommentsAdapter;
import com.torlavex.yanglish.databinding.ActivityIdiomDetailsBinding;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.CommentModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.TextToSpeechUtils;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.DetailsViewModel;
import com.torlavex.yanglish.view_model.IdiomsViewModel;
import com.torlavex.yanglish.views.home.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class IdiomDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityIdiomDetailsBinding detailsBinding;
    private DetailsViewModel detailsViewModel;
    private IdiomsViewModel idiomsViewModel;
    private IdiomModel idiomModel;

    private CommentsAdapter commentsAdapter;
    /**
     * Both adapters hold this same list object, so it is refilled in place rather than replaced,
     * and both must be notified after each change.
     */
    private List<CommentModel> commentsList = new ArrayList<>();
    private List<CommentModel> shortCommentsList = new ArrayList<>();
    private CommentsAdapter commentsSheetAdapter;

    private BottomSheetBehavior sheetBehavior;

    /**
     * Read once when the activity object is constructed, and null when no one is signed in. The
     * save, privacy, report and delete paths call user.getUid() without their own check, because
     * they are reached only through the menu listener, which tests for null first.
     */
    private FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

    /**
     * Guards against sending a second like request before the first response arrives; cleared by
     * any like response.
     */
    private boolean performLike = false;

    private TextToSpeechUtils toSpeechUtils;

    /**
     * Each dialog is rebuilt every time its menu item is chosen; the response observers dismiss
     * the current instance on success.
     */
    AlertDialog reportIdiomDialog;
    AlertDialog deleteIdiomDialog;

    EditText reportReasonEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_idiom_details);

        // Must come before retrieveComments below, which uses detailsViewModel. The observers it
        // registers also use the adapters built after this call; that works because LiveData
        // delivers values only once the activity is started, which is after onCreate returns.
        initViewModel();

        toSpeechUtils = new TextToSpeechUtils(this);
        sheetBehavior = BottomSheetBehavior.from(detailsBinding.bottomSheet.linearBottomSheet);

        if (getIntent() != null) {
            // Every later action reads idiomModel, so the extra must hold a serialized IdiomModel.
            idiomModel = (IdiomModel) getIntent().getSerializableExtra("idiom_model");
            detailsBinding.setIdiomModel(idiomModel);
            detailsViewModel.retrieveComments(idiomModel.getIdiom_id());
        }

        commentsAdapter = new CommentsAdapter(this, commentsList);
        detailsBinding.rvIdiomComments.setAdapter(commentsAdapter);

        // The sheet lists the same comments.
        commentsSheetAdapter = new CommentsAdapter(this, commentsList);
        detailsBinding.bottomSheet.rvIdiomCommentsBottomSheet.setAdapter(commentsSheetAdapter);

        // hide the idiom card while the comments sheet is expanded
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // The state is read back from sheetBehavior rather than taken from the parameter.
                // Intermediate states such as dragging or settling leave the card as it was, so it
                // changes only when the sheet finishes expanding or collapsing.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    detailsBinding.cvIdiom.setVisibility(View.INVISIBLE);
                } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    detailsBinding.cvIdiom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        detailsBinding.ibSendComment.setOnClickListener(this);
        detailsBinding.ivBackScreen.setOnClickListener(this);
        detailsBinding.tvLoadMore.setOnClickListener(this);
        detailsBinding.tvLikesCount.setOnClickListener(this);
        detailsBinding.tvShare.setOnClickListener(this);
        detailsBinding.tvSpeech.setOnClickListener(this);
        detailsBinding.ivIdiomDetailsOptions.setOnClickListener(this);
    }

    private void initViewModel() {

        detailsViewModel = ViewModelProviders.of(this).get(DetailsViewModel.class);

        detailsViewModel.getCommentsList().observe(this, new Observer<List<CommentModel>>() {
            @Override
            public void onChanged(List<CommentModel> commentModels) {
                // Hides the progress bar and empty-state text before the rows are filled.
                showUp();
                commentsList.clear();
                commentsList.addAll(commentModels);
                // The rows are shown in the reverse of the order delivered; for example, [a, b, c]
                // is displayed as c, b, a.
                Collections.reverse(commentsList);

                // Binds the count of the list just loaded, and then both adapters are refreshed
                // because they share commentsList.
                detailsBinding.setCommentsCount(commentsList.size());
                commentsAdapter.notifyDataSetChanged();
                commentsSheetAdapter.notifyDataSetChanged();
            }
        });

        detailsViewModel.getErrorResponse().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // "empty" is the view model's signal that the idiom has no comments, and it shows
                // the no-comments text. The count shown is whatever commentsList currently holds,
                // which is 0 if nothing was loaded before; any other string is shown to the user
                // as a toast.
                if (s.equals("empty")) {
                    hide();
                    detailsBinding.setCommentsCount(commentsList.size());
                } else {
                    Toast.makeText(IdiomDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        });

        detailsViewModel.getAddUserComment().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only shows a toast; this observer does not change commentsList.
                if (s.equals("success")) {
                    Toast.makeText(IdiomDetailsActivity.this, "Done!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IdiomDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
                }
            }
        });

        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);
        idiomsViewModel.returnAddLikeResponse().observe(this, new Observer<HashMap<Integer, Integer>>() {
            @Override
            public void onChanged(HashMap<Integer, Integer> response) {
                // Cleared before the null check, so a failed request (null response) also lets the
                // user tap like again.
                performLike = false;
                if (response != null) {
                    // The new like count is read from key 0 of the response map. The liked flag is
                    // not taken from the response; it is flipped locally, so it relies on the
                    // request having toggled the current state.
                    idiomModel.setLikes(response.get(0));
                    idiomModel.setLiked(!idiomModel.isLiked());
                    //  set data into databinding model
                    detailsBinding.setIdiomModel(idiomModel);
                }
            }
        });

        idiomsViewModel.returnDeleteIdiomResponse().observe(this, response -> {
            if (response != null) {
                Toast.makeText(this, getString(R.string.idiom_deleted), Toast.LENGTH_SHORT).show();
                // On success the screen opens HomeActivity and closes. The dialog is dismissed
                // before finish() so it does not outlive its activity's window; on failure the
                // dialog stays open.
                startActivity(new Intent(this, HomeActivity.class));
                deleteIdiomDialog.dismiss();
                finish();
            } else {
                Toast.makeText(this, getString(R.string.idiom_delete_fail), Toast.LENGTH_SHORT).show();
            }
        });

        idiomsViewModel.returnSwitchPrivacy().observe(this, response -> {
            if (response != null) {
                // A non-null response means the switch succeeded, so the local flag is flipped to
                // match and rebound; a null response leaves the model unchanged.
                idiomModel.setVisibility(!idiomModel.getVisibility());
                detailsBinding.setIdiomModel(idiomModel);
            }
        });

        idiomsViewModel.returnReportIdiomResponse().observe(this, response -> {
            // Only the exact string "Done" counts as sent; on failure the report dialog stays open
            // with the reason still typed.
            if (response.equals("Done")) {
                Toast.makeText(this, getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
                reportIdiomDialog.dismiss();
            } else {
                Toast.makeText(this, getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show();
            }
        });

        idiomsViewModel.returnSaveIdiomResponse().observe(this, response -> {
            if (response != null) {
                // Marking the model saved makes a later Save choice show a toast in saveIdiom
                // instead of sending another request.
                idiomModel.setSaved(true);
                Toast.makeText(this, getString(R.string.idiom_saved), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.save_idiom_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used when comments arrive. Both this method and hide() turn off the progress bar, and they
     * differ only in which of the list and the no-comments text is visible.
     */
    private void showUp() {
        detailsBinding.rvIdiomComments.setVisibility(View.VISIBLE);
        detailsBinding.tvNoComments.setVisibility(View.GONE);
        detailsBinding.progressBarComments.setVisibility(View.GONE);
    }

    private void hide() {
        detailsBinding.tvNoComments.setVisibility(View.VISIBLE);
        detailsBinding.rvIdiomComments.setVisibility(View.GONE);
        detailsBinding.progressBarComments.setVisibility(View.GONE);
    }

    private void hideTopSide() {
        // Fades the card to alpha 0 and sets it GONE only when the animation ends, so it keeps its
        // layout space while fading.
        detailsBinding.cvIdiom.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                detailsBinding.cvIdiom.setVisibility(View.GONE);
            }
        });
    }

    private void showTopSide() {
        // Brings alpha to 1 with translationY 1; VISIBLE is applied only in onAnimationEnd.
        detailsBinding.cvIdiom.animate().translationY(1).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                detailsBinding.cvIdiom.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Views are matched by identity against the binding's fields, and a view that matches none
        // of them does nothing.
        if (v == detailsBinding.ibSendComment) {
            if (user != null) {
                // Trimmed text that is empty is ignored with no message. The input is cleared as
                // soon as the request is issued, before any response, so a failed comment's text
                // is not restored.
                String commentText = detailsBinding.edCommentInput.getText().toString().trim();
                if (!commentText.isEmpty()) {
                    CommentModel model = new CommentModel();
                    model.setUser_id(user.getUid());
                    // The timestamp is the device clock in milliseconds.
                    model.setTime(System.currentTimeMillis());
                    model.setComment(commentText);
                    detailsViewModel.addComment(model, idiomModel);
                    detailsBinding.edCommentInput.setText("");
                }
            } else {
                UtilsClass.showSnackBar(detailsBinding.baseContainer, this);
            }
        } else if (v == detailsBinding.ivBackScreen) {
            escapeScreen();
        } else if (v == detailsBinding.tvLoadMore) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (v == detailsBinding.tvLikesCount) {
            if (user != null) {
                // While a like request is in flight, further taps are dropped until the response
                // observer resets performLike.
                if (!performLike) {
                    performLike = true;
                    String visibility;
                    // The idiom's boolean visibility is turned into the string the request takes:
                    // true gives "public" and false gives "private".
                    if (idiomModel.getVisibility()) {
                        visibility = "public";
                    } else {
                        visibility = "private";
                    }
                    // The first argument is the opposite of the current liked state: an already
                    // liked idiom sends false, and an unliked one sends true.
                    if (idiomModel.isLiked()) {
                        idiomsViewModel.updateIdiomLikes(false, idiomModel.getIdiom_id(), user.getUid(), 0, visibility);
                    } else {
                        idiomsViewModel.updateIdiomLikes(true, idiomModel.getIdiom_id(), user.getUid(), 0, visibility);
                    }
                }
            } else {
                UtilsClass.showSnackBar(detailsBinding.baseContainer, this);
            }
        } else if (v == detailsBinding.tvSpeech) {
            toSpeechUtils.startSpeak(idiomModel.getIdiom_text());
        } else if (v == detailsBinding.tvShare) {
            UtilsClass.shareIdiom(IdiomDetailsActivity.this, idiomModel);
        } else if (v == detailsBinding.ivIdiomDetailsOptions) {
            showPopup();
        }
    }

    private void showPopup() {

        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.popUpMenuTheme);

        PopupMenu popup = new PopupMenu(wrapper, detailsBinding.ivIdiomDetailsOptions);
        // The owner menu is used only when a user is signed in and the idiom's creator id equals
        // that user's uid. Signed-out users get the general menu, which is why the item listener
        // checks user again.
        if (user != null && idiomModel.getCreator_id().equals(user.getUid())) {
            popup.getMenuInflater().inflate(R.menu.idiom_owner_options_menu, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.idiom_options_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(item -> {
            if (user != null) {
                // Item ids not listed here do nothing, and the listener returns true for every
                // item.
                switch (item.getItemId()) {

                    case R.id.save:
                        saveIdiom();
                        break;
                    case R.id.switch_privacy:
                        switchIdiomPrivacy();
                        break;
                    case R.id.report:
                        reportIdiom();
                        break;
                    case R.id.delete:
                        deleteIdiom();
                        break;
                }
            } else {
                UtilsClass.showSnackBar(detailsBinding.baseContainer, this);
            }
            return true;
        });

        // The popup's own menu is shown through MenuPopupHelper so that item icons are forced
        // visible, anchored to the options button with end gravity.
        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), detailsBinding.ivIdiomDetailsOptions);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        menuHelper.show();
    }

    private void switchIdiomPrivacy() {
        idiomsViewModel.switchIdiomPrivacy(idiomModel, 0);
    }

    private void deleteIdiom() {
        View view = LayoutInflater.from(this).inflate(R.layout.delete_idiom_layout, null);
        deleteIdiomDialog = new AlertDialog.Builder(this).create();
        deleteIdiomDialog.setView(view);

        // getWindow() can be null, so the transparent background is set only when a window exists,
        // letting the inflated layout's own background show.
        if (deleteIdiomDialog.getWindow() != null) {
            deleteIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        initDeleteIdiomDialog(view);

        deleteIdiomDialog.show();
    }

    private void initDeleteIdiomDialog(View view) {
        Button deleteIdiomBtn = view.findViewById(R.id.btn_delete_idiom);
        Button cancelBtn = view.findViewById(R.id.btn_delete_cancel);

        // Cancel only closes the dialog; no request is sent.
        cancelBtn.setOnClickListener(v -> deleteIdiomDialog.dismiss());

        deleteIdiomBtn.setOnClickListener(v -> {
            // The delete request carries the idiom's visibility as "public" or "private", the same
            // mapping used for likes. The dialog is dismissed only by the delete response observer
            // on success.
            if (idiomModel.getVisibility()) {
                idiomsViewModel.deleteIdiom(idiomModel.getIdiom_id(), user.getUid(),
                        "public", 0);
            } else {
                idiomsViewModel.deleteIdiom(idiomModel.getIdiom_id(), user.getUid(),
                        "private", 0);
            }
        });
    }

    private void saveIdiom() {
        // An idiom already marked saved shows a toast and sends nothing.
        if (idiomModel.isSaved()) {
            Toast.makeText(this, "Idiom saved", Toast.LENGTH_SHORT).show();
        } else {
            idiomsViewModel.saveIdiom(user.getUid(), idiomModel.getIdiom_id(), 0);
        }
    }

    private void reportIdiom() {
        View view = LayoutInflater.from(this).inflate(R.layout.report_idiom_layout, null);
        reportIdiomDialog = new AlertDialog.Builder(this).create();
        reportIdiomDialog.setView(view);

        if (reportIdiomDialog.getWindow() != null) {
            reportIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        initReportIdiomDialog(view);

        reportIdiomDialog.show();
    }

    private void initReportIdiomDialog(View view) {
        Button reportIdiom = view.findViewById(R.id.btn_report_idiom);
        Button reportCancel = view.findViewById(R.id.btn_report_cancel);

        // Kept as a field so the click listener below can read the reason and set an error on it.
        reportReasonEt = view.findViewById(R.id.ed_report_message);

        reportCancel.setOnClickListener(v -> reportIdiomDialog.dismiss());

        reportIdiom.setOnClickListener(v -> {
            // Spaces alone count as empty, so no empty reason is sent.
            if (!reportReasonEt.getText().toString().trim().isEmpty()) {
                // The report carries the idiom id, the trimmed reason and the reporting user's
                // uid, in that order.
                ReportModel reportModel = new ReportModel(idiomModel.getIdiom_id(),
                        reportReasonEt.getText().toString().trim(), user.getUid());
                idiomsViewModel.reportIdiom(reportModel);
            } else {
                reportReasonEt.setError(getResources().getString(R.string.empty_report_reason));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded comments sheet, which also brings the idiom card back
        // through the sheet callback. Only a back press while the sheet is not expanded leaves the
        // screen.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            escapeScreen();
        }
    }

    /**
     * Shared by the toolbar back button and the system back path, so both close the screen the
     * same way.
     */
    private void escapeScreen() {
        finish();
    }
}
