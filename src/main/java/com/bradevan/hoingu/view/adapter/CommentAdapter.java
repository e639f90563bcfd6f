/*
 * Shows a list of comments in a RecyclerView through data binding. Each holder exposes the
 * comment's fields as LiveData and sets itself as the binding's view model when bound. The adapter
 * owns the list, which starts null and is created by the first addComment. A row animates in only
 * the first time its position is reached while scrolling down.
 */
package com.bradevan.hoingu.view.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.binding.ItemCommentBinding;
import com.bradevan.hoingu.data.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
	/**
	 * Null until the first addComment; getItemCount and bindComment treat null as empty.
	 */
	private List<Comment> comments;

	private Context context;
	/**
	 * Highest position animated so far; lower positions skip the animation.
	 */
	private int           lastAnimatedPosition = -1;

	private void playEnterAnimation(View view, int position) {
		if (position > lastAnimatedPosition) {
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down));
			lastAnimatedPosition = position;
		}
	}

	@Override public int getItemCount() { return comments == null ? 0 : comments.size(); }

	@Override public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

	@Override public void onBindViewHolder(CommentViewHolder holder, int pos) { bindComment(holder, pos); }

	public void addComment(Comment comment) {
		if (comments == null) comments = new ArrayList<>();
		comments.add(comment);
		// Redraws the whole list, not only the appended row.
		notifyDataSetChanged();
	}

	public void bindComment(CommentViewHolder holder, int pos) {
		if (comments == null) return;
		// An out-of-range position skips the data but still reaches the animation.
		if (pos >= 0 && pos < comments.size()) holder.bind(comments.get(pos));
		playEnterAnimation(holder.itemView, pos);
	}

	public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) {
			// The first parent's context is kept and reused for inflation and for animations.
			context = parent.getContext();
		}
		ItemCommentBinding commentItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_comment, parent, false);
		return new CommentViewHolder(commentItemBinding);
	}

	public class CommentViewHolder extends RecyclerView.ViewHolder {
		public final MutableLiveData<String> userName = new MutableLiveData<>();
		public final MutableLiveData<String> avatar   = new MutableLiveData<>();
		public final MutableLiveData<String> content  = new MutableLiveData<>();

		final ItemCommentBinding binding;

		private CommentViewHolder(ItemCommentBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private void bind(Comment comment) {
			if (comment == null) return;
			userName.setValue(comment.getUserName());
			avatar.setValue(comment.getAva());
			content.setValue(comment.getComment());
			// The holder itself is the binding's view model, so the layout reads the LiveData
			// fields above.
			binding.setViewModel(this);
		}

	}
}
