/*
 * Shows comments in a RecyclerView, one item_comment_list row per CommentModel. Each holder keeps
 * the binding of its row, and onBindViewHolder sets that binding's model and runs it at once. The
 * adapter holds the caller's list itself, so the item count and the rows follow that list as the
 * caller changes it.
 */
package com.torlavex.yanglish.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ItemCommentListBinding;
import com.torlavex.yanglish.models.response.CommentModel;

import java.util.List;

/**
 * Comments with their writers' names and pictures.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    private Context context;
    private List<CommentModel> commentModels;

    public CommentsAdapter(Context context, List<CommentModel> commentModels) {
        this.context = context;
        this.commentModels = commentModels;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CommentViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.binding.setModel(commentModels.get(position));
        // Runs the bindings now rather than on the next frame, so a recycled row is measured with
        // the new comment and not the one it showed before.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so changes to that list need a notify
        // call before they show.
        return commentModels.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentListBinding binding;

        CommentViewHolder(ItemCommentListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
