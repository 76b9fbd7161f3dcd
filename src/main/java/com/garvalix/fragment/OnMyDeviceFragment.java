/*
 * Lists the issues stored on this device for the current magazine, read once from DbHelper when
 * the view is created, with each cover loaded by Glide. The empty state shows only when there are
 * none, and its button is always hidden. Read casts the activity to MainActivityNew and calls
 * onMyDeviceReadTapped with the issue's edition id and name.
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

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.MainActivityNew;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentOnMyDeviceBinding;
import com.evrorex.sariekos.databinding.HomeOnmydevRowBinding;
import com.garvalix.db.DbHelper;

import java.util.ArrayList;

/** My Collection's first tab: the issues downloaded to this device; Read opens one in the reader. */
public class OnMyDeviceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentOnMyDeviceBinding binding = FragmentOnMyDeviceBinding.inflate(inflater, container, false);
        // Each entry is a ContentValues with edition_id, edition_name and date, as read by the
        // rows below.
        ArrayList<ContentValues> issues = new DbHelper(requireContext()).getOnMyDevice(MainActivityNew.magazine_id);
        binding.layoutStateEmpty.getRoot().setVisibility(issues.isEmpty() ? View.VISIBLE : View.GONE);
        binding.layoutStateEmpty.interactiveButton.setVisibility(View.GONE);
        binding.onMyDeviceListView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(HomeOnmydevRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                HomeOnmydevRowBinding row = HomeOnmydevRowBinding.bind(holder.itemView);
                ContentValues issue = issues.get(position);
                // The magazine name is always the app name, not a stored value.
                row.mTxtMagName.setText(R.string.app_name);
                row.mTxtIssueName.setText(issue.getAsString("edition_name"));
                row.mTxtlastRead.setText(issue.getAsString("date"));
                // The cover path is built from the edition id, so edition 42 loads covers/42.png
                // through EvrorexService.url. The thumb_image placeholder shows while the cover
                // loads.
                Glide.with(OnMyDeviceFragment.this).load(EvrorexService.url("covers/" + issue.getAsString("edition_id") + ".png"))
                        .placeholder(R.drawable.thumb_image).into(row.mImg);
                // This cast ties the fragment to MainActivityNew; any other host throws
                // ClassCastException on tap.
                row.mBtnRead.setOnClickListener(v -> ((MainActivityNew) requireActivity())
                        .onMyDeviceReadTapped(issue.getAsString("edition_id"), issue.getAsString("edition_name")));
            }

            @Override
            public int getItemCount() {
                return issues.size();
            }
        });
        return binding.getRoot();
    }
}
