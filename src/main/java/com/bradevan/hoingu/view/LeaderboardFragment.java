/*
 * Shows the leaderboard. The view model's rankings LiveData fills a podium of the first three
 * entries (name, score, avatar) and a list of all entries. Podium slots and list rows open
 * OTHER_USER with the entry's uid under "userid". Entries are kept only when at least four arrive,
 * and the podium handlers check the same minimum. The share button captures the root view as a
 * bitmap and posts it through the Facebook share dialog.
 */
package com.bradevan.hoingu.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.LeaderboardBaseBinding;
import com.bradevan.hoingu.data.model.Ldb;
import com.bradevan.hoingu.view.adapter.LeaderboardAdapter;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;

public class LeaderboardFragment extends BaseFragment<LeaderboardViewModel, LeaderboardBaseBinding>
        implements LeaderboardAdapter.LeaderboardListener {

    /**
     * The last accepted rankings. It stays null until a list of four or more entries arrives, and
     * each podium handler returns early while it is null.
     */
    private java.util.List<Ldb> leaderboardEntries;

    @Override
    public void onResume() {
        super.onResume();

        activity.hideNavBar();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.frag_leaderboards);
        binding.setPresenter(this);

        // Each emission that passes the size check rebuilds the podium and the list.
        viewModel.rankings.observe(this, this::onEntriesLoaded);

        return view;
    }

    @Override
    public void onEvent(UiEvent event) {
        switch (event) {
            // Only NAVIGATE_UP is acted on; every other event is ignored.
            case NAVIGATE_UP:
                navigateUp();
                break;
            default:
                break;
        }
    }

    public void onFirstPlayerClicked(View v) {
        if (leaderboardEntries == null) return;
        // Same four-entry minimum as onEntriesLoaded, so the podium slots do nothing on a shorter
        // list.
        if (leaderboardEntries.size() < 4) return;

        Bundle args = new Bundle();
        args.putString("userid", leaderboardEntries.get(0).getUid());
        navigate("OTHER_USER", args, true);
    }

    public void onSecondPlayerClicked(View v) {
        if (leaderboardEntries == null) return;
        if (leaderboardEntries.size() < 4) return;

        Bundle args = new Bundle();
        args.putString("userid", leaderboardEntries.get(1).getUid());
        navigate("OTHER_USER", args, true);
    }

    public void onThirdPlayerClicked(View v) {
        if (leaderboardEntries == null) return;
        if (leaderboardEntries.size() < 4) return;

        Bundle args = new Bundle();
        args.putString("userid", leaderboardEntries.get(2).getUid());
        navigate("OTHER_USER", args, true);
    }

    /**
     * observe entries and use its data to create UI
     *
     * @param entries list of entries
     */
    private void onEntriesLoaded(java.util.List<Ldb> entries) {
        if (entries == null) return;

        // Lists of one to three entries are dropped without touching the screen, so any board
        // already shown stays.
        if (entries.size() < 4) return;
        // save entries for future reference
        leaderboardEntries = entries;

        showEntries();
    }

    private void showEntries() {
        if (leaderboardEntries == null) return;
        // check again
        if (leaderboardEntries.size() < 3) return;

        binding.tvName1.setText("1. " + leaderboardEntries.get(0).getName());
        binding.tvName2.setText("2. " + leaderboardEntries.get(1).getName());
        binding.tvName3.setText("3. " + leaderboardEntries.get(2).getName());

        binding.tvScore1.setText(leaderboardEntries.get(0).getScore());
        binding.tvScore2.setText(leaderboardEntries.get(1).getScore());
        binding.tvScore3.setText(leaderboardEntries.get(2).getScore());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.avt);
        options.error(R.drawable.avt);

        // All avatars share the placeholder and error drawable. Second place loads into imageView3
        // and third place into imageView2.
        Glide.with(this).applyDefaultRequestOptions(options).load(leaderboardEntries.get(0).getAva())
                .into(binding.imageView);

        Glide.with(this).applyDefaultRequestOptions(options).load(leaderboardEntries.get(1).getAva())
                .into(binding.imageView3);

        Glide.with(this).applyDefaultRequestOptions(options).load(leaderboardEntries.get(2).getAva())
                .into(binding.imageView2);

        // update recycler view
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter gets the full list, podium entries included. A new adapter is set on every
        // accepted emission.
        LeaderboardAdapter adapter = new LeaderboardAdapter(leaderboardEntries, this);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onUserClick(String uid) {
        Bundle args = new Bundle();
        args.putString("userid", uid);
        navigate("OTHER_USER", args, true);
    }

    public void onShareClicked(View view) {
        binding.root.setDrawingCacheEnabled(true);
        binding.root.buildDrawingCache(true);
        // The cache is enabled, built and copied, then disabled before sharing; the copy is what
        // gets shared.
        Bitmap bitmap = Bitmap.createBitmap(binding.root.getDrawingCache());
        binding.root.setDrawingCacheEnabled(false);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareDialog.show(this, content);

    }
}
