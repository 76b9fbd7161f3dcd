/*
 * Shows the signed-in user's clippings for the current magazine in a two-column grid. refresh sets
 * up the guest or empty state and, for a signed-in user, starts ClippingsTask. That task reads the
 * user id and auth token on the calling thread, fetches and parses the clippings in the
 * background, and hands them to show if the fragment is still attached. show installs an adapter
 * whose rows report taps and deletions to the hosting activity through IClippingFragment. refresh
 * must run after onCreateView because it uses the binding.
 */
package com.garvalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.MainActivityNew;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.ClippingRowBinding;
import com.evrorex.sariekos.databinding.FragmentClipsBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Clippings;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** My Collection's clippings: the user's clippings from the backend; tap opens one, the bin deletes it. Guests are asked to sign in. */
public class ClipsFragment extends Fragment {

    public interface IClippingFragment {
        void onClipTapped(ArrayList<Clippings> items, int pos);

        void onClipLoginTapped();

        void onClipDeletion(String[] clipIdArr);
    }

    private FragmentClipsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentClipsBinding.inflate(inflater, container, false);
        // The layout manager is set once here; refresh and show only replace the adapter.
        binding.mClippingGridFrag.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        refresh();
        return binding.getRoot();
    }

    /** Loads the user's clippings anew. */
    public void refresh() {
        IClippingFragment host = (IClippingFragment) requireActivity();
        boolean guest = Utility.isGuest(requireContext());
        View login = binding.getRoot().findViewById(R.id.interactive_button);
        login.setVisibility(guest ? View.VISIBLE : View.GONE);
        login.setOnClickListener(v -> host.onClipLoginTapped());
        binding.svLayoutStateEmpty.setVisibility(guest ? View.VISIBLE : View.GONE);
        binding.layoutStateEmpty.interactiveText.setText(guest ? R.string.please_login_to_view_your_clipping : R.string.no_clippings_are_available);
        if (!guest) {
            binding.clipsProgress.setVisibility(View.VISIBLE);
            // The task holds the fragment only weakly, so a slow request does not keep a closed
            // fragment alive.
            new ClippingsTask(this).execute();
        }
    }

    private void show(ArrayList<Clippings> clips) {
        binding.clipsProgress.setVisibility(View.GONE);
        // An empty reply, including a failed fetch, shows the empty state with the no-clippings
        // text set in refresh.
        binding.svLayoutStateEmpty.setVisibility(clips.isEmpty() ? View.VISIBLE : View.GONE);
        IClippingFragment host = (IClippingFragment) requireActivity();
        binding.mClippingGridFrag.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ClippingRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ClippingRowBinding row = ClippingRowBinding.bind(holder.itemView);
                Clippings clip = clips.get(position);
                row.mTxtClippingDesc.setText(clip.getDescription());
                row.mTxtClippingDate.setText(clip.getDate());
                Glide.with(ClipsFragment.this).load(EvrorexService.url(clip.getImage())).placeholder(R.drawable.thumb_image).into(row.mImgClipping);
                holder.itemView.setOnClickListener(v -> host.onClipTapped(clips, holder.getBindingAdapterPosition()));
                // Deletion hands the host a one-element id array; the grid itself is not changed
                // here.
                row.mBtnClipDelete.setOnClickListener(v -> host.onClipDeletion(new String[]{clip.getClipId()}));
            }

            @Override
            public int getItemCount() {
                return clips.size();
            }
        });
    }

    private static class ClippingsTask extends AsyncTask<Void, Void, ArrayList<Clippings>> {
        private final WeakReference<ClipsFragment> fragmentRef;
        private final String userId;
        private final String token;

        ClippingsTask(ClipsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // User id and token are read here, on the thread that calls execute, while the
            // fragment is attached; the background step only uses these copies.
            userId = new DbHelper(fragment.requireContext()).getUserDetails().getUserID();
            token = SharedPreferenceUtility.getInstance(fragment.requireContext()).getString("auth_token", "");
        }

        @Override
        protected ArrayList<Clippings> doInBackground(Void... voids) {
            ArrayList<Clippings> clips = new ArrayList<>();
            JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getClippings(userId, MainActivityNew.magazine_id, token));
            // A null answer counts as no clippings. Otherwise the clippings array is walked, and
            // each entry must carry all six string fields, or get returns null and parsing fails.
            for (JsonElement element : answer == null ? new ArrayList<JsonElement>() : answer.getAsJsonArray("clippings")) {
                JsonObject c = element.getAsJsonObject();
                clips.add(new Clippings(c.get("clip_id").getAsString(), c.get("edition_id").getAsString(), c.get("page").getAsString(),
                        c.get("description").getAsString(), c.get("image").getAsString(), c.get("date").getAsString()));
            }
            return clips;
        }

        @Override
        protected void onPostExecute(ArrayList<Clippings> clips) {
            ClipsFragment fragment = fragmentRef.get();
            // Results for a fragment that has been collected or detached are dropped.
            if (fragment != null && fragment.isAdded()) {
                fragment.show(clips);
            }
        }
    }
}
