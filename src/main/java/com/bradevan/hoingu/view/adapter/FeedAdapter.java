/*
 * Binds posts to feed rows through data binding and forwards row clicks to a FeedListener as post
 * or user ids. Each holder copies one post into LiveData fields, including a like count and
 * whether the signed-in user's uid is among the post's likes. The uid is read from FirebaseAuth at
 * construction and again whenever loadCurrentUserId is called. A like tap plays a sound, marks the
 * post as liked locally and rebinds the row before the listener is told. Binding the last row
 * reports onEndReached, which the caller can answer with appendPosts.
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

import com.google.firebase.auth.FirebaseAuth;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.binding.FeedItemBinding;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.SoundManager;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {
	/**
	 * Replaced by setPosts and extended in place by appendPosts, so a list passed in must be
	 * mutable. getItemCount and bind treat null as empty.
	 */
	private       List<Post>   posts;
	private final FeedListener listener;
	/**
	 * Uid of the signed-in user, or empty when signed out; it is compared against the keys of each
	 * post's likes map.
	 */
	private       String       currentUid;

	private Context context;
	private int           lastAnimatedPosition = -1;

	private void playEnterAnimation(View view, int position) {
		if (position > lastAnimatedPosition) {
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down));
			lastAnimatedPosition = position;
		}
	}

	@Override public int getItemCount() { return posts == null ? 0 : posts.size(); }

	@Override public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

	@Override public void onBindViewHolder(FeedViewHolder holder, int pos) { bind(holder, pos); }

	public FeedAdapter(List<Post> posts, FeedListener listener) {
		this.posts = posts;
		this.listener = listener;

		loadCurrentUserId();
	}

	private void onCommentClick(int pos, View view) {
		// Each handler reads the post at the position captured when the row was bound.
		listener.onCommentClick(posts.get(pos).getPostId(), posts.get(pos));
	}

    private void onNameClick(int pos, View view) {
        listener.onUserClick(posts.get(pos).getUserId());
    }

    private void onAvatarClick(int pos, View view) {
        listener.onUserClick(posts.get(pos).getUserId());
    }

    private void onOptionsClick(int pos, View view) {
        listener.onOptionsClick(posts.get(pos).getPostId());
    }

    /**
     * Todo: Chua xu ly truong hop neu unlike
     */
    private void handleFakeLike(FeedViewHolder holder, int pos) {
        Logger.debug("Handle fake like: isLike = " + holder.liked.getValue());
        // When signed out nothing is marked locally, but onLikeClick still passes the tap to the
        // listener.
        if (currentUid.isEmpty()) {
            return;
        }
        Post post = posts.get(pos);
        // Post.setLike is given the uid, and rebinding the holder then recomputes the count and
        // liked flag from that post.
        post.setLike(currentUid);
        holder.bind(post);
    }

    private void onLikeClick(FeedViewHolder holder, int pos, View view) {
        // The sound and the local update come before the listener call, so the row changes without
        // waiting on the listener.
        SoundManager.getInstance().playEffect(SoundManager.Sound.FX_POP);
        handleFakeLike(holder, pos);
        listener.onLikeClick(posts.get(pos).getPostId());
    }

    private void onPostClick(int pos, View view) {
        listener.onPostClick(posts.get(pos).getPostId(), posts.get(pos));
    }

    private void bindClickListeners(FeedItemBinding binding, final int pos, final FeedViewHolder holder) {
        // Without a listener, no click handlers are set at all. Otherwise they are set again on
        // every bind, because a reused holder must capture its new position.
        if (listener == null) return;
        binding.avatar.setOnClickListener((view) -> onAvatarClick(pos, view));        // Click vao ten nguoi dang va avatar
        binding.contentText.setOnClickListener((view) -> onNameClick(pos, view));
        binding.reportButton.setOnClickListener(v -> onOptionsClick(pos, v));          // Options cho post
        binding.layoutTop.setOnClickListener(view -> onPostClick(pos, view));
        binding.commentButton.setOnClickListener((view) -> onCommentClick(pos, view));
        binding.likeButton.setOnClickListener(view -> onLikeClick(holder, pos, view));   // Click vao icon like de xu ly like
    }

	public void bind(FeedViewHolder holder, int pos) {
		if (posts == null) return;
		if (pos >= 0 && pos < posts.size()) {
			holder.bind(posts.get(pos));
			bindClickListeners(holder.binding, pos, holder);
		}

		// Neu chuan bi vuot qua position
		if (pos == posts.size() - 1) {
			// Called on every bind of the last row, rebinds included, so the listener can receive
			// the same position more than once.
			listener.onEndReached(pos);
		}

		// Only positions beyond the highest one animated so far play the fall-down animation.
		playEnterAnimation(holder.itemView, pos);
	}

	public interface FeedListener {
		void onUserClick(String userId);

		void onOptionsClick(String postId);

		void onCommentClick(String postId, Post post);

		void onPostClick(String postId, Post post);

		void onEndReached(int pos);

		void onLikeClick(String postId);
	}

	public void setPosts(List<Post> newList) {
		this.posts = newList;
		// A replaced list may differ anywhere, so everything is redrawn.
		notifyDataSetChanged();
	}

	public void appendPosts(List<Post> newList) {
		// The old size is the index of the first appended post, so the insert notification starts
		// there.
		int  lastPos = posts.size();
		posts.addAll(newList);
		notifyItemRangeInserted(lastPos, newList.size());
	}

	public FeedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		if (context == null) context = parent.getContext();
		FeedItemBinding feedItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_feed, parent, false);
		return new FeedViewHolder(feedItemBinding);
	}

	public void loadCurrentUserId() {
		// Empty string when signed out, when no row shows as liked. Rows already bound keep their
		// state until rebound.
		currentUid = FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : "";
	}

	public class FeedViewHolder extends RecyclerView.ViewHolder {
		public final MutableLiveData<String>  userName = new MutableLiveData<>();
		public final MutableLiveData<String>  avatar   = new MutableLiveData<>();
		public final MutableLiveData<String>  content  = new MutableLiveData<>();
		public final MutableLiveData<String>  image    = new MutableLiveData<>();
        public final MutableLiveData<Integer> bgColor  = new MutableLiveData<>();
        public final MutableLiveData<String>  likeCount = new MutableLiveData<>();
        public  final MutableLiveData<Boolean> liked = new MutableLiveData<>();

		final FeedItemBinding binding;

		private FeedViewHolder(FeedItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private void bind(Post post) {
			if (post == null) return;
			userName.setValue(post.getUserName());
			avatar.setValue(post.getAva());
			content.setValue(post.getPostContent());
			image.setValue(post.getImgUrl());
			bgColor.setValue(post.getBgColor());
            // The like count is the size of the likes map, or 0 when the map is null.
            likeCount.setValue(post.getLikes() == null ? "0" : String.valueOf(post.getLikes().size()));
			// When signed out, no post shows as liked.
			if (!currentUid.isEmpty()) {
			    if (post.getLikes() != null) {
                    liked.setValue(post.getLikes().containsKey(currentUid));
                } else {
			        liked.setValue(false);
                }
            } else {
			    liked.setValue(false);
            }
			// The holder itself is the binding's view model.
			binding.setViewModel(this);
		}
	}
}
