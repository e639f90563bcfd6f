/*
 * Binds a user profile card to an OtherUserViewModel through Android data binding. The constructor
 * locates every view once. After that, setViewModel and the userInfo LiveData callback only raise
 * bits in mDirtyFlags and request a rebind. executeBindings later consumes those bits and copies
 * the current UserInfo into the avatar, name, intro and four number views. Every access to
 * mDirtyFlags happens under synchronized(this), because setters and the binding pass share it.
 */
package com.bradevan.hoingu.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevan.hoingu.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.OtherUserViewModel;

public class OtherUserItemBindingImpl extends ItemOtherUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without bound data are listed here, using slots 8 to 19 of the bindings
        // array. The card and the seven bound views fill slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout2, 8);
        sViewsWithIds.put(R.id.iv1, 9);
        sViewsWithIds.put(R.id.iv2, 10);
        sViewsWithIds.put(R.id.iv3, 11);
        sViewsWithIds.put(R.id.ov4, 12);
        sViewsWithIds.put(R.id.tv1, 13);
        sViewsWithIds.put(R.id.tv2, 14);
        sViewsWithIds.put(R.id.tv3, 15);
        sViewsWithIds.put(R.id.tv4, 16);
        sViewsWithIds.put(R.id.guideline1, 17);
        sViewsWithIds.put(R.id.guideline2, 18);
        sViewsWithIds.put(R.id.guideline3, 19);
    }
    // views
    @NonNull
    private final CardView cardView;

    /**
     * mapBindings walks root into an array of 20 slots, one for each index from 0 to 19 used by
     * the private constructor.
     */
    public OtherUserItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private OtherUserItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings fills with the
        // userInfo LiveData. The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (Guideline) bindings[19]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        // These views were located through their tags in mapBindings, so the tags are reset to
        // null once the views are held as fields.
        this.ivAvatar.setTag(null);
        this.tvBestScore.setTag(null);
        this.tvIntro.setTag(null);
        this.tvNumOfLike.setTag(null);
        this.tvNumOfPost.setTag(null);
        this.tvTotalScore.setTag(null);
        this.tvName.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // The first pass fills every view even if no view model is ever set. In that case the
        // strings stay null and the numbers stay 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already makes every mask test in
                // executeBindings pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a variable or LiveData change has been recorded but not yet
            // pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 4 is the only one this layout knows. Any other id returns false so the
            // caller can tell it was not applied.
            if (4 == variableId) {
                setViewModel((com.bradevan.hoingu.viewmodel.OtherUserViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OtherUserViewModel ViewModel) {
        // The field is stored before the flag is raised, so the pass started by requestRebind
        // reads the new view model. notifyPropertyChanged(4) informs callbacks watching this
        // binding's variables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot registered by updateLiveDataRegistration(0, ...). Other slot
        // ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((android.arch.lifecycle.MutableLiveData<UserInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(android.arch.lifecycle.MutableLiveData<UserInfo> UserInfo, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Returning true tells the base
        // class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfoGetValue = null;
        android.arch.lifecycle.MutableLiveData<UserInfo> userInfoLiveData = null;
        int userInfoNumOfLike = 0;
        int userInfoIntroTextColor = 0;
        java.lang.String userInfoIntro = null;
        java.lang.String userInfoAva = null;
        int userInfoBestScore = 0;
        int userInfoIntroBgColor = 0;
        int userInfoTotalScore = 0;
        com.bradevan.hoingu.viewmodel.OtherUserViewModel viewModel = mViewModel;
        java.lang.String userInfoName = null;
        int userInfoNumOfPost = 0;

        // 0x7 is userInfo (0x1), viewModel (0x2) and full refresh (0x4). Any one of them rereads
        // the whole chain, because every view depends on the same UserInfo.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userInfo
                    userInfoLiveData = viewModel.userInfo;
                }
                // This runs even when userInfoLiveData is null, so an observer left on a previous
                // view model's LiveData is swapped out or dropped.
                updateLiveDataRegistration(0, userInfoLiveData);


                if (userInfoLiveData != null) {
                    // read viewModel.userInfo.getValue()
                    userInfoGetValue = userInfoLiveData.getValue();
                }


                // If the view model, its LiveData or the value is null, the defaults are used. For
                // example, tvBestScore receives 0 and tvName receives null.
                if (userInfoGetValue != null) {
                    // read viewModel.userInfo.getValue().getNumOfLike()
                    userInfoNumOfLike = userInfoGetValue.getNumOfLike();
                    // read viewModel.userInfo.getValue().getIntroTextColor()
                    userInfoIntroTextColor = userInfoGetValue.getIntroTextColor();
                    // read viewModel.userInfo.getValue().getIntro()
                    userInfoIntro = userInfoGetValue.getIntro();
                    // read viewModel.userInfo.getValue().getAva()
                    userInfoAva = userInfoGetValue.getAva();
                    // read viewModel.userInfo.getValue().getBestScore()
                    userInfoBestScore = userInfoGetValue.getBestScore();
                    // read viewModel.userInfo.getValue().getIntroBgColor()
                    userInfoIntroBgColor = userInfoGetValue.getIntroBgColor();
                    // read viewModel.userInfo.getValue().getTotalScore()
                    userInfoTotalScore = userInfoGetValue.getTotalScore();
                    // read viewModel.userInfo.getValue().getName()
                    userInfoName = userInfoGetValue.getName();
                    // read viewModel.userInfo.getValue().getNumOfPost()
                    userInfoNumOfPost = userInfoGetValue.getNumOfPost();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // All the setters run together on every pass. With no user, the text colour passed is
            // 0, which as an ARGB int is fully transparent.
            ViewHelper.loadAvatar(this.ivAvatar, userInfoAva);
            ViewHelper.setNumberText(this.tvBestScore, userInfoBestScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, userInfoIntro);
            this.tvIntro.setTextColor(userInfoIntroTextColor);
            ViewHelper.tintBackground(this.tvIntro, userInfoIntroBgColor);
            ViewHelper.setNumberText(this.tvNumOfLike, userInfoNumOfLike);
            ViewHelper.setNumberText(this.tvNumOfPost, userInfoNumOfPost);
            ViewHelper.setNumberText(this.tvTotalScore, userInfoTotalScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
