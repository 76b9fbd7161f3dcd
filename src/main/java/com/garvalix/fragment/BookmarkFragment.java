/*
 * Lists the current magazine's bookmarked pages, read once from DbHelper when the view is created,
 * and passes a tapped Read button to the hosting activity through IBookMark. Guests get no
 * database lookup; they see the empty state with a login button that calls onBookMarkLogin. The
 * list is not reloaded while the view exists.
 */
package com.garvalix.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.sariekos.MainActivityNew;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.BookmarkRowBinding;
import com.evrorex.sariekos.databinding.FragmentBookmarkBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.utils.Utility;

import java.util.ArrayList;

/** My Collection's bookmarks: the pages bookmarked in the reader; a tap opens the reader at the page. Guests are asked to sign in. */
public class BookmarkFragment extends Fragment {

    public interface IBookMark {
        void onBookMarkLogin();

        void onBookMarkTapped(String editionName, String menuName, String editionId, String page);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBookmarkBinding binding = FragmentBookmarkBinding.inflate(inflater, container, false);
        // The activity must implement IBookMark, or this cast throws ClassCastException.
        IBookMark host = (IBookMark) requireActivity();
        boolean guest = Utility.isGuest(requireContext());
        // A guest gets an empty list, so the empty state below is always shown for guests.
        ArrayList<ContentValues> bookmarks = guest ? new ArrayList<>() : new DbHelper(requireContext()).getBookmarks(MainActivityNew.magazine_id);
        View empty = binding.getRoot().findViewById(R.id.layout_state_empty);
        // A signed-in user with no bookmarks sees the same empty state, but without the login
        // button.
        empty.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
        View login = empty.findViewById(R.id.interactive_button);
        login.setVisibility(guest ? View.VISIBLE : View.GONE);
        login.setOnClickListener(v -> host.onBookMarkLogin());
        binding.bookmarkRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(BookmarkRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BookmarkRowBinding row = BookmarkRowBinding.bind(holder.itemView);
                // Each row is a ContentValues keyed edition_name, edition_id and page, as returned
                // by getBookmarks.
                ContentValues bookmark = bookmarks.get(position);
                row.bookmarkIssuename.setText(bookmark.getAsString("edition_name"));
                row.pageno.setText(bookmark.getAsString("page"));
                // The menu name passed on is always the app name. Edition name, edition id and
                // page come from the bookmark row, with page kept as the stored string.
                row.mBtnRead.setOnClickListener(v -> host.onBookMarkTapped(bookmark.getAsString("edition_name"), getString(R.string.app_name),
                        bookmark.getAsString("edition_id"), bookmark.getAsString("page")));
            }

            @Override
            public int getItemCount() {
                return bookmarks.size();
            }
        });
        return binding.getRoot();
    }
}
