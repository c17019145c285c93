/*
 * Lists the accounts the signed-in user follows, reusing FollowersAdapter over its own field list.
 * On view creation it registers observers on a fragment-scoped UserViewModel, attaches the
 * adapter, and requests the followings by uid if a Firebase user existed at construction. Each
 * non-null list replaces the list's contents and refreshes the adapter; unlike the followers
 * screen, it reports no count to the parent. Row clicks are forwarded to the view model, and only
 * unfollow results are observed here.
 */
package com.torlavex.yanglish.views.profile_followings_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.FollowersAdapter;
import com.torlavex.yanglish.databinding.FragmentFollowingsBinding;
import com.torlavex.yanglish.interfaces.OnItemFollowClick;
import com.torlavex.yanglish.models.response.FollowerModel;
import com.torlavex.yanglish.view_model.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class FollowingsFragment extends Fragment implements OnItemFollowClick {

    private FragmentFollowingsBinding followingsBinding;
    private List<FollowerModel> followingsModels = new ArrayList<>();
    private FollowersAdapter adapter;
    private UserViewModel userViewModel;
    /**
     * This is captured at construction; a null value means onCreateView sends no followings
     * request.
     */
    private FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

    public FollowingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        followingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_followings, container, false);



        /*Initializing ViewModels*/
        initViewModels();

        adapter = new FollowersAdapter(getContext(), followingsModels, this);
        followingsBinding.rvFollowings.setAdapter(adapter);

        if (user != null) userViewModel.getUserFollowings(user.getUid());

        return followingsBinding.getRoot();
    }

    private void initViewModels() {
        // Initialize User view model
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // Null lists are ignored, and contents are replaced in place so the list object given to
        // the adapter stays the same.
        userViewModel.returnUserFollowings().observe(getViewLifecycleOwner(), followings -> {
            if (followings != null) {
                followingsModels.clear();
                followingsModels.addAll(followings);
                adapter.notifyDataSetChanged();
            }
        });

        // Only "Done" shows the toast; follow requests sent from onFollowClick have no result
        // observer in this fragment, so they give no feedback here.
        userViewModel.getUnFollowRequest().observe(getViewLifecycleOwner(),result -> {
            if (result.equals("Done")){
                Toast.makeText(getContext(), getString(R.string.unfollow_done), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFollowClick(String id) {
        userViewModel.sendFollowRequest(id);

    }

    @Override
    public void onUnFollowClick(String id) {
        userViewModel.sendUnFollowRequest(id);
    }

}
