/*
 * Lists the signed-in user's followers and lets each row follow or unfollow. On view creation it
 * registers observers on a fragment-scoped UserViewModel, attaches a FollowersAdapter over the
 * field list, and requests the followers by uid when a Firebase user exists. Each delivered list
 * refills that list, refreshes the adapter and reports the new size to the parent ProfileFragment.
 * Row clicks come back through OnItemFollowClick and go to the view model, whose "Done" results
 * show toasts.
 */
package com.torlavex.yanglish.views.profile_followers_fragment;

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
import com.torlavex.yanglish.databinding.FragmentFollowersBinding;
import com.torlavex.yanglish.interfaces.OnItemFollowClick;
import com.torlavex.yanglish.models.response.FollowerModel;
import com.torlavex.yanglish.view_model.UserViewModel;
import com.torlavex.yanglish.views.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowersFragment extends Fragment implements OnItemFollowClick {

    private FragmentFollowersBinding followersBinding;
    private List<FollowerModel> followerModels = new ArrayList<>();
    private FollowersAdapter adapter;
    private UserViewModel userViewModel;
    /**
     * This is read once, when the fragment is constructed; if nobody is signed in at that moment,
     * no followers request is ever sent from onCreateView.
     */
    private FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

    public FollowersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        followersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false);

        /*Initializing ViewModels*/
        initViewModels();

        adapter = new FollowersAdapter(getContext(), followerModels,this);
        followersBinding.rvFollowers.setAdapter(adapter);

        if (user != null) userViewModel.getUserFollowers(user.getUid());
        return followersBinding.getRoot();
    }

    private void initViewModels() {
        // Initialize User view model
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // These observers are registered before the adapter is created; LiveData delivers only
        // while the view lifecycle is at least started, which comes after onCreateView returns, so
        // the adapter is set by then.
        userViewModel.returnUserFollowers().observe(getViewLifecycleOwner(), followers -> {
            // A null list is ignored. Otherwise the list is refilled in place, so the field stays
            // the same list object that was handed to the adapter.
            if (followers != null) {
                followerModels.clear();
                followerModels.addAll(followers);
                adapter.notifyDataSetChanged();
                // For example, a delivered list of 3 followers leads to setFollowersCounts(3) on
                // the parent.
                updateCount(followerModels.size());
            }

        });

        userViewModel.getFollowRequest().observe(getViewLifecycleOwner(),result -> {
            // Only the exact string "Done" shows a toast; any other result is ignored here.
            if (result.equals("Done")){
                Toast.makeText(getContext(), getString(R.string.follow_done), Toast.LENGTH_SHORT).show();
            }
        });

        userViewModel.getUnFollowRequest().observe(getViewLifecycleOwner(),result -> {
            if (result.equals("Done")){
                Toast.makeText(getContext(), getString(R.string.unfollow_done), Toast.LENGTH_SHORT).show();
            }
        });



    }

    /**
     * This fragment must be a child of ProfileFragment, because any other parent type makes the
     * cast fail.
     */
    private void updateCount(int count) {
        ((ProfileFragment) getParentFragment()).setFollowersCounts(count);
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
