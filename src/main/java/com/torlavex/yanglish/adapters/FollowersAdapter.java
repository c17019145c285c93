/*
 * Lists users in item_follow rows and sends taps on a row's two action texts to an
 * OnItemFollowClick listener, passing that row's user id. Binding the data and wiring the clicks
 * both happen in onBindViewHolder. A recycled row therefore gets fresh listeners each time it
 * shows another user. The adapter keeps the caller's list and listener without copying them.
 */
package com.torlavex.yanglish.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ItemFollowBinding;
import com.torlavex.yanglish.interfaces.OnItemFollowClick;
import com.torlavex.yanglish.models.response.FollowerModel;

import java.util.List;

/**
 * Followers or followings; the follow text follows the row's user and the following text
 * unfollows them.
 */
public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.FollowViewHolder> {

    private Context context;
    private List<FollowerModel> followerModels;
    private OnItemFollowClick listener;

    public FollowersAdapter(Context context, List<FollowerModel> followerModels, OnItemFollowClick listener) {
        this.context = context;
        this.followerModels = followerModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        // The model is read once and captured by both listeners, so a tap reports the user this
        // row was last bound to.
        FollowerModel followerModel = followerModels.get(position);
        holder.binding.setModel(followerModel);
        holder.binding.executePendingBindings();
        // Listeners are replaced on every bind, so a row never keeps a listener pointing at a user
        // it showed before; both texts get one on each bind.
        holder.binding.tvItemFollowFollowAction.setOnClickListener(v -> listener.onFollowClick(followerModel.getUser_id()));
        holder.binding.tvItemFollowFollowing.setOnClickListener(v -> listener.onUnFollowClick(followerModel.getUser_id()));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so the list and the rows stay in step only after the
        // caller notifies the adapter.
        return followerModels.size();
    }

    static class FollowViewHolder extends RecyclerView.ViewHolder {
        private ItemFollowBinding binding;

        FollowViewHolder(ItemFollowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
