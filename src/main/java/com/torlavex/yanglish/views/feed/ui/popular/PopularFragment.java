/*
 * Shows a feed of idioms ordered by likes, most liked first, loaded either as the public feed or
 * as search results depending on the "searchQuery" argument. One list, idiomModels, is shared with
 * the adapter, and every ViewModel observer writes into it in place. User actions (like, save,
 * delete, report, privacy switch) pass a list position to the ViewModel, and the matching response
 * observer uses that position to update or remove the entry and refresh the adapter.
 * Swipe-to-refresh reruns the same load choice as the first creation of the view.
 */
package com.torlavex.yanglish.views.feed.ui.popular;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.IdiomsAdapter;
import com.torlavex.yanglish.databinding.FragmentPopularBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PopularFragment extends Fragment implements OnItemClickIdiom, SwipeRefreshLayout.OnRefreshListener {

    private FragmentPopularBinding popularBinding;
    private IdiomsAdapter adapter;
    /**
     * Same instance the adapter holds, so observers clear and refill it instead of assigning a new
     * list; replacing it would leave the adapter showing the old one.
     */
    private List<IdiomModel> idiomModels = new ArrayList<>();
    private IdiomsViewModel idiomsViewModel;
    /**
     * Set while a like request is in flight so repeated taps send only one request until the like
     * response observer clears it.
     */
    private boolean performLike = false;
    private AlertDialog reportIdiomDialog;
    private EditText reportReasonEt;
    private AlertDialog deleteIdiomDialog;
    /**
     * getUid() is null when nobody is signed in, and the like and menu handlers use that to show a
     * sign-in snackbar instead of acting.
     */
    private FirebaseAuth currentUser;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        popularBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_popular, container, false);
        currentUser=FirebaseAuth.getInstance();
        // initListener must run before the load calls below because it creates idiomsViewModel;
        // LiveData only delivers once the view lifecycle starts, after this method returns, so the
        // adapter from setAdapter is in place by then.
        initListener();
        setAdapter();
        // An empty query loads the public feed and detaches the search observer; a non-empty one
        // runs the search and detaches the public observer so a public result cannot overwrite
        // search results. With no arguments both observers stay attached.
        if (getArguments()!=null){
            String searchQuery=getArguments().getString("searchQuery");
            if (searchQuery.isEmpty()){
                idiomsViewModel.returnSearchIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getPublicIdioms(currentUser.getUid());
            }
            else {
                idiomsViewModel.returnPublicIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getSearchIdioms(searchQuery);
            }
        }
        else {
            idiomsViewModel.getPublicIdioms(currentUser.getUid());

        }
        popularBinding.refresh.setOnRefreshListener(this);

        return popularBinding.getRoot();
    }

    private void initListener() {
        // The ViewModel is scoped to this fragment, and the observers are registered before any
        // load starts so no result is missed. They go with the view, so a rebuilt view adds no
        // second set.
        idiomsViewModel=ViewModelProviders.of(this).get(IdiomsViewModel.class);
        idiomsViewModel.returnPublicIdioms().observe(getViewLifecycleOwner(), idiomModels -> {
            if (idiomModels!=null){
                this.idiomModels.clear();
                this.idiomModels.addAll(idiomModels);
                // Sorts ascending by likes, then reverses to get descending order: likes 3, 10, 7
                // become 3, 7, 10 and then 10, 7, 3.
                Collections.sort(this.idiomModels, new Comparator<IdiomModel>() {
                    @Override
                    public int compare(IdiomModel idiomModel, IdiomModel t1) {
                        return idiomModel.getLikes()-t1.getLikes();
                    }
                });
                Collections.reverse(this.idiomModels);
                adapter.notifyDataSetChanged();
                if (popularBinding.refresh.isRefreshing()){
                    popularBinding.refresh.setRefreshing(false);
                }
            }else {
                // A null public-feed result logs and stops any refresh spinner. The previous list
                // stays as it is.
                Log.e("error","data retrieving failed");
                popularBinding.refresh.setRefreshing(false);
            }
        });
        idiomsViewModel.returnSearchIdioms().observe(getViewLifecycleOwner(), idiomModels -> {
            if (idiomModels!=null){
                this.idiomModels.clear();
                this.idiomModels.addAll(idiomModels);
                // Search results hide the empty-state label; a null search result shows it
                // instead.
                popularBinding.tvNoIdiomsPopular.setVisibility(View.GONE);
                Collections.sort(this.idiomModels, new Comparator<IdiomModel>() {
                    @Override
                    public int compare(IdiomModel idiomModel, IdiomModel t1) {
                        return idiomModel.getLikes()-t1.getLikes();
                    }
                });
                Collections.reverse(this.idiomModels);
                adapter.notifyDataSetChanged();
                if (popularBinding.refresh.isRefreshing()){
                    popularBinding.refresh.setRefreshing(false);
                }
            }else {
                popularBinding.tvNoIdiomsPopular.setVisibility(View.VISIBLE);
                if (popularBinding.refresh.isRefreshing()){
                    popularBinding.refresh.setRefreshing(false);
                }
            }
        });
        idiomsViewModel.returnAddLikeResponse().observe(getViewLifecycleOwner(), hashMap -> {
            // Clearing the flag on any answer, failed or not, lets the next tap send a like
            // request again.
            performLike=false;
            if (hashMap!=null){
                // The loop leaves index at the last key, so a map with one entry such as {4: 12}
                // gives index 4, which is then set to 12 likes with its liked flag flipped.
                int index=0;
                // the response maps the idiom position to its new like count
                for (Integer k:hashMap.keySet())
                    index=k;
                IdiomModel likeIdiomModel=idiomModels.get(index);
                // Flips the local liked state to match the request, which sent the opposite of the
                // state before the tap.
                likeIdiomModel.setLiked(!idiomModels.get(index).isLiked());
                likeIdiomModel.setLikes(hashMap.get(index));
                idiomModels.set(index,likeIdiomModel);
                adapter.notifyDataSetChanged();
            }
        });
        idiomsViewModel.returnSaveIdiomResponse().observe(getViewLifecycleOwner(), index -> {
            if(index!=null){
                // Only the model's saved flag changes here; saveIdiom later checks that flag to
                // skip a second request.
                IdiomModel saveIdiomModel=idiomModels.get(index);
                saveIdiomModel.setSaved(true);
                idiomModels.set(index,saveIdiomModel);
                Toast.makeText(getContext(), "Idiom saved", Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(getContext(), "Saving idiom failed", Toast.LENGTH_SHORT).show();

        });
        idiomsViewModel.returnDeleteIdiomResponse().observe(getViewLifecycleOwner(), index -> {
            if (index!=null){
                // Removes the model found at the reported position, then redraws the whole list.
                this.idiomModels.remove(idiomModels.get(index));
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(getContext(), "Idiom delete failed, try again!", Toast.LENGTH_SHORT).show();
            }
            // Runs on success and on failure, so a failed delete closes the dialog after its
            // toast.
            deleteIdiomDialog.dismiss();
        });
        idiomsViewModel.returnReportIdiomResponse().observe(getViewLifecycleOwner(), submitted -> {
            // Only the exact string "Done" counts as success; any other value keeps the report
            // dialog open so the user can resend.
            if (submitted.equals("Done")){
                Toast.makeText(getContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
                reportIdiomDialog.dismiss();
            }
            else {
                Toast.makeText(getContext(), getString(R.string.report_sending_failed), Toast.LENGTH_SHORT).show();
            }
        });
        idiomsViewModel.returnSwitchPrivacy().observe(getViewLifecycleOwner(), index -> {
            if (index!=null){
                // A successful privacy switch takes the idiom out of this feed at the reported
                // position.
                this.idiomModels.remove(idiomModels.get(index));
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void setAdapter() {
        // The fragment itself is passed as the click callback, so row clicks, option, like and
        // share taps come back to the handlers below.
        adapter=new IdiomsAdapter(getContext(),idiomModels,this);
        popularBinding.rvPopularIdioms.setAdapter(adapter);
    }

    @Override
    public void onItemClickListener(IdiomModel idiomModel) {
        UtilsClass.navigateIdiomDetails(getContext(),idiomModel);

    }

    @Override
    public void onItemOptionsClick(View view,int index) {
        showPopupMenu(view,index);
    }

    @Override
    public void onLikeClicked(int index) {
        // Likes require a signed-in user; otherwise a snackbar is shown and nothing is sent.
        if (currentUser.getUid()!=null){
            if (!performLike){
                performLike=true;
                // Sends the opposite of the current liked state, with "public" as the feed name
                // and the position so the response can be matched back to this row.
                if (idiomModels.get(index).isLiked())
                    idiomsViewModel.updateIdiomLikes(false,idiomModels.get(index).getIdiom_id(),currentUser.getUid(),index,"public");
                else
                    idiomsViewModel.updateIdiomLikes(true,idiomModels.get(index).getIdiom_id(),currentUser.getUid(),index,"public");
            }
        }
        else{
            UtilsClass.showSnackBar(popularBinding.containerFragmentPopular,getContext());
        }

    }

    @Override
    public void onShareClicked(int index) {
        UtilsClass.shareIdiom(getContext(),idiomModels.get(index));
    }

    private void showPopupMenu(View view,int index) {
        ContextThemeWrapper wrapper=new ContextThemeWrapper(getContext(),R.style.popUpMenuTheme);
        PopupMenu popupMenu=new PopupMenu(wrapper,view);
        // The owner menu is used only when the creator id equals the signed-in uid; with no user
        // the uid is null, equals returns false, and the general menu is inflated.
        if (idiomModels.get(index).getCreator_id().equals(currentUser.getUid()))
            popupMenu.getMenuInflater().inflate(R.menu.idiom_owner_options_menu,popupMenu.getMenu());
        else
            popupMenu.getMenuInflater().inflate(R.menu.idiom_options_menu,popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Every menu action needs a signed-in user; without one the snackbar is shown instead.
            if (currentUser.getUid()!=null){
                switch (menuItem.getItemId()){
                    case R.id.delete:
                        deleteIdiom(index);
                        break;
                    case R.id.report:
                        reportIdiom(index);
                        break;
                    case R.id.save:
                        saveIdiom(index);
                        break;
                    case R.id.switch_privacy:
                        switchIdiomPrivacy(index);
                        break;
                }
            }
            else
                UtilsClass.showSnackBar(popularBinding.containerFragmentPopular,getContext());
            // Returning true marks the click as handled.
            return true;
        });
        // The PopupMenu is used only to build and inflate the menu; MenuPopupHelper displays it so
        // icons can be forced visible and the popup anchored at the end of the row.
        MenuPopupHelper helper=new MenuPopupHelper(getContext(), (MenuBuilder)popupMenu.getMenu(),view);
        helper.setForceShowIcon(true);
        helper.setGravity(Gravity.END);
        helper.show();
    }

    private void switchIdiomPrivacy(int index) {
        idiomsViewModel.switchIdiomPrivacy(idiomModels.get(index),index);
    }


    private void reportIdiom(int index) {
        // Inflated with no parent because the dialog supplies its own container.
        View reportIdiomDialogView=LayoutInflater.from(getContext()).inflate(R.layout.report_idiom_layout,null);
        reportIdiomDialog=new AlertDialog.Builder(getContext()).create();
        reportIdiomDialog.setView(reportIdiomDialogView);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (reportIdiomDialog.getWindow()!=null)
            reportIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The listeners must be attached before show so the buttons work as soon as the dialog
        // appears.
        initReportIdiomDialog(reportIdiomDialogView,index);
        reportIdiomDialog.show();
    }

    private void initReportIdiomDialog(View reportIdiomDialogView, int index) {
        Button reportBtn=reportIdiomDialogView.findViewById(R.id.btn_report_idiom);
        Button cancelBtn=reportIdiomDialogView.findViewById(R.id.btn_report_cancel);
        // Kept in a field so the report button's listener reads the text present at click time.
        reportReasonEt=reportIdiomDialogView.findViewById(R.id.ed_report_message);
        cancelBtn.setOnClickListener(view -> {
            reportIdiomDialog.dismiss();
        });
        reportBtn.setOnClickListener(view -> {
            // If the field is empty or only spaces, an error is shown on it and nothing is sent.
            if (!reportReasonEt.getText().toString().trim().isEmpty()){
                // The report carries the idiom id, the trimmed reason and the user id; the dialog
                // stays open until the report response observer sees "Done".
                ReportModel report=new ReportModel(idiomModels.get(index).getIdiom_id(),reportReasonEt.getText().toString().trim(),currentUser.getUid());
                idiomsViewModel.reportIdiom(report);
            }
            else {
                reportReasonEt.setError(getResources().getString(R.string.empty_report_reason));

            }
        });
    }

    private void deleteIdiom(int index) {
        View deleteIdiomDialogView=LayoutInflater.from(getContext()).inflate(R.layout.delete_idiom_layout,null);
        deleteIdiomDialog=new AlertDialog.Builder(getContext()).create();
        deleteIdiomDialog.setView(deleteIdiomDialogView);
        if (deleteIdiomDialog.getWindow()!=null)
            deleteIdiomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initDeleteIdiomDialog(deleteIdiomDialogView,index);
        // The dialog is kept in a field because the delete response observer dismisses it.
        deleteIdiomDialog.show();
    }

    private void initDeleteIdiomDialog(View deleteIdiomDialogView, int index) {
        Button deleteBtn=deleteIdiomDialogView.findViewById(R.id.btn_delete_idiom);
        Button cancel=deleteIdiomDialogView.findViewById(R.id.btn_delete_cancel);
        cancel.setOnClickListener(view -> {
            deleteIdiomDialog.dismiss();
        });
        deleteBtn.setOnClickListener(view -> {
            // The idiom's visibility picks the collection name sent with the delete: true gives
            // "public", false gives "private".
            if (idiomModels.get(index).getVisibility())
                idiomsViewModel.deleteIdiom(idiomModels.get(index).getIdiom_id(),currentUser.getUid(),"public",index);
            else
                idiomsViewModel.deleteIdiom(idiomModels.get(index).getIdiom_id(),currentUser.getUid(),"private",index);
        });
    }

    private void saveIdiom(int index) {
        // An idiom already marked saved only repeats the "Idiom saved" toast and sends no request.
        if (idiomModels.get(index).isSaved())
            Toast.makeText(getContext(), "Idiom saved", Toast.LENGTH_SHORT).show();
        else
            idiomsViewModel.saveIdiom(currentUser.getUid(),idiomModels.get(index).getIdiom_id(),index);

    }

    @Override
    public void onRefresh() {
        // Repeats the load choice from onCreateView; the observers stop the refresh spinner when a
        // result, or a null, arrives.
        if (getArguments()!=null){
            String searchQuery=getArguments().getString("searchQuery");
            if (searchQuery.isEmpty()){
                idiomsViewModel.returnSearchIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getPublicIdioms(currentUser.getUid());
            }
            else {
                idiomsViewModel.returnPublicIdioms().removeObservers(getViewLifecycleOwner());
                idiomsViewModel.getSearchIdioms(searchQuery);
            }
        }
        else {
            idiomsViewModel.getPublicIdioms(currentUser.getUid());

        }
    }
}
