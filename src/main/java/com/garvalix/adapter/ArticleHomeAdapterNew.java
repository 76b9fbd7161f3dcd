/*
 * Gives the reader's ViewPager one ArticlePage fragment per Articles item. getItem packs the
 * article and display flags into a Bundle, and the fragment rebuilds its whole view from those
 * arguments, so a page recreated by FragmentStatePagerAdapter shows the same content. Whole
 * articles received by share or push are kept separately in a position map and read back through
 * getArticles. The fragment reports back only through its activity, which must implement
 * IArticleListner and OnViewObserver.
 */
package com.garvalix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrorex.sariekos.IArticleListner;
import com.evrorex.sariekos.OnViewObserver;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.ArticleWebviewBinding;
import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.model.Articles;
import com.garvalix.model.GetArticle;
import com.garvalix.model.UserDetails;
import com.garvalix.utils.SharedPreferenceUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The article reader's pages, one article each: title, picture and text in a WebView at the "textSize"
 * preference; the whole text when the user may read it fully, else its opening with a subscribe button.
 */
public class ArticleHomeAdapterNew extends FragmentStatePagerAdapter {

    private final boolean isFullRead;
    private ArrayList<Articles> items = new ArrayList<>();
    /**
     * Keyed by page position; a later add for the same position replaces the earlier article, and
     * these entries do not change what getItem builds.
     */
    private final Map<Integer, GetArticle> shared = new HashMap<>();
    private String magazineName;
    private int userType;

    public ArticleHomeAdapterNew(Context context, FragmentManager fragmentManager, ViewPager viewPager, int childPosition, boolean isFullRead) {
        // Only the visible page is resumed; the neighbouring pages stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.isFullRead = isFullRead;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setItems(ArrayList<Articles> items) {
        // The list is kept by reference, and notifyDataSetChanged makes the pager recount its
        // pages.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    public void setUserDetails(UserDetails userDetails) {
    }

    /** An article that came as a whole (a share or a push) for a page. */
    public void addArticles(GetArticle article, int position) {
        shared.put(position, article);
    }

    public GetArticle getArticles(int position) {
        return shared.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Articles article = items.get(position);
        Bundle args = new Bundle();
        args.putSerializable("article", article);
        // An explicitly set magazine name wins; otherwise each article's own name is used.
        args.putString("magazineName", magazineName != null ? magazineName : article.getMagname());
        // A userType of 1 unlocks the full text even when the adapter was built with isFullRead
        // false.
        args.putBoolean("fullRead", isFullRead || userType == 1);
        // A one-based label, e.g. position 2 of 10 reads "3 / 10".
        args.putString("page", (position + 1) + " / " + items.size());
        ArticlePage page = new ArticlePage();
        page.setArguments(args);
        return page;
    }

    /** One article page. */
    public static class ArticlePage extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ArticleWebviewBinding binding = ArticleWebviewBinding.inflate(inflater, container, false);
            Articles article = (Articles) requireArguments().getSerializable("article");
            boolean fullRead = requireArguments().getBoolean("fullRead");
            binding.magName.setText(requireArguments().getString("magazineName"));
            binding.pageNum.setText(requireArguments().getString("page") + "  ›");
            int textSize = SharedPreferenceUtility.getInstance(requireContext()).getInt("textSize");
            // Base size 16 plus the stored offset, so an offset of 2 gives 18.
            binding.articleWeb.getSettings().setDefaultFontSize(16 + textSize);
            // The full text needs both the flag and non-null content; otherwise the short
            // description is wrapped in a paragraph.
            String text = fullRead && article.getContent() != null ? article.getContent() : "<p>" + article.getShort_desc() + "</p>";
            // The image source goes through EvrorexService.url, because the HTML is loaded with no
            // base URL to resolve relative paths.
            String html = "<h2>" + article.getTitle() + "</h2><img style=\"width:100%\" src=\"" + EvrorexService.url(article.getThumb())
                    + "\"/>" + text;
            binding.articleWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The parent of goldBottomLayout is toggled, so the whole block around the subscribe
            // button shows or hides together.
            View paywall = (View) binding.getRoot().findViewById(R.id.goldBottomLayout).getParent();
            paywall.setVisibility(fullRead ? View.GONE : View.VISIBLE);
            // The casts here and in the pageNum listener throw if the activity lacks either
            // interface.
            IArticleListner reader = (IArticleListner) requireActivity();
            binding.getRoot().findViewById(R.id.txtGoldSubsc).setOnClickListener(v -> reader.onPaymentClicked("1"));
            // Type 5 is "more" in IArticleListner's share list.
            binding.getRoot().findViewById(R.id.action_share).setOnClickListener(v -> reader.onShareTapped(5));
            binding.paginationMenu.setOnClickListener(v -> reader.onMenuClicked());
            binding.pageNum.setOnClickListener(v -> ((OnViewObserver) requireActivity()).goNextPage());
            return binding.getRoot();
        }
    }
}
