/*
 * Lists the signed-in user's saved idioms and lets each be opened, liked, shared or removed from
 * the saved list. onCreateView binds the adapter to idiomModels and registers observers on
 * IdiomsViewModel tied to the view's lifecycle. It requests the saved idioms only when
 * FirebaseAuth has a user id and shows an unauthenticated message otherwise. Like and remove taps
 * each allow one pending request at a time, guarded by flags that the matching response observer
 * clears before applying the change at the returned position.
 */
package com.torlavex.yanglish.views.saved;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torlavex.yanglish.databinding.FragmentSavedBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.IdiomsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SavedFragment extends Fragment implements OnItemClickIdiom {

    private FragmentSavedBinding savedBinding;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place; adapter
     * positions index into it.
     */
    private List<IdiomModel> idiomModels = new ArrayList<>();
    private IdiomsAdapter idiomsAdapter;
    private IdiomsViewModel idiomsViewModel;
    private FirebaseAuth currentUser;
    /**
     * True while a like request is pending, so only one runs at a time and the response's position
     * refers to the tapped row.
     */
    private boolean performLike = false;
    /**
     * Blocks another removal until the previous one answers, so a response's position still
     * points at the row that was asked for.
     */
    private boolean performRemove = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved, container, false);

        setAdapter();


        currentUser = FirebaseAuth.getInstance();

        initListeners();

        if (currentUser.getUid() != null) {

            idiomsViewModel.getUserSavedIdioms(currentUser.getUid());
        }else{

            savedBinding.tvSavedUnauthenticated.setVisibility(View.VISIBLE);
        }

        return savedBinding.getRoot();
    }

    private void initListeners() {

        idiomsViewModel = ViewModelProviders.of(this).get(IdiomsViewModel.class);

        idiomsViewModel.returnUserSavedIdioms().observe(getViewLifecycleOwner(), savedIdioms -> {

            // Null and empty results both show the empty message.
            if (savedIdioms != null && savedIdioms.size() > 0) {

                savedBinding.rvSavedIdioms.setVisibility(View.VISIBLE);
                idiomModels.clear();
                idiomModels.addAll(savedIdioms);
                // Reversed for display, e.g. [a, b, c] shows as [c, b, a]; positions in later
                // requests refer to this order.
                Collections.reverse(idiomModels);
                idiomsAdapter.notifyDataSetChanged();
            } else {

                savedBinding.tvSavedEmpty.setVisibility(View.VISIBLE);
            }
        });

        idiomsViewModel.returnAddLikeResponse().observe(getViewLifecycleOwner(), map -> {

            // Any answer, failed or not, lets the next tap send a like request.
            performLike = false;
            if (map != null) {

                int index = 0;
                // The map is keyed by row position with the new like count, and the last key is
                // used. For {2=5}, row 2's liked flag flips and its count becomes 5.
                for (Integer key : map.keySet()) {

                    index = key;
                }

                IdiomModel updatedIdiom = idiomModels.get(index);
                updatedIdiom.setLiked(idiomModels.get(index).isLiked() ? false : true);
                updatedIdiom.setLikes(map.get(index));

                idiomModels.set(index, updatedIdiom);

                idiomsAdapter.notifyDataSetChanged();
            }
        });

        idiomsViewModel.returnRemoveSaveIdiomResponse().observe(getViewLifecycleOwner(), position -> {

            performRemove = false;
            if (position != null) {

                // This removes the element by object rather than by index. The position matches the
                // list as it was when removal was requested, as only one removal runs at a time.
                idiomModels.remove(idiomModels.get(position));
                idiomsAdapter.notifyDataSetChanged();
            } else {

                // On failure the row stays, and performRemove is already cleared, so the user can
                // retry.
                Toast.makeText(getContext(), "Item removal failed, try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setAdapter() {

        idiomsAdapter = new IdiomsAdapter(getContext(), idiomModels, this);
        savedBinding.rvSavedIdioms.setAdapter(idiomsAdapter);
    }

    @Override
    public void onItemClickListener(IdiomModel idiomModel) {

        UtilsClass.navigateIdiomDetails(getContext(), idiomModel);
    }

    @Override
    public void onItemOptionsClick(View view, int position) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.popUpMenuTheme);
        PopupMenu menu = new PopupMenu(ctw, view);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.saved_idioms_options_menu, menu.getMenu());

        // Only the remove item is handled; any click is reported as handled by returning true.
        menu.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {

                case R.id.remove:

                    removeIdiomFromSaved(position);
                    break;
            }
            return true;
        });

        MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) menu.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        menuHelper.show();
    }

    private void removeIdiomFromSaved(int index) {

        if (!performRemove) {
            performRemove = true;
            // The index goes with the request and comes back in the remove response, which is how
            // the observer finds the row.
            idiomsViewModel.removeSavedIdiom(currentUser.getUid(), idiomModels.get(index).getIdiom_id(), index);
        }
    }

    @Override
    public void onLikeClicked(int position) {

        if (!performLike) {

            performLike = true;
            // Sends the opposite of the row's current liked state: true adds a like, false removes
            // it.
            idiomsViewModel.updateIdiomLikes(idiomModels.get(position).isLiked() ? false : true, idiomModels.get(position).getIdiom_id(), currentUser.getUid(), position, "public");
        }
    }

    @Override
    public void onShareClicked(int position) {

        UtilsClass.shareIdiom(getContext(), idiomModels.get(position));
    }
}
