/*
 * Shows idioms as item_idiom_list cards and wires every clickable part of a card in
 * onBindViewHolder. Taps that act on the idiom or its creator use the model captured at bind time.
 * Options, likes and share pass holder.getAdapterPosition() instead, so the listener looks up
 * whatever item is at that position when the tap happens. The constructor creates one
 * TextToSpeechUtils, and every row uses it.
 */
package com.torlavex.yanglish.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ItemIdiomListBinding;
import com.torlavex.yanglish.interfaces.OnItemClickIdiom;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.TextToSpeechUtils;
import com.torlavex.yanglish.utils.UtilsClass;

import java.util.List;

/**
 * Idiom cards. The card opens the idiom, the creator's picture or name opens their profile, the
 * speaker speaks the idiom, and options, likes and share go to the listener with the row position.
 */
public class IdiomsAdapter extends RecyclerView.Adapter<IdiomsAdapter.IdiomViewHolder> {

    private Context context;
    private List<IdiomModel> idiomModels;
    private OnItemClickIdiom listener;
    private TextToSpeechUtils textToSpeechUtils;

    public IdiomsAdapter(Context context, List<IdiomModel> idiomModels, OnItemClickIdiom listener) {
        this.context = context;
        this.idiomModels = idiomModels;
        this.listener = listener;
        // Created once per adapter rather than once per row, so all speaker buttons share one
        // speech object.
        textToSpeechUtils = new TextToSpeechUtils(context);
    }

    @NonNull
    @Override
    public IdiomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdiomViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_idiom_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IdiomViewHolder holder, int position) {
        IdiomModel idiomModel = idiomModels.get(position);
        ItemIdiomListBinding binding = holder.binding;
        binding.setIdiom(idiomModel);
        binding.executePendingBindings();

        // Uses the captured model, so the card opens the idiom it is showing.
        binding.getRoot().setOnClickListener(v -> listener.onItemClickListener(idiomModel));
        // The position is read at click time rather than bind time, so a row moved by inserts or
        // removals above it still reports where it is now. During a pending layout change this can
        // be RecyclerView.NO_POSITION, which is -1.
        binding.ivIdiomOptions.setOnClickListener(v -> listener.onItemOptionsClick(v, holder.getAdapterPosition()));
        binding.tvLikesCount.setOnClickListener(v -> listener.onLikeClicked(holder.getAdapterPosition()));
        binding.tvShare.setOnClickListener(v -> listener.onShareClicked(holder.getAdapterPosition()));
        // Speaks the captured idiom's idiom_text.
        binding.ibTextToSpeech.setOnClickListener(v -> textToSpeechUtils.startSpeak(idiomModel.getIdiom_text()));
        // The picture and the name both open the same creator profile, found through creator_id.
        binding.ivUserImage.setOnClickListener(v -> UtilsClass.goProfile(context, idiomModel.getCreator_id()));
        binding.tvUserName.setOnClickListener(v -> UtilsClass.goProfile(context, idiomModel.getCreator_id()));
    }

    @Override
    public int getItemCount() {
        return idiomModels.size();
    }

    static class IdiomViewHolder extends RecyclerView.ViewHolder {
        private ItemIdiomListBinding binding;

        IdiomViewHolder(ItemIdiomListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
