/*
 * Shows one feed post and a comment box by copying a FeedDetailViewModel's post and commentText
 * LiveData into the views of a RelativeLayout, and sends comment edits back the other way. The
 * constructors find the views by their layout tags and then set bit 0x8. After that, setViewModel
 * and the LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * those bits, registers observers for slots 0 and 1 again, reads the values and applies only the
 * view groups whose mask matches. Text typed into the comment input goes back into commentText
 * through the inverse listener, which sets bit 0x2 for the next pass. mDirtyFlags is guarded by
 * synchronized(this), and the viewmodel field is read both by the binding pass and by the text
 * listener.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.viewmodel.FeedDetailViewModel;

/**
 * Binds FeedDetailViewModel to the feed detail layout. Dirty bits choose which view groups
 * executeBindings refreshes: 0xd for the post views, 0xe for the comment box and 0xc for the click
 * listeners. 0x8 is in every mask, so a full pass refreshes everything.
 */
public class FeedDetailBindingImpl extends FeedDetailBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its index in the bindings array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Slot 0 of the bindings array is kept here because the superclass constructor takes only the
     * eight other views.
     */
    private final android.widget.RelativeLayout rootLayout;

    static {
        // These views have ids but no expressions. Their slots 6 to 8 follow the root at 0 and the
        // bound views at 1 to 5, which is why mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.layoutFeedContent, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.layoutComment, 8);
    }

    /**
     * mapBindings walks the view tree under root and returns a 9-slot array: slot 0 is the root,
     * slots 1 to 5 come from layout tags and slots 6 to 8 come from sViewsWithIds.
     */
    public FeedDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeedDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 2 is the number of observed fields: slot 0 for post and slot 1 for commentText, matching
        // the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
                );
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.sendButton.setTag(null);
        this.commentInput.setTag(null);
        this.postImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.contentText.setTag(null);
        // Links the root view to this binding, so the binding can be looked up later from the
        // view.
        setRootTag(root);
        // Replaces the initial -1 with 0x8, so the first executeBindings runs every binding.
        invalidateAll();
    }


    /**
     * Sends a click to onSendComment of the view model passed in the last setValue call; one
     * instance is reused across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FeedDetailViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener instead of one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(FeedDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue returns null instead of this for a null
            // view model, and then no listener is attached.
            this.value.onSendComment(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but it calls navigateUp and is attached to the toolbar.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bradevan.hoingu.viewmodel.FeedDetailViewModel value;
        /**
         * A null view model returns null, so the toolbar's click listener is cleared rather than
         * left pointing at a null target.
         */
        public OnClickListenerImpl1 setValue(  com.bradevan.hoingu.viewmodel.FeedDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateUp(arg0);
        }
    }
    /**
     * Each listener is created once and re-pointed at the current view model on every rebind.
     */
    private OnClickListenerImpl1 mNavigateUpListener;
    private OnClickListenerImpl mCommentListener;
    // two-way binding: writes the edited comment text back into viewModel.commentText
    private android.databinding.InverseBindingListener commentInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read when the text changes, not when binding, so this one listener
            // keeps working after the view model is swapped. Edits are dropped while viewModel or
            // commentText is null.
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
            com.bradevan.hoingu.viewmodel.FeedDetailViewModel viewModelObject = viewmodel;
            boolean viewModelJavaLangObjectNotNull = (viewModelObject) != (null);
            if (viewModelJavaLangObjectNotNull) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelComment = viewModelObject.commentText;

                boolean viewModelCommentjavaLangObjectNotNull = (viewModelComment) != (null);
                if (viewModelCommentjavaLangObjectNotNull) {
                    // MutableLiveData.setValue must run on the main thread, which holds because
                    // text watchers fire there. Observers are notified, including slot 1 of this
                    // binding, so the edit comes back as bit 0x2.
                    viewModelComment.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flags: 0x1 post, 0x2 commentText, 0x4 viewModel, 0x8 initial binding
    private long mDirtyFlags = -1;

    /**
     * Bit 0x4 is in all three masks, so a new view model refreshes the post views, the comment box
     * and the listeners.
     */
    public void setViewModel(FeedDetailViewModel viewModel) {
        // The field is assigned before the bit is set, so a pass triggered by this bit always sees
        // the new view model.
        this.viewmodel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 4 is the same variable id that setVariable accepts for viewModel.
        notifyPropertyChanged(4);
        // Repeated calls before the pass runs only OR the same bit, so they lead to one refresh
        // using the last view model set.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((FeedDetailViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot falls through to false, so it never causes a rebind.
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot passed to updateLiveDataRegistration: 0 is post and 1 is
                // commentText.
                return onPostChanged((android.arch.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onCommentChanged((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the base class to request a rebind; the pass then refreshes only the
     * post group, because 0x1 appears only in mask 0xd.
     */
    private boolean onPostChanged(android.arch.lifecycle.MutableLiveData<Post> viewModelPost, int fieldId) {
        // Only fieldId 0, a change to the whole observed object, marks a bit. Other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onPostChanged but sets 0x2, which appears only in mask 0xe, the comment box.
     */
    private boolean onCommentChanged(android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, null or false. A group that is not dirty keeps its defaults, and
        // those are never applied because each apply block below tests the same mask as its
        // compute block.
        float contentTextHeight = 0f;
        com.bradevan.hoingu.viewmodel.FeedDetailViewModel viewModel = this.viewmodel;
        int viewModelPostIntBgColor1 = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        com.bradevan.hoingu.data.model.Post viewModelPostGetValue = null;
        int contentVisibility = 0;
        java.lang.String viewModelCommentTextGetValue = null;
        java.lang.String viewModelPostGetValueUserName = null;
        android.arch.lifecycle.MutableLiveData<Post> viewModelPost = null;
        java.lang.String viewModelPostGetValuePostContent = null;
        java.lang.String viewModelPostGetValue1 = null;
        OnClickListenerImpl commentClickListener = null;
        OnClickListenerImpl1 navigateUpClickListener = null;
        int viewModelPostGetValueIntBgColor = 0;
        int postImageVisibility = 0;
        boolean viewModelJavaLangObjectNull1 = false;
        boolean viewModelJavaLangObjectNull = false;

        // 0xf covers all four input bits, so a pass with no bits set does not touch the view
        // model.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a post change alone gives 0x1. 0x1 & 0xd is non-zero, so the post views
                // refresh. 0x1 & 0xe and 0x1 & 0xc are both 0, so the comment box and the
                // listeners are left as they are.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.post
                            viewModelPost = viewModel.post;
                        }
                        // Called even with null, so clearing or replacing the view model stops
                        // observation of the old post object.
                        updateLiveDataRegistration(0, viewModelPost);


                        if (viewModelPost != null) {
                            // read viewModel.post.getValue()
                            viewModelPostGetValue = viewModelPost.getValue();
                        }


                        // With no post, the strings stay null and bgColor stays 0. The content text
                        // and the post image are then hidden, and the content text height uses
                        // R.dimen.dp250.
                        if (viewModelPostGetValue != null) {
                            // read viewModel.post.getValue().userName
                            viewModelPostGetValueUserName = viewModelPostGetValue.getUserName();
                            // read viewModel.post.getValue().postContent
                            viewModelPostGetValuePostContent = viewModelPostGetValue.getPostContent();
                            // read viewModel.post.getValue().imgUrl
                            viewModelPostGetValue1 = viewModelPostGetValue.getImgUrl();
                            // read viewModel.post.getValue().bgColor
                            viewModelPostGetValueIntBgColor = viewModelPostGetValue.getBgColor();
                        }


                        // read viewModel.post.getValue().postContent == null
                        viewModelJavaLangObjectNull1 = (viewModelPostGetValuePostContent) == (null);
                        // read viewModel.post.getValue().imgUrl == null
                        viewModelJavaLangObjectNull = (viewModelPostGetValue1) == (null);
                        // read viewModel.post.getValue().bgColor
                        viewModelPostIntBgColor1 = ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(viewModelPostGetValueIntBgColor));


                        if ((dirtyFlags & 0xdL) != 0) {
                            if(viewModelJavaLangObjectNull1) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }

                        if ((dirtyFlags & 0xdL) != 0) {
                            if(viewModelJavaLangObjectNull) {
                                    dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                            }
                        }


                        // read viewModel.post.getValue().postContent == null ? View.GONE : View.VISIBLE
                        contentVisibility = ((viewModelJavaLangObjectNull1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                        // read viewModel.post.getValue().imgUrl == null ? contentText.getResources().getDimension(R.dimen.dp250) : contentText.getResources().getDimension(R.dimen.dp0)
                        contentTextHeight = ((viewModelJavaLangObjectNull) ? (contentText.getResources().getDimension(R.dimen.dp250)) : (contentText.getResources().getDimension(R.dimen.dp0)));
                        // read viewModel.post.getValue().imgUrl == null ? View.GONE : View.VISIBLE
                        postImageVisibility = ((viewModelJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            // Example: a commentText change alone gives 0x2. 0x2 & 0xe is non-zero, but 0x2 & 0xd
            // is 0, so the post views are not read again.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commentText
                            viewModelComment = viewModel.commentText;
                        }
                        updateLiveDataRegistration(1, viewModelComment);


                        if (viewModelComment != null) {
                            // read viewModel.commentText.getValue()
                            viewModelCommentTextGetValue = viewModelComment.getValue();
                        }
                    }
                // Without a view model both listeners stay null, and the calls below then clear
                // any listener set by an earlier pass.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel != null ? (viewModel::navigateUp) : null
                    navigateUpClickListener = ((mNavigateUpListener == null) ? (mNavigateUpListener = new OnClickListenerImpl1()) : mNavigateUpListener).setValue(viewModel);
                    // read viewModel != null ? (viewModel::onSendComment) : null
                    commentClickListener = ((mCommentListener == null) ? (mCommentListener = new OnClickListenerImpl()) : mCommentListener).setValue(viewModel);
                }
        }

        // Same mask as the block that computed the listeners, so the values applied here always
        // come from this pass, even when they are null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.sendButton.setOnClickListener(commentClickListener);
            this.toolbar.setOnClickListener(navigateUpClickListener);
        }
        // With no view model or no comment value, null is passed and the adapter clears the input.
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter skips setText when the text is unchanged, so a value written back by the
            // inverse listener does not loop through the field again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentInput, viewModelCommentTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full pass. It reads viewModel when it fires, so a
            // new view model needs no new watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentInputandroidTextAttrChanged);
        }
        // Every value below was computed in this pass. With no post, the helpers get null strings
        // and a color of 0, and loadAvatar and fitTextSize still get the imgUrl, which may be
        // null.
        if ((dirtyFlags & 0xdL) != 0) {
            // The post image takes the imgUrl-based visibility and the content text takes the
            // postContent-based one. Each is GONE when its value is null.
            this.postImage.setVisibility(postImageVisibility);
            com.bradevan.hoingu.util.ViewHelper.loadAvatar(this.postImage, viewModelPostGetValue1);
            com.bradevan.hoingu.util.ViewHelper.setToolbarQuestionTitle(this.toolbar, viewModelPostGetValueUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelPostGetValuePostContent);
            this.contentText.setVisibility(contentVisibility);
            com.bradevan.hoingu.util.ViewHelper.setBackgroundOrDefault(this.contentText, viewModelPostIntBgColor1);
            com.bradevan.hoingu.util.ViewHelper.fitTextSize(this.contentText, viewModelPostGetValue1);
            com.bradevan.hoingu.util.ViewHelper.setViewHeight(this.contentText, contentTextHeight);
            com.bradevan.hoingu.util.ViewHelper.setContrastTextColor(this.contentText, viewModelPostIntBgColor1);
        }
    }

    @Override
    public void invalidateAll() {
        // Bits set by other threads are read and written only under this lock, so each bit is
        // either taken by a pass or left for the next one.
        synchronized(this) {
                // Assigns instead of ORing. 0x8 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        // Schedules the full pass. No work happens in this call itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see bits ORed in by onFieldChange or setViewModel on other
        // threads.
        synchronized(this) {
            // Stays true from any flag change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
