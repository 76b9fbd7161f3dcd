/*
 * Hosts the My Collection tab as a ViewPager with three tabs, device issues, bookmarks and
 * clippings, whose titles come from string resources. setAdapter builds a fresh pager adapter, and
 * the outside code calls it again to rebuild the tabs. notifyOnClipDeleted reaches into the live
 * child fragments to reload the clippings list.
 */
package com.garvalix.fragmentsnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentMycollectionBinding;
import com.garvalix.fragment.BookmarkFragment;
import com.garvalix.fragment.ClipsFragment;
import com.garvalix.fragment.OnMyDeviceFragment;

/** The My Collection tab: the issues on this device, the bookmarks and the clippings, one tab each. */
public class MyCollectionFragment extends Fragment {

    private FragmentMycollectionBinding binding;

    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMycollectionBinding.inflate(inflater, container, false);
        // Linked before the adapter is set so the tab strip picks up the adapter and its page
        // titles whenever setAdapter installs one.
        binding.mycollectionTabs.setupWithViewPager(binding.mycollectionViewpager);
        setAdapter();
        return binding.getRoot();
    }

    /** Builds the tabs anew (after a sign-in or a purchase). */
    public void setAdapter() {
        // Order must match getItem: 0 is device, 1 is bookmarks, anything else is clippings.
        int[] titles = {R.string.on_my_device, R.string.bookmarks, R.string.CLIPS};
        // The child fragment manager is used because the pages are nested in this fragment; only
        // the visible page is resumed.
        binding.mycollectionViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A new fragment is created on each call; the state adapter keeps saved state for
                // pages it removes.
                return position == 0 ? new OnMyDeviceFragment() : position == 1 ? new BookmarkFragment() : new ClipsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
    }

    /** A clipping was deleted: the clippings tab loads them anew. */
    public void notifyOnClipDeleted() {
        // Only a clippings page that exists and is attached is refreshed; if none is loaded,
        // nothing happens.
        for (Fragment tab : getChildFragmentManager().getFragments()) {
            if (tab instanceof ClipsFragment && tab.isAdded()) {
                ((ClipsFragment) tab).refresh();
            }
        }
    }
}
