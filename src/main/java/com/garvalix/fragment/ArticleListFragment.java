/*
 * Shows one magazine's articles in a list. onCreateView wires the refresh button and calls load,
 * which shows the progress wheel and creates a GetArticlesTask with this fragment as its IArticles
 * callback. onArticles then either shows the no-internet state or installs an adapter over the
 * returned list. A tapped row goes to the hosting activity through IArticleListFragment, together
 * with the whole list. The magazine id travels in the arguments, so the fragment must be built
 * with newInstance.
 */
package com.garvalix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.ArticleRow1Binding;
import com.evrorex.sariekos.databinding.FragmentArticleListBinding;
import com.garvalix.model.Articles;
import com.garvalix.tasks.GetArticlesTask;

import java.util.ArrayList;

/** The articles tab: the magazine's articles from the backend; a tap opens the article reader at it. */
public class ArticleListFragment extends Fragment implements GetArticlesTask.IArticles {

    public interface IArticleListFragment {
        void onArticleTapped(int pos, ArrayList<Articles> list);
    }

    private FragmentArticleListBinding binding;
    private IArticleListFragment host;

    /**
     * Storing the id in the arguments bundle lets it survive the fragment being recreated; load
     * reads it back with requireArguments, which throws if the fragment was created without
     * arguments.
     */
    public static ArticleListFragment newInstance(String magazineId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString("magazineId", magazineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement IArticleListFragment, otherwise this cast throws
        // ClassCastException on attach.
        host = (IArticleListFragment) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArticleListBinding.inflate(inflater, container, false);
        binding.mImgRefresh.setOnClickListener(v -> load());
        load();
        return binding.getRoot();
    }

    private void load() {
        // Each load, including one from a refresh tap, clears the previous no-internet state
        // before the new request.
        binding.noInternet.setVisibility(View.GONE);
        binding.progressWheel.setVisibility(View.VISIBLE);
        new GetArticlesTask(this, requireArguments().getString("magazineId"));
    }

    @Override
    public void onArticles(ArrayList<Articles> articles) {
        // The reply can arrive after the fragment has been detached; returning here avoids
        // touching views that are gone.
        if (!isAdded()) {
            return;
        }
        binding.progressWheel.setVisibility(View.GONE);
        // A null list and an empty list both show the no-internet state, so the refresh button
        // offers a retry either way.
        if (articles == null || articles.isEmpty()) {
            binding.noInternet.setVisibility(View.VISIBLE);
            return;
        }
        binding.mArticleListView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ArticleRow1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ArticleRow1Binding row = ArticleRow1Binding.bind(holder.itemView);
                Articles article = articles.get(position);
                row.mTxtArticleTitle.setText(article.getTitle());
                row.mTxtArticleMagName.setText(article.getMagname());
                row.mTxtArticleTime.setText(article.getMagcat());
                Glide.with(ArticleListFragment.this).load(EvrorexService.url(article.getThumb())).placeholder(R.drawable.thumb_image)
                        .into(row.mArticleImage);
                // The binding adapter position is read at tap time rather than taken from
                // position, so it stays correct if the row is rebound.
                holder.itemView.setOnClickListener(v -> host.onArticleTapped(holder.getBindingAdapterPosition(), articles));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        });
    }
}
