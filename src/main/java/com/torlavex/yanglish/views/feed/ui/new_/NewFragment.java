/*
 * Shows public idioms newest first in a RecyclerView, or search results when FeedFragment passes a
 * non-empty "searchQuery" argument. IdiomsViewModel exposes LiveData streams: this fragment sends
 * requests, and observers registered in initListeners apply the answers to idiomModels. The
 * adapter reads that same list. Row actions pass the row position to the view model, and the
 * position comes back in each response to locate the row to update or remove. A local
 * "NewIdiomAdded" broadcast triggers a reload of the public list. initListeners must run before
 * any request, because it creates idiomsViewModel.
 */
package com.torlavex.yanglish.views.feed.ui.new_;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.IdiomsAdapter;
import com.torlavex.yanglish.databinding.FragmentNewBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewFragment extends Fragment implements OnItemClickIdiom, SwipeRefreshLayout.OnRefreshListener {


    // fields
    private FragmentNewBinding newBinding;
    /**
     * Kept in fields so the delete and report response observers can dismiss the dialog that sent
     * the request.
     */
    private AlertDialog deleteIdiomDialog, reportIdiomDialog;
    private EditText reportReasonEt;
    /**
     * The adapter is given this same instance and the list is never reassigned, only cleared,
     * refilled or edited in place, so notifyDataSetChanged is enough to show changes.
     */
    private List<IdiomModel> idiomModels = new ArrayList<>();
    private IdiomsAdapter adapter;
    /**
     * True while a like request is in flight; set in onLikeClicked and cleared by the like
     * response observer.
     */
    private boolean performLike = false;

    // Viewmodels
    private IdiomsViewModel idiomsViewModel;
    private FirebaseAuth currentUser;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        newBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new, container, false);
        // Holds the FirebaseAuth instance, whose uid is null when nobody is signed in; several
        // actions check for that.
        currentUser = FirebaseAuth.getInstance();

        // initialise listeners
        initListeners();

        // set recycelrview adapter
        setAdapter();

        // swipe to refresh
        newBinding.refresh.setOnRefreshListener(this);

        // Registered on every view creation, and unregistered when the view goes, so a newly
        // posted idiom triggers a reload of the public list.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localBroadcastReceiver, new IntentFilter("NewIdiomAdded"));

        // Arguments come from FeedFragment's search watcher; a fragment created by a tab switch
        // has none and loads the public list.
        if (getArguments() != null) {
            // get search query
            String query = getArguments().getString("searchQuery");

            if (query.isEmpty()) {
                // removeObservers drops every observer this view owner has on that stream, so this
                // fragment reacts only to the stream it asked for and late results from the other
                // cannot overwrite the screen.
                idiomsViewModel.returnSearchIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getPublicIdioms(currentUser.getUid());
            } else {
                // For a non-empty query the public list observer is dropped, so public list
                // emissions cannot replace the search results.
                idiomsViewModel.returnPublicIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getSearchIdioms(query);
            }


        } else {
            // get public idioms list
            idiomsViewModel.getPublicIdioms(currentUser.getUid());


        }


        return newBinding.getRoot();
    }

    // initialise listeners
    private void initListeners() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each NewFragment
        // built by the feed screen gets its own instance and streams.
        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);

        // retrieve all public idioms array
        idiomsViewModel.returnPublicIdioms().observe(getViewLifecycleOwner(), idiomModelList -> {

            // A null list counts as a failed load: it is logged, the spinner stops, and the rows
            // already shown are kept.
            if (idiomModelList != null) {
                this.idiomModels.clear();
                this.idiomModels.addAll(idiomModelList);

                // Sorts by time ascending and then reverses, giving newest first.
                Collections.sort(idiomModels, new Comparator<IdiomModel>() {
                    @Override
                    public int compare(IdiomModel idiomModel, IdiomModel t1) {
                        // Long.compare avoids overflow that subtracting the times could cause; for
                        // times 1000 and 2000 it returns a negative value, putting the older idiom
                        // first until the reverse.
                        return Long.compare(idiomModel.getTime(), t1.getTime());
                    }
                });

                Collections.reverse(idiomModels);

                // A full refresh is used because the whole list contents have been replaced.
                adapter.notifyDataSetChanged();

                if (newBinding.refresh.isRefreshing())
                    newBinding.refresh.setRefreshing(false);

            } else {
                Log.e("error", "data retrieving failed");
                newBinding.refresh.setRefreshing(false);
            }
        });

        // retrieve search Query results
        idiomsViewModel.returnSearchIdioms().observe(getViewLifecycleOwner(), searchModels -> {


            // A null result shows the empty message and leaves the previous rows in place; a
            // non-null list hides the message even when it is empty.
            if (searchModels != null) {
                this.idiomModels.clear();
                this.idiomModels.addAll(searchModels);
                newBinding.tvNoIdiomsNew.setVisibility(View.GONE);

                // Uses the same newest-first ordering as the public list, so a search keeps the
                // feed's order.
                Collections.sort(idiomModels, new Comparator<IdiomModel>() {
                    @Override
                    public int compare(IdiomModel idiomModel, IdiomModel t1) {
                        return Long.compare(idiomModel.getTime(), t1.getTime());
                    }
                });

                Collections.reverse(idiomModels);

                adapter.notifyDataSetChanged();

                if (newBinding.refresh.isRefreshing())
                    newBinding.refresh.setRefreshing(false);

            } else {
                newBinding.tvNoIdiomsNew.setVisibility(View.VISIBLE);

                if (newBinding.refresh.isRefreshing())
                    newBinding.refresh.setRefreshing(false);

            }
        });

        // like button feedback
        idiomsViewModel.returnAddLikeResponse().observe(getViewLifecycleOwner(), idiomMap -> {
            // Any answer, failed or not, lets the next tap send a like request.
            performLike = false;
            // The response maps a row position to that idiom's new like count. The loop keeps the
            // last key in iteration order, which is the only key in a one-entry map; for example,
            // {3=12} flips row 3's liked flag and sets its likes to 12.
            if (idiomMap != null) {

                int idiomIndex = 0;

                for (Integer index : idiomMap.keySet())
                    idiomIndex = index;

                IdiomModel model = idiomModels.get(idiomIndex);
                // The flag is toggled rather than read from the response, which stays correct
                // because performLike allows only one request at a time.
                model.setLiked(!idiomModels.get(idiomIndex).isLiked());
                model.setLikes(idiomMap.get(idiomIndex));

                idiomModels.set(idiomIndex, model);

                adapter.notifyDataSetChanged();
            }
        });

        // save idiom feedback
        idiomsViewModel.returnSaveIdiomResponse().observe(getViewLifecycleOwner(), idiomIndex -> {
            // The response is the saved row's position, or null on failure; setting the flag makes
            // a later save of that row show a toast instead of sending another request.
            if (idiomIndex != null) {
                IdiomModel model = idiomModels.get(idiomIndex);
                model.setSaved(true);

                idiomModels.set(idiomIndex, model);

                Toast.makeText(getContext(), getString(R.string.idiom_saved), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), getString(R.string.save_idiom_fail), Toast.LENGTH_SHORT).show();
        });

        // delete idiom feedback
        idiomsViewModel.returnDeleteIdiomResponse().observe(getViewLifecycleOwner(), idiomIndex -> {
            // Removes the object found at the returned position, so the list must not have been
            // reordered or reloaded between the request and the answer.
            if (idiomIndex != null) {
                idiomModels.remove(idiomModels.get(idiomIndex));
                adapter.notifyDataSetChanged();
            } else
                Toast.makeText(getContext(), "Idiom delete failed, try again!", Toast.LENGTH_SHORT).show();

            // The dialog closes on both success and failure, so a failed delete has to be started
            // again from the menu.
            deleteIdiomDialog.dismiss();
        });

        // rport idiom result
        idiomsViewModel.returnReportIdiomResponse().observe(getViewLifecycleOwner(), reportIdiomResult -> {
            // Only exactly "Done" is success; on any other answer the dialog stays open so the
            // user can resend.
            if (reportIdiomResult.equals("Done")) {
                Toast.makeText(getContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
                reportIdiomDialog.dismiss();
            } else {
                Toast.makeText(getContext(), getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // switch idiom privacy feedback
        idiomsViewModel.returnSwitchPrivacy().observe(getViewLifecycleOwner(), idiomIndex -> {
            // A row whose privacy was switched no longer belongs in this public list, so it is
            // removed; a null answer changes nothing.
            if (idiomIndex != null) {
                idiomModels.remove(idiomModels.get(idiomIndex));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the receiver registered in onCreateView would keep reacting after the view
        // is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localBroadcastReceiver);
    }

    // Broad cast receiver when a new idiom is added
    private final BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        // Reloads the public list; the result reaches the screen only while the public list
        // observer is still attached, which is not the case after a non-empty search.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get public idioms list
            idiomsViewModel.getPublicIdioms(currentUser.getUid());
        }
    };

    // Set adapter for recyclerView
    private void setAdapter() {

        // The adapter shares idiomModels and reports row clicks, menu taps, likes and shares back
        // to this fragment.
        adapter = new IdiomsAdapter(getContext(), idiomModels, this);
        newBinding.rvNewIdioms.setAdapter(adapter);
    }


    @Override
    public void onItemClickListener(IdiomModel idiomModel) {

        UtilsClass.navigateIdiomDetails(getContext(), idiomModel);

    }

    @Override
    public void onItemOptionsClick(View view, int position) {

        // The themed context gives the popup the app's menu style.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.popUpMenuTheme);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);

        // The owner menu appears only when the creator id equals the current uid; with nobody
        // signed in the uid is null, so the other menu is used.
        if (idiomModels.get(position).getCreator_id().equals(currentUser.getUid()))
            popupMenu.getMenuInflater().inflate(R.menu.idiom_owner_options_menu, popupMenu.getMenu());
        else
            popupMenu.getMenuInflater().inflate(R.menu.idiom_options_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(menuItem -> {

            // Every menu action needs a signed-in user; otherwise only the snack bar appears.
            // Returning true marks the click as handled either way.
            if (currentUser.getUid() != null) {
                // Ids not listed here, such as items absent from the inflated menu, do nothing.
                switch (menuItem.getItemId()) {
                    case R.id.save:
                        saveIdiom(position);
                        break;
                    case R.id.delete:
                        deleteIdiom(position);
                        break;
                    case R.id.report:
                        reportIdiom(position);
                        break;

                    case R.id.switch_privacy:
                        switchIdiomPrivacy(position);
                        break;
                }

            } else {
                UtilsClass.showSnackBar(newBinding.containerFragmentNew, getContext());
            }
            return true;
        });

        // The menu is shown through MenuPopupHelper rather than PopupMenu.show so icons can be
        // forced visible and the popup aligned to the end of the anchor.
        MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popupMenu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);

        menuHelper.show();

    }


    // idiom privacy switch
    private void switchIdiomPrivacy(int idiomIndex) {

        // The position travels with the request so the privacy response can name the row to
        // remove.
        idiomsViewModel.switchIdiomPrivacy(idiomModels.get(idiomIndex), idiomIndex);

    }

    // report problems with idiom
    private void reportIdiom(int idiomIndex) {

        // Each call builds a new dialog and replaces the field, so the report observer dismisses
        // the latest one.
        View reportIdiomView = LayoutInflater.from(getContext()).inflate(R.layout.report_idiom_layout, null);
        reportIdiomDialog = new AlertDialog.Builder(getContext()).create();
        reportIdiomDialog.setView(reportIdiomView);

        if (reportIdiomDialog.getWindow() != null)
            reportIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The position is captured by the report button's listener and read when the user sends
        // the report.
        initReportIdiomDialog(reportIdiomView, idiomIndex);
        reportIdiomDialog.show();
    }

    // initialise report idiom dialog
    private void initReportIdiomDialog(View reportIdiomView, int idiomIndex) {

        Button reportBtn, cancelBtn;

        reportBtn = reportIdiomView.findViewById(R.id.btn_report_idiom);
        cancelBtn = reportIdiomView.findViewById(R.id.btn_report_cancel);

        reportReasonEt = reportIdiomView.findViewById(R.id.ed_report_message);

        // Cancelling only closes the dialog; no request is sent.
        cancelBtn.setOnClickListener(view -> reportIdiomDialog.dismiss());

        reportBtn.setOnClickListener(view -> {
            // An empty or blank reason sets an error on the field and sends nothing.
            if (!reportReasonEt.getText().toString().trim().isEmpty()) {
                // The report carries the idiom id, the trimmed reason and the reporter's uid; the
                // answer arrives through the report observer.
                ReportModel reportModel = new ReportModel(idiomModels.get(idiomIndex).getIdiom_id(), reportReasonEt.getText().toString().trim(), currentUser.getUid());
                idiomsViewModel.reportIdiom(reportModel);

            } else
                reportReasonEt.setError(getResources().getString(R.string.empty_report_reason));

        });

    }

    // delete idiom from database
    private void deleteIdiom(int idiomIndex) {


        // Built fresh each time and stored in the field, because the delete observer dismisses it
        // when the answer comes back.
        View deleteIdiomView = LayoutInflater.from(getContext()).inflate(R.layout.delete_idiom_layout, null);
        deleteIdiomDialog = new AlertDialog.Builder(getContext()).create();
        deleteIdiomDialog.setView(deleteIdiomView);

        if (deleteIdiomDialog.getWindow() != null)
            deleteIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initDeleteIdiomDialog(deleteIdiomView, idiomIndex);

        deleteIdiomDialog.show();


    }


    // initialise delete idiom dialog
    private void initDeleteIdiomDialog(View deleteIdiomView, int idiomIndex) {

        Button deleteBtn, cancelBtn;


        deleteBtn = deleteIdiomView.findViewById(R.id.btn_delete_idiom);
        cancelBtn = deleteIdiomView.findViewById(R.id.btn_delete_cancel);

        cancelBtn.setOnClickListener(view -> deleteIdiomDialog.dismiss());

        deleteBtn.setOnClickListener(view -> {

            // The idiom's visibility flag selects the "public" or "private" path, and the position
            // is passed so the response can identify the row to remove.
            if (idiomModels.get(idiomIndex).getVisibility())
                idiomsViewModel.deleteIdiom(idiomModels.get(idiomIndex).getIdiom_id(), currentUser.getUid(), "public", idiomIndex);
            else
                idiomsViewModel.deleteIdiom(idiomModels.get(idiomIndex).getIdiom_id(), currentUser.getUid(), "private", idiomIndex);


        });
    }

    // save Idiom
    private void saveIdiom(int idiomIndex) {

        // An idiom already flagged as saved only gets a toast, so no duplicate save request is
        // sent.
        if (idiomModels.get(idiomIndex).isSaved()) {
            Toast.makeText(getContext(), "Idiom saved", Toast.LENGTH_SHORT).show();
        } else {
            idiomsViewModel.saveIdiom(currentUser.getUid(), idiomModels.get(idiomIndex).getIdiom_id(), idiomIndex);
        }

    }

    // like button clicked
    @Override
    public void onLikeClicked(int idiomIndex) {

        if (currentUser.getUid() != null) {

            // Taps made while a like request is pending are ignored, so a quick double tap sends
            // one request instead of two that would toggle the flag twice.
            if (!performLike) {
                performLike = true;
                // A liked idiom sends false to remove the like, and an unliked one sends true to
                // add it; "public" is passed because this list holds public idioms.
                if (idiomModels.get(idiomIndex).isLiked()) {
                    idiomsViewModel.updateIdiomLikes(false, idiomModels.get(idiomIndex).getIdiom_id(), currentUser.getUid(), idiomIndex, "public");
                } else {
                    idiomsViewModel.updateIdiomLikes(true, idiomModels.get(idiomIndex).getIdiom_id(), currentUser.getUid(), idiomIndex, "public");
                }
            }

        } else {
            UtilsClass.showSnackBar(newBinding.containerFragmentNew, getContext());
        }

    }

    @Override
    public void onShareClicked(int idiomIndex) {
        // Shares the idiom at the tapped row through the app's share helper.
        UtilsClass.shareIdiom(getContext(), idiomModels.get(idiomIndex));
    }


    @Override
    public void onRefresh() {
        // The spinner is turned on here and turned off by the list observers when an answer
        // arrives.
        newBinding.refresh.setRefreshing(true);
        // Uses the same arguments as onCreateView, so a refresh repeats the search or public load
        // this fragment was created for.
        if (getArguments() != null) {
            // get search query
            String query = getArguments().getString("searchQuery");

            if (query.isEmpty()) {
                idiomsViewModel.returnSearchIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getPublicIdioms(currentUser.getUid());
            } else {
                idiomsViewModel.returnPublicIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getSearchIdioms(query);
            }


        } else {
            // get public idioms list
            idiomsViewModel.getPublicIdioms(currentUser.getUid());


        }
    }
}
