/*
 * Binds the leaderboard layout to a LeaderboardFragment presenter and a LeaderboardViewModel. The
 * two setters, and changes to the observed selectedTab LiveData, each set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and touches only the affected
 * views: presenter changes rewire the avatar and share clicks, tab or view model changes recolour
 * the four tab views and set the toolbar title, and view model changes rewire the tab and toolbar
 * clicks. Each kind of click listener is created once, cached in a field, and re-pointed at the
 * current presenter or view model on later passes.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.view.LeaderboardFragment;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;

@SuppressWarnings("unchecked")
public class LeaderboardBindingImpl extends LeaderboardBaseBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array the constructor reads. For example,
        // R.id.guideline lands in bindings[19], which is later cast to Guideline, so slot numbers
        // here and the casts below must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animView, 10);
        sViewsWithIds.put(R.id.tvScore1, 11);
        sViewsWithIds.put(R.id.tvName1, 12);
        sViewsWithIds.put(R.id.tvName2, 13);
        sViewsWithIds.put(R.id.tvName3, 14);
        sViewsWithIds.put(R.id.tvScore2, 15);
        sViewsWithIds.put(R.id.tvScore3, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.linearLayout, 18);
        sViewsWithIds.put(R.id.guideline, 19);
    }

    // views
    @NonNull
    private final android.widget.ImageView tvBubble1Image;
    @NonNull
    private final android.widget.ImageView tvBubble2Image;
    @NonNull
    private final android.widget.ImageView tvBubble3Image;
    @NonNull
    private final android.widget.ImageView tvBlessingImage;
    // listeners
    @Nullable
    private ClickListenerD mPresenterOnThirdPlayerClicked7AndroidViewViewOnClickListener;
    @Nullable
    private ClickListenerB mPresenterOnFirstPlayerClicked6AndroidViewViewOnClickListener;
    @Nullable
    private ClickListenerC mPresenterOnSecondPlayerClicked8AndroidViewViewOnClickListener;
    @Nullable
    private ViewModelClickListener mLeaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener;
    @Nullable
    private ClickListenerE mPresenterOnShareClicked9AndroidViewViewOnClickListener;
    @Nullable
    private NavigateUpClickListener mLeaderboardViewModelNavigateUp18AndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 selectedTab value changed, 0x2 presenter set, 0x4 view model set, 0x8 full
     * refresh. The value starts with every bit set, and the constructor's invalidateAll then
     * replaces it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array. Slots 10 to 19 come from sViewsWithIds, and the rest
        // hold views found through their binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: just the selectedTab LiveData, registered as
        // local field 0 in executeBindings. Each bindings index must hold a view of the type it is
        // cast to, or the cast throws ClassCastException.
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[10]
                , (android.support.constraint.Guideline) bindings[19]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[18]
                , (android.support.v7.widget.RecyclerView) bindings[17]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.ImageButton) bindings[2]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
        );
        // Clears the tags mapBindings used to find these views. The four tab views below are given
        // index strings instead of being cleared.
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        // the tab views carry their tab index as tag
        this.tvBubble1Image = (android.widget.ImageView) bindings[6];
        this.tvBubble1Image.setTag("0");
        this.tvBubble2Image = (android.widget.ImageView) bindings[7];
        this.tvBubble2Image.setTag("1");
        this.tvBubble3Image = (android.widget.ImageView) bindings[8];
        this.tvBubble3Image.setTag("2");
        this.tvBlessingImage = (android.widget.ImageView) bindings[9];
        this.tvBlessingImage.setTag("3");
        this.root.setTag(null);
        this.shareButton.setTag(null);
        this.toolbar.setTag(null);
        // Links this binding to its root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules a first full pass, so every view is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Any nonzero value, including the
        // initial all-ones one, means a pass is still pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setPresenter((LeaderboardFragment) variable);
        } else if (4 == variableId) {
            setLeaderboardViewModel((LeaderboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LeaderboardFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Works like setPresenter, but with bit 0x4 and property 4. On the next pass, bit 0x4 also
     * re-registers selectedTab from the new view model and rebuilds the tab and toolbar listeners.
     */
    public void setLeaderboardViewModel(@Nullable LeaderboardViewModel LeaderboardViewModel) {
        this.mLeaderboardViewModel = LeaderboardViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLeaderboardViewModelSelectedTab((android.arch.lifecycle.MutableLiveData<LeaderboardViewModel.LeaderboardTab>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other fieldId leaves the flags untouched
     * and returns false, so no rebind follows.
     */
    private boolean onChangeLeaderboardViewModelSelectedTab(android.arch.lifecycle.MutableLiveData<LeaderboardViewModel.LeaderboardTab> LeaderboardViewModelSelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so the whole pass works with one presenter and one view model.
        LeaderboardFragment presenter = mPresenter;
        LeaderboardViewModel leaderboardViewModel = mLeaderboardViewModel;
        ClickListenerD presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener = null;
        ClickListenerB presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener = null;
        ClickListenerC presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener = null;
        ClickListenerE presenterOnShareClicked9AndroidViewViewOnClickListener = null;
        ViewModelClickListener leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener = null;
        NavigateUpClickListener leaderboardViewModelNavigateUp18AndroidViewViewOnClickListener = null;
        android.arch.lifecycle.MutableLiveData<LeaderboardViewModel.LeaderboardTab> leaderboardViewModelSelectedTab = null;
        LeaderboardViewModel.LeaderboardTab leaderboardViewModelSelectedTabGetValue = null;
        String leaderboardViewModelSelectedTabGetTitle = null;
        int leaderboardViewModelSelectedTabGetIndex = 0;
        boolean leaderboardViewModelSelectedTabIsIsTab0 = false;
        boolean leaderboardViewModelSelectedTabIsIsTab1 = false;
        boolean leaderboardViewModelSelectedTabIsIsTab2 = false;
        boolean leaderboardViewModelSelectedTabIsIsTab3 = false;
        int leaderboardViewModelSelectedTabIsTab0Color = 0;
        int leaderboardViewModelSelectedTabIsTab1Color = 0;
        int leaderboardViewModelSelectedTabIsTab2Color = 0;
        int leaderboardViewModelSelectedTabIsTab3Color = 0;

        // With a null presenter every _1 listener stays null, so the views below receive null
        // listeners and those clicks are removed.
        if ((dirtyFlags & 0xaL) != 0) {

            ClickListenerD presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1 = null;
            ClickListenerB presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1 = null;
            ClickListenerC presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1 = null;
            ClickListenerE presenterOnShareClicked9AndroidViewViewOnClickListener_1 = null;


            // Field Presenter, LeaderboardFragment
            // read Presenter != null ? Presenter::onThirdPlayerClicked : null
            if (presenter != null) {
                // Reuses the cached listener if there is one. The same create-once,
                // re-point-with-setValue pattern repeats for the other three presenter listeners.
                if (mPresenterOnThirdPlayerClicked7AndroidViewViewOnClickListener == null) {
                    presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1 = new ClickListenerD();
                    mPresenterOnThirdPlayerClicked7AndroidViewViewOnClickListener = presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1;
                } else {
                    presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1 = mPresenterOnThirdPlayerClicked7AndroidViewViewOnClickListener;
                }
                // setValue returns the listener itself here, because presenter is non-null inside
                // this branch.
                presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1 = presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1.setValue(presenter);
            }


            // Field Presenter, LeaderboardFragment
            // read Presenter != null ? Presenter::onFirstPlayerClicked : null
            if (presenter != null) {
                if (mPresenterOnFirstPlayerClicked6AndroidViewViewOnClickListener == null) {
                    presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1 = new ClickListenerB();
                    mPresenterOnFirstPlayerClicked6AndroidViewViewOnClickListener = presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1;
                } else {
                    presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1 = mPresenterOnFirstPlayerClicked6AndroidViewViewOnClickListener;
                }
                presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1 = presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1.setValue(presenter);
            }


            // Field Presenter, LeaderboardFragment
            // read Presenter != null ? Presenter::onSecondPlayerClicked : null
            if (presenter != null) {
                if (mPresenterOnSecondPlayerClicked8AndroidViewViewOnClickListener == null) {
                    presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1 = new ClickListenerC();
                    mPresenterOnSecondPlayerClicked8AndroidViewViewOnClickListener = presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1;
                } else {
                    presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1 = mPresenterOnSecondPlayerClicked8AndroidViewViewOnClickListener;
                }
                presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1 = presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1.setValue(presenter);
            }


            // Field Presenter, LeaderboardFragment
            // read Presenter != null ? Presenter::onShareClicked : null
            if (presenter != null) {
                if (mPresenterOnShareClicked9AndroidViewViewOnClickListener == null) {
                    presenterOnShareClicked9AndroidViewViewOnClickListener_1 = new ClickListenerE();
                    mPresenterOnShareClicked9AndroidViewViewOnClickListener = presenterOnShareClicked9AndroidViewViewOnClickListener_1;
                } else {
                    presenterOnShareClicked9AndroidViewViewOnClickListener_1 = mPresenterOnShareClicked9AndroidViewViewOnClickListener;
                }
                presenterOnShareClicked9AndroidViewViewOnClickListener_1 = presenterOnShareClicked9AndroidViewViewOnClickListener_1.setValue(presenter);
            }
            presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener = presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener_1;
            presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener = presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener_1;
            presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener = presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener_1;
            presenterOnShareClicked9AndroidViewViewOnClickListener = presenterOnShareClicked9AndroidViewViewOnClickListener_1;
        }

        if ((dirtyFlags & 0xdL) != 0) {

                if (leaderboardViewModel != null) {
                    // read leaderboardViewModel.selectedTab
                    leaderboardViewModelSelectedTab = leaderboardViewModel.selectedTab;
                }
                // Registers selectedTab as local field 0, so its changes reach onFieldChange.
                // Passing null when there is no view model drops any earlier registration.
                updateLiveDataRegistration(0, leaderboardViewModelSelectedTab);


                if (leaderboardViewModelSelectedTab != null) {
                    // read the current value of leaderboardViewModel.selectedTab
                    leaderboardViewModelSelectedTabGetValue = leaderboardViewModelSelectedTab.getValue();
                }


                // With no view model, no LiveData or no value, the title stays null and the index
                // stays 0, so tab 0 is treated as selected.
                if (leaderboardViewModelSelectedTabGetValue != null) {
                    // read leaderboardViewModel.selectedTab value's title
                    leaderboardViewModelSelectedTabGetTitle = leaderboardViewModelSelectedTabGetValue.getTitle();
                    // read leaderboardViewModel.selectedTab value's index
                    leaderboardViewModelSelectedTabGetIndex = leaderboardViewModelSelectedTabGetValue.getIndex();
                }
                // Each index from 0 to 3 turns on exactly one flag. Any other index leaves all
                // four false, and every tab then gets a white background.
                leaderboardViewModelSelectedTabIsIsTab0 = leaderboardViewModelSelectedTabGetIndex == 0;
                leaderboardViewModelSelectedTabIsIsTab2 = leaderboardViewModelSelectedTabGetIndex == 2;
                leaderboardViewModelSelectedTabIsIsTab1 = leaderboardViewModelSelectedTabGetIndex == 1;
                leaderboardViewModelSelectedTabIsIsTab3 = leaderboardViewModelSelectedTabGetIndex == 3;


                if ((dirtyFlags & 0xdL) != 0) {
                    if (leaderboardViewModelSelectedTabIsIsTab0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (leaderboardViewModelSelectedTabIsIsTab2) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (leaderboardViewModelSelectedTabIsIsTab1) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (leaderboardViewModelSelectedTabIsIsTab3) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // the selected tab gets a grey background, the others white
                leaderboardViewModelSelectedTabIsTab0Color = ((leaderboardViewModelSelectedTabIsIsTab0) ? (getColorFromResource(tvBubble1Image, R.color.md_grey_300)) : (getColorFromResource(tvBubble1Image, R.color.md_white_1000)));
                // Flags map to views by position: index 1 colours tvBubble2Image, index 2
                // tvBubble3Image and index 3 tvBlessingImage. For example, index 2 makes
                // tvBubble3Image grey and the other three white.
                leaderboardViewModelSelectedTabIsTab2Color = ((leaderboardViewModelSelectedTabIsIsTab2) ? (getColorFromResource(tvBubble3Image, R.color.md_grey_300)) : (getColorFromResource(tvBubble3Image, R.color.md_white_1000)));
                leaderboardViewModelSelectedTabIsTab1Color = ((leaderboardViewModelSelectedTabIsIsTab1) ? (getColorFromResource(tvBubble2Image, R.color.md_grey_300)) : (getColorFromResource(tvBubble2Image, R.color.md_white_1000)));
                leaderboardViewModelSelectedTabIsTab3Color = ((leaderboardViewModelSelectedTabIsIsTab3) ? (getColorFromResource(tvBlessingImage, R.color.md_grey_300)) : (getColorFromResource(tvBlessingImage, R.color.md_white_1000)));

                // These listeners depend only on the view model, so they are rebuilt on bit 0x4 or
                // 0x8 but not on a plain tab change (0x1). A null view model leaves both of them
                // null.
                if ((dirtyFlags & 0xcL) != 0 && leaderboardViewModel != null) {
                    // read leaderboardViewModel::navigateUp
                    leaderboardViewModelNavigateUp18AndroidViewViewOnClickListener = (((mLeaderboardViewModelNavigateUp18AndroidViewViewOnClickListener == null) ? (mLeaderboardViewModelNavigateUp18AndroidViewViewOnClickListener = new NavigateUpClickListener()) : mLeaderboardViewModelNavigateUp18AndroidViewViewOnClickListener).setValue(leaderboardViewModel));
                    // read leaderboardViewModel::onTabClicked
                    leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener = (((mLeaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener == null) ? (mLeaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener = new ViewModelClickListener()) : mLeaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener).setValue(leaderboardViewModel));
                }
        }
        // imageView calls onFirstPlayerClicked and imageView2 calls onThirdPlayerClicked. imageView3
        // calls onSecondPlayerClicked and shareButton calls onShareClicked.
        if ((dirtyFlags & 0xaL) != 0) {

            this.imageView.setOnClickListener(presenterOnFirstPlayerClicked6AndroidViewViewOnClickListener);
            this.imageView2.setOnClickListener(presenterOnThirdPlayerClicked7AndroidViewViewOnClickListener);
            this.imageView3.setOnClickListener(presenterOnSecondPlayerClicked8AndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(presenterOnShareClicked9AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Each colour int becomes a ColorDrawable used as that tab's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBubble1Image, android.databinding.adapters.Converters.convertColorToDrawable(leaderboardViewModelSelectedTabIsTab0Color));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBubble2Image, android.databinding.adapters.Converters.convertColorToDrawable(leaderboardViewModelSelectedTabIsTab1Color));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBubble3Image, android.databinding.adapters.Converters.convertColorToDrawable(leaderboardViewModelSelectedTabIsTab2Color));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBlessingImage, android.databinding.adapters.Converters.convertColorToDrawable(leaderboardViewModelSelectedTabIsTab3Color));
            // The title is null when there is no selected tab value.
            this.toolbar.setTitle(leaderboardViewModelSelectedTabGetTitle);
        }
        // All four tab views share one listener that calls onTabClicked with the clicked view. A
        // toolbar click calls navigateUp.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvBubble1Image.setOnClickListener(leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener);
            this.tvBubble2Image.setOnClickListener(leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener);
            this.tvBubble3Image.setOnClickListener(leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener);
            this.tvBlessingImage.setOnClickListener(leaderboardViewModelOnTabClicked17AndroidViewViewOnClickListener);
            this.toolbar.setOnClickListener(leaderboardViewModelNavigateUp18AndroidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 already meets every mask in executeBindings and
            // any other pending bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListenerB implements android.view.View.OnClickListener {
        private LeaderboardFragment value;

        public ClickListenerB setValue(LeaderboardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstPlayerClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onSecondPlayerClicked. It is attached to imageView3.
     */
    public static class ClickListenerC implements android.view.View.OnClickListener {
        private LeaderboardFragment value;

        public ClickListenerC setValue(LeaderboardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondPlayerClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onThirdPlayerClicked. It is attached to imageView2.
     */
    public static class ClickListenerD implements android.view.View.OnClickListener {
        private LeaderboardFragment value;

        public ClickListenerD setValue(LeaderboardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdPlayerClicked(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onShareClicked. It is attached to shareButton.
     */
    public static class ClickListenerE implements android.view.View.OnClickListener {
        private LeaderboardFragment value;

        public ClickListenerE setValue(LeaderboardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClicked(arg0);
        }
    }

    /**
     * Holds the view model and forwards every tab click to onTabClicked. One instance serves all
     * four tab views.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private LeaderboardViewModel value;

        public ViewModelClickListener setValue(LeaderboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTabClicked(arg0);
        }
    }

    /**
     * Holds the view model and forwards toolbar clicks to navigateUp.
     */
    public static class NavigateUpClickListener implements android.view.View.OnClickListener {
        private LeaderboardViewModel value;

        public NavigateUpClickListener setValue(LeaderboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateUp(arg0);
        }
    }
}
