/*
 * Lists leaderboard entries from the fourth onward, numbered from 4, and reports a tap as the
 * tapped entry's uid. The constructor copies the given list and drops the copy's first three
 * entries, leaving the caller's list intact. It also reads the signed-in uid once so each row can
 * flag the current user. Holders expose the rank with the name, the avatar and the score as
 * LiveData and set themselves as the binding's view model.
 */
package com.bradevan.hoingu.view.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.binding.ItemLeaderboardBinding;
import com.bradevan.hoingu.data.model.Ldb;
import com.bradevan.hoingu.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {
	private final List<Ldb> items;
	private final LeaderboardListener listener;

	private Context context;
	private final String              currentUid;

	@Override public int getItemCount() { return items == null ? 0 : items.size(); }

	@Override public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

	@Override public void onBindViewHolder(LeaderboardViewHolder holder, int pos) { bind(holder, pos); }

	public LeaderboardAdapter(List<Ldb> leaderboardList, LeaderboardListener listener) {
		this.listener = listener;
		// Copies before removing, so the caller's list keeps all its entries. That list needs at
		// least three entries, because remove(0) throws on an empty list.
		this.items = new ArrayList<>(leaderboardList);
		// The first three entries are not part of this list.
		items.remove(0);
		items.remove(0);
		items.remove(0);

		// Read once, so a later sign-in or sign-out shows only in a new adapter.
		currentUid = FirebaseAuth.getInstance().getCurrentUser() == null ? "" : FirebaseAuth.getInstance().getCurrentUser().getUid();
	}

	private void onItemClick(int pos, View view) {
		listener.onUserClick(items.get(pos).getUid());
	}

	public void bind(final LeaderboardViewHolder holder, final int pos) {
		if (items == null) return;
		// The rank is the position plus 4 because three entries were dropped: position 0 shows as
		// rank 4.
		if (pos >= 0 && pos < items.size()) holder.bind(items.get(pos), pos + 4);
		// Set on every bind, because a reused holder must capture its new position.
		holder.itemView.setOnClickListener((view) -> onItemClick(pos, view));
	}

	public LeaderboardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) context = parent.getContext();
		ItemLeaderboardBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_leaderboard, parent, false);
		return new LeaderboardViewHolder(itemBinding);
	}

	public interface LeaderboardListener {
		void onUserClick(String userId);
	}

	public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
		public final MutableLiveData<Boolean> isCurrentUser = new MutableLiveData<>();
		public final MutableLiveData<String>  rankLabel     = new MutableLiveData<>();
		public final MutableLiveData<String>  avatar        = new MutableLiveData<>();
		public final MutableLiveData<String>  score = new MutableLiveData<>();

		final ItemLeaderboardBinding binding;

		private LeaderboardViewHolder(ItemLeaderboardBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private void bind(Ldb ldb, int rank) {
			if (ldb == null) return;
			// An empty uid never counts as a match, so when signed out no row is flagged.
			isCurrentUser.setValue((!currentUid.isEmpty() && currentUid.equals(ldb.getUid())));
			// For example, rank 4 with the name Minh shows as "4. Minh".
			rankLabel.setValue(rank + ". " + ldb.getName());
			avatar.setValue(ldb.getAva());
			score.setValue(ldb.getScore());
			Logger.debug("name: " + ldb.getName() + " score: " + ldb.getScore());
			binding.setViewModel(this);
		}
	}
}
