/*
 * Reads the clipping list and starting position from the launching Intent and pages through the
 * clippings with a hand-written PagerAdapter, which inflates one image-and-caption view per page.
 * share acts on whichever page is current. The toolbar menu item and the on-screen button both
 * call share, so they behave the same. The clips field is filled once in onCreate and read by both
 * the adapter and share.
 */
package com.evrorex.sariekos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.databinding.ClippingImageviewBinding;
import com.evrorex.sariekos.databinding.ClippingViewpagerBinding;
import com.garvalix.model.Clippings;

import java.util.ArrayList;

/** The user's clippings a page each, opened at the one tapped (extras clipList and position); share and close. */
public class ClippingActivity extends AppCompatActivity {

    private ClippingViewpagerBinding binding;
    private ArrayList<Clippings> clips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClippingViewpagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The extra is required: getCount, instantiateItem and share all read this list.
        clips = getIntent().getParcelableArrayListExtra("clipList");
        binding.mClippingPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return clips.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // With attachToRoot true the page is added to the container here, as
                // instantiateItem must do. The returned root is the key that isViewFromObject and
                // destroyItem receive.
                ClippingImageviewBinding page = ClippingImageviewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
                page.mTxtViewPagerClipDesc.setText(clips.get(position).getDescription());
                // The image path is resolved through EvrorexService.url; the placeholder shows
                // until the image loads.
                Glide.with(ClippingActivity.this).load(EvrorexService.url(clips.get(position).getImage()))
                        .placeholder(R.drawable.thumb_image).into(page.mImgViewPagerClipping);
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the root view that instantiateItem returned for this position.
                container.removeView((View) object);
            }
        });
        // Set after the adapter is attached; without the extra the first clipping shows.
        binding.mClippingPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        binding.mLinearClippingClose.setOnClickListener(v -> finish());
        binding.mShowMoreClipping.setOnClickListener(v -> share());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clipping, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        // The current pager index picks the clipping, so the shared text matches the visible page.
        Clippings clip = clips.get(binding.mClippingPager.getCurrentItem());
        // Shares text only: the description, a blank line, then the full image URL.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, clip.getDescription() + "\n\n" + EvrorexService.url(clip.getImage()));
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
