/*
 * Shows the signed-in user's idioms with like, save, share, report, delete and privacy actions. On
 * view creation it attaches an IdiomsAdapter, registers observers and requests user info by uid;
 * the user-info answer supplies the name and image for the idioms request. Item actions call
 * IdiomsViewModel with the item's position in the local list, and each response observer applies
 * its change at that position, so a position stays correct only while the list is unchanged
 * between request and answer. The report and delete dialogs are kept in fields so their response
 * observers can close them.
 */
package com.torlavex.yanglish.views.profile_idioms_fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.IdiomsAdapter;
import com.torlavex.yanglish.databinding.FragmentProfileIdiomsBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;
import com.torlavex.yanglish.view_model.UserViewModel;
import com.torlavex.yanglish.views.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileIdiomsFragment extends Fragment implements OnItemClickIdiom {
    private IdiomsViewModel idiomsViewModel;
    private UserViewModel userViewModel;
    private FragmentProfileIdiomsBinding profileIdiomsBinding;
    private FirebaseAuth currentUser;
    private IdiomsAdapter adapter;
    /**
     * This list holds the view model's idioms in reverse order; every position passed to the view
     * model and read back from a response indexes this list.
     */
    private List<IdiomModel> idiomModels = new ArrayList<>();
    /**
     * These are fields so that the report and delete response observers can dismiss whichever
     * dialog was opened last.
     */
    private AlertDialog reportIdiomDialog, deleteIdiomDialog;
    /**
     * This is rebound to the text field of each newly opened report dialog.
     */
    private EditText reportReasonEt;

    private boolean performLike = false;
    private ProfileFragment profileFragment = new ProfileFragment();

    public ProfileIdiomsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        profileIdiomsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_idioms, container, false);
        currentUser = FirebaseAuth.getInstance();

        //Setting recyclerView adapter
        setAdapter();

        // Initialize Livedata objects
        initListener();

        // Without a uid nothing is requested, so the list stays empty.
        if (currentUser.getUid() != null) {
            userViewModel.getUserInfo(currentUser.getUid());
        }
        return profileIdiomsBinding.getRoot();
    }

    // Setting recyclerview adapter
    private void setAdapter() {

        adapter = new IdiomsAdapter(getContext(), idiomModels, this);
        profileIdiomsBinding.rvProfileIdioms.setAdapter(adapter);
    }

    /**
     * The user-info observer refers to idiomsViewModel, which is only assigned further down; this
     * works because the observer runs on a later emission, when both view models exist. The
     * adapter must already be set, since the observers notify it.
     */
    private void initListener() {

        // Initialize User view model
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // Getting user info
        userViewModel.returnUserInfo().observe(getViewLifecycleOwner(), model ->
                idiomsViewModel.getUserIdioms(currentUser.getUid(), model.getName(), model.getImage(), currentUser.getUid())
        );

        // Initialize Idioms view model
        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);
        // Getting user idioms
        idiomsViewModel.returnUserIdioms().observe(getViewLifecycleOwner(), idiomModels -> {
            // A null answer leaves the current list untouched.
            if (idiomModels != null) {
                this.idiomModels.clear();
                this.idiomModels.addAll(idiomModels);

                // Reversing idioms to make recyclerView shows it in descending order
                Collections.reverse(this.idiomModels);
                // After reversal, a received list [a, b, c] is held as [c, b, a], so position 0
                // means c in every later request.
                adapter.notifyDataSetChanged();
            }
        });

        // Adding Like response
        idiomsViewModel.returnAddLikeResponse().observe(getViewLifecycleOwner(), map -> {
            // Clears the guard set in onLikeClicked on any answer, so another like can be sent.
            performLike = false;
            if (map != null) {
                // The map's key is the item position and its value is the new like total; pos ends
                // up as the last key iterated, which for a single-entry map is its only key.
                int pos = 0;
                for (Integer key : map.keySet()) {
                    pos = key;
                }

                // Setting idiom info
                IdiomModel idiomModel = this.idiomModels.get(pos);
                // For example, the answer {2=7} flips item 2's liked flag and sets its likes to 7;
                // the flag is inverted locally, not read from the answer.
                idiomModel.setLiked(!this.idiomModels.get(pos).isLiked());
                idiomModel.setLikes(map.get(pos));
                this.idiomModels.set(pos, idiomModel);
                adapter.notifyDataSetChanged();
            }
        });

        // Save Idiom response
        idiomsViewModel.returnSaveIdiomResponse().observe(getViewLifecycleOwner(), pos -> {
            // Null means the save failed. On success the item is marked saved, so a later
            // saveIdiom on it shows a toast instead of sending a new request.
            if (pos != null) {
                IdiomModel idiomModel = idiomModels.get(pos);
                idiomModel.setSaved(true);
                idiomModels.set(pos, idiomModel);
                Toast.makeText(getContext(), "Idiom saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Saving idiom failed", Toast.LENGTH_SHORT).show();
            }
        });

        // Delete Idiom response
        idiomsViewModel.returnDeleteIdiomResponse().observe(getViewLifecycleOwner(), pos -> {
            if (pos != null) {
                // This removes by object, that is, the first element equal to the one at pos. The
                // dialog closes whether or not the deletion succeeded.
                idiomModels.remove(idiomModels.get(pos));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "Idiom delete failed, try again!", Toast.LENGTH_SHORT).show();
            }
            deleteIdiomDialog.dismiss();
        });

        idiomsViewModel.returnReportIdiomResponse().observe(getViewLifecycleOwner(), result -> {
            // The dialog closes only on "Done"; on any other result it stays open with the typed
            // reason, so the report can be sent again.
            if (result.equals("Done")) {
                Toast.makeText(getContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
                reportIdiomDialog.dismiss();
            } else {
                Toast.makeText(getContext(), getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show();
            }
        });

        idiomsViewModel.returnSwitchPrivacy().observe(getViewLifecycleOwner(), position -> {
            // The local visibility flag is flipped once the answer arrives, so for example a
            // public item at position 1 becomes private; a null answer changes nothing.
            if (position != null) {
                IdiomModel idiomModel = idiomModels.get(position);
                idiomModel.setVisibility(!idiomModels.get(position).getVisibility());
                idiomModels.set(position, idiomModel);
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onItemClickListener(IdiomModel model) {

        UtilsClass.navigateIdiomDetails(getContext(), model);

    }

    /**
     * The owner menu is inflated when the item's creator id equals the current uid, and the
     * general menu otherwise. MenuPopupHelper shows the menu instead of PopupMenu.show() so that
     * icons and end gravity can be forced; this relies on the PopupMenu's menu being a
     * MenuBuilder.
     */
    @Override
    public void onItemOptionsClick(View view, int position) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popUpMenuTheme);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        if (idiomModels.get(position).getCreator_id().equals(currentUser.getUid())) {
            popupMenu.getMenuInflater().inflate(R.menu.idiom_owner_options_menu,
                    popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.idiom_options_menu,
                    popupMenu.getMenu());
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            // Ids not matched here are ignored, but the click is still reported as handled.
            switch (item.getItemId()) {
                case R.id.save:
                    saveIdiom(position);

                    break;
                case R.id.report:
                    reportIdiom(position);

                    break;
                case R.id.delete:
                    deleteIdiom(position);

                    break;
                case R.id.switch_privacy:
                    switchIdiomPrivacy(position);

                    break;
            }
            return true;
        });
        MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popupMenu.getMenu(),
                view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        menuHelper.show();
    }

    private void switchIdiomPrivacy(int position) {
        // The position goes out with the request and comes back in the switch-privacy answer.
        idiomsViewModel.switchIdiomPrivacy(idiomModels.get(position), position);
    }

    private void reportIdiom(int pos) {
        // Each call builds a new dialog and replaces the field, so the response observer dismisses
        // the newest dialog.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.report_idiom_layout, null);
        reportIdiomDialog = new AlertDialog.Builder(getContext()).create();
        reportIdiomDialog.setView(dialogView);
        if (reportIdiomDialog.getWindow() != null) {
            // With a transparent window background, the dialog window draws nothing of its own
            // behind the inflated layout.
            reportIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initReportIdiomDialog(dialogView, pos);
        reportIdiomDialog.show();
    }

    private void initReportIdiomDialog(View dialogView, int pos) {
        Button btnSendReport = dialogView.findViewById(R.id.btn_report_idiom);
        Button btnCancel = dialogView.findViewById(R.id.btn_report_cancel);
        reportReasonEt = dialogView.findViewById(R.id.ed_report_message);

        btnCancel.setOnClickListener(v -> reportIdiomDialog.dismiss());

        btnSendReport.setOnClickListener(v -> {
            // Whitespace-only text counts as empty, so no empty reason is sent.
            if (!reportReasonEt.getText().toString().trim().isEmpty()) {

                // For example, the reason "  spam " is sent as "spam" along with the idiom id and
                // current uid; the dialog is closed by the report response observer, not here.
                ReportModel reportModel = new ReportModel(idiomModels.get(pos).getIdiom_id(),
                        reportReasonEt.getText().toString().trim(), currentUser.getUid());

                idiomsViewModel.reportIdiom(reportModel);

            } else {
                // No request is sent; the error shows on the field and the dialog stays open.
                reportReasonEt.setError(getResources().getString(R.string.empty_report_reason));
            }
        });
    }

    private void deleteIdiom(int pos) {
        // As with reporting, each call replaces the dialog field so the delete response observer
        // closes this new dialog.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.delete_idiom_layout, null);
        deleteIdiomDialog = new AlertDialog.Builder(getContext()).create();
        deleteIdiomDialog.setView(dialogView);
        if (deleteIdiomDialog.getWindow() != null) {
            deleteIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initDeleteIdiomDialog(dialogView, pos);
        deleteIdiomDialog.show();
    }

    private void initDeleteIdiomDialog(View dialogView, int pos) {
        Button btnDelete = dialogView.findViewById(R.id.btn_delete_idiom);
        Button btnCancel = dialogView.findViewById(R.id.btn_delete_cancel);


        btnCancel.setOnClickListener(v -> deleteIdiomDialog.dismiss());

        btnDelete.setOnClickListener(v -> {
            // A visibility of true maps to "public" and false to "private"; pos is sent so the
            // delete answer can remove the matching row, and this click does not close the dialog.
            if (idiomModels.get(pos).getVisibility()){
                idiomsViewModel.deleteIdiom(idiomModels.get(pos).getIdiom_id(),
                        currentUser.getUid(), "public", pos);

            }else{
                idiomsViewModel.deleteIdiom(idiomModels.get(pos).getIdiom_id(),
                        currentUser.getUid(), "private", pos);
            }

        });
    }

    private void saveIdiom(int pos) {
        // An item that is already saved only gets a toast, and no request is sent.
        if (idiomModels.get(pos).isSaved()) {
            Toast.makeText(getContext(), getString(R.string.idiom_saved), Toast.LENGTH_SHORT).show();
        } else {
            idiomsViewModel.saveIdiom(currentUser.getUid(),
                    idiomModels.get(pos).getIdiom_id(), pos);
        }
    }

    @Override
    public void onLikeClicked(int pos) {
        // Blocks further like taps until the like response arrives.
        if (!performLike) {
            performLike = true;

            // This uses the same true-to-"public" mapping as deletion.
            String visibility = idiomModels.get(pos).getVisibility()
                    ? "public" : "private";

            // The request carries the opposite of the current state: a liked item sends false and
            // an unliked one sends true, while the local flag changes only when the response
            // arrives.
            if (idiomModels.get(pos).isLiked()) {
                idiomsViewModel.updateIdiomLikes(false, idiomModels.get(pos).getIdiom_id(),
                        currentUser.getUid(), pos, visibility);
            } else {
                idiomsViewModel.updateIdiomLikes(true, idiomModels.get(pos).getIdiom_id(),
                        currentUser.getUid(), pos, visibility);

            }
        }

    }

    @Override
    public void onShareClicked(int pos) {
        // pos indexes the local, reversed list, so this shares the row the user tapped.
        UtilsClass.shareIdiom(getContext(), idiomModels.get(pos));
    }


}
