/*
 * Wires four clickable views of the game-over layout to methods of a GameOverFragment through
 * reusable listener objects. The constructor maps the inflated views into a ten-slot array, hands
 * them to the superclass, clears their tags and calls invalidateAll. setActionView, or setVariable
 * with id 3, stores the fragment, marks bit 0x1 and requests a rebind. executeBindings then
 * snapshots and clears the dirty bits, points each listener at the fragment and attaches it, or
 * attaches null when no fragment is set. Every read and write of mDirtyFlags happens inside a
 * block synchronized on this object.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.view.GameOverFragment;

/**
 * Binds GameOverFragment click handlers to four clickable views. It takes one variable (id 3) and
 * watches no observable fields, so it rebinds only when the fragment is set or everything is
 * invalidated.
 */
@SuppressWarnings("unchecked")
public class GameOverBindingImpl extends GameOverBinding {

    /**
     * No included layouts are merged in, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression are found by id and go into slots 5 to 9 of the
        // bindings array. Slots 0 to 4 hold the bound views. The 10 passed to mapBindings is the
        // total slot count, so adding a slot here means raising it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBubble, 5);
        sViewsWithIds.put(R.id.ivEmo, 6);
        sViewsWithIds.put(R.id.tvDapAn, 7);
        sViewsWithIds.put(R.id.tvDiem, 8);
        sViewsWithIds.put(R.id.tvDiemCaoNhat, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private ClickListenerE mActionViewOnPlayAgainClickedAndroidViewViewOnClickListener;
    /**
     * Each cached listener lives as long as the binding, so the same object stays attached across
     * rebinds and only its target fragment changes.
     */
    @Nullable
    private ClickListenerD mActionViewOnKeepPlayingClickedAndroidViewViewOnClickListener;
    @Nullable
    private ClickListenerC mActionViewOnLeaderboardClickedAndroidViewViewOnClickListener;
    @Nullable
    private ClickListenerB mActionViewOnHomeClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means rebind everything. executeBindings
     * tests both at once with the mask 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 10-slot array from root, and the private constructor unpacks that array
     * by index.
     */
    public GameOverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Slot mapping: 0 is the root LinearLayout, 1 playAgainButton, 2 keepPlayingLayout, 3
     * leaderboardButton and 4 homeButton, while slots 5 to 9 come from sViewsWithIds.
     */
    private GameOverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order. The 0 is the count
        // of observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // Only the views from slots 0 to 4 have their tags cleared; the views found by id in slots
        // 5 to 9 are left as they are.
        this.leaderboardButton.setTag(null);
        this.homeButton.setTag(null);
        this.keepPlayingLayout.setTag(null);
        this.playAgainButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the data binding library can find the binding from
        // the root view later.
        setRootTag(root);
        // Starts with a full rebind so the four views get their listeners at once. With no
        // fragment set yet, those listeners are null.
        invalidateAll();
    }

    /**
     * Reports pending work for any set bit, including the all-ones start value before the first
     * pass, and reads the flags under the lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cast has no type check, so a non-GameOverFragment value for id 3 throws
     * ClassCastException, while null passes and clears the fragment.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and changes nothing, so the
        // caller can tell the variable belongs elsewhere.
        if (3 == variableId) {
            setActionView((GameOverFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the fragment before marking bit 0x1, so a pass that sees the bit also sees the new
     * fragment. notifyPropertyChanged(3) informs property callbacks, and the listeners change only
     * when the requested rebind runs executeBindings.
     */
    @Override
    public void setActionView(@Nullable GameOverFragment ActionView) {
        this.actionView = ActionView;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never anything to report and the result is
     * always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setActionView(f) the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so all four
     * listeners are pointed at f and attached. After setActionView(null) the same path attaches
     * null to all four views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs during binding then sets its
            // bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field ActionView
        @Nullable GameOverFragment ActionView = actionView;

        // With a null fragment every local stays null, so all four views lose their click handler
        // rather than keep one aimed at an earlier fragment.
        if ((dirtyFlags & 0x3L) != 0) {
            // These locals start null and become listener objects only when the fragment is
            // non-null.
            ClickListenerE actionViewOnPlayAgainClickedAndroidViewViewOnClickListener = null;
            ClickListenerD actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener = null;
            ClickListenerC actionViewOnLeaderboardClickedAndroidViewViewOnClickListener = null;
            ClickListenerB actionViewOnHomeClickedAndroidViewViewOnClickListener = null;


            // Field ActionView, GameOverFragment
            // read ActionView != null ? ActionView::onPlayAgainClicked : null
            if (ActionView != null) {
                // Each listener object is created once and then reused. A rebind only swaps its
                // target.
                if (mActionViewOnPlayAgainClickedAndroidViewViewOnClickListener == null) {
                    // The first non-null pass creates the listener and caches it in the field.
                    actionViewOnPlayAgainClickedAndroidViewViewOnClickListener = new ClickListenerE();
                    mActionViewOnPlayAgainClickedAndroidViewViewOnClickListener = actionViewOnPlayAgainClickedAndroidViewViewOnClickListener;
                } else {
                    actionViewOnPlayAgainClickedAndroidViewViewOnClickListener = mActionViewOnPlayAgainClickedAndroidViewViewOnClickListener;
                }
                // For a non-null fragment setValue returns the listener itself, so the local still
                // refers to the cached object.
                actionViewOnPlayAgainClickedAndroidViewViewOnClickListener = actionViewOnPlayAgainClickedAndroidViewViewOnClickListener.setValue(ActionView);
            }


            // Field ActionView, GameOverFragment
            // read ActionView != null ? ActionView::onKeepPlayingClicked : null
            if (ActionView != null) {
                // The same create-once, retarget pattern, here for keepPlayingLayout through
                // ClickListenerD.
                if (mActionViewOnKeepPlayingClickedAndroidViewViewOnClickListener == null) {
                    actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener = new ClickListenerD();
                    mActionViewOnKeepPlayingClickedAndroidViewViewOnClickListener = actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener;
                } else {
                    actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener = mActionViewOnKeepPlayingClickedAndroidViewViewOnClickListener;
                }
                actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener = actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener.setValue(ActionView);
            }


            // Field ActionView, GameOverFragment
            // read ActionView != null ? ActionView::onLeaderboardClicked : null
            if (ActionView != null) {
                // Leaderboard clicks go through ClickListenerC.
                if (mActionViewOnLeaderboardClickedAndroidViewViewOnClickListener == null) {
                    actionViewOnLeaderboardClickedAndroidViewViewOnClickListener = new ClickListenerC();
                    mActionViewOnLeaderboardClickedAndroidViewViewOnClickListener = actionViewOnLeaderboardClickedAndroidViewViewOnClickListener;
                } else {
                    actionViewOnLeaderboardClickedAndroidViewViewOnClickListener = mActionViewOnLeaderboardClickedAndroidViewViewOnClickListener;
                }
                actionViewOnLeaderboardClickedAndroidViewViewOnClickListener = actionViewOnLeaderboardClickedAndroidViewViewOnClickListener.setValue(ActionView);
            }


            // Field ActionView, GameOverFragment
            // read ActionView != null ? ActionView::onHomeClicked : null
            if (ActionView != null) {
                // Home clicks go through ClickListenerB.
                if (mActionViewOnHomeClickedAndroidViewViewOnClickListener == null) {
                    actionViewOnHomeClickedAndroidViewViewOnClickListener = new ClickListenerB();
                    mActionViewOnHomeClickedAndroidViewViewOnClickListener = actionViewOnHomeClickedAndroidViewViewOnClickListener;
                } else {
                    actionViewOnHomeClickedAndroidViewViewOnClickListener = mActionViewOnHomeClickedAndroidViewViewOnClickListener;
                }
                actionViewOnHomeClickedAndroidViewViewOnClickListener = actionViewOnHomeClickedAndroidViewViewOnClickListener.setValue(ActionView);
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // All four setters run together, each attaching a listener or null; the
                // keep-playing handler goes on the LinearLayout, not on a button.
                this.leaderboardButton.setOnClickListener(actionViewOnLeaderboardClickedAndroidViewViewOnClickListener);
                this.homeButton.setOnClickListener(actionViewOnHomeClickedAndroidViewViewOnClickListener);
                this.keepPlayingLayout.setOnClickListener(actionViewOnKeepPlayingClickedAndroidViewViewOnClickListener);
                this.playAgainButton.setOnClickListener(actionViewOnPlayAgainClickedAndroidViewViewOnClickListener);
            }
        }
    }

    /**
     * Replacing the flags drops any pending 0x1, which loses nothing because 0x2 forces the same
     * full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone is enough because every expression is guarded by
            // the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        // Asks for the rebind that runs the full pass.
        requestRebind();
    }

    // Listener Stub Implementations
    public static class ClickListenerB implements android.view.View.OnClickListener {
        /**
         * Each listener class forwards a click, with the clicked view, to one fragment method.
         */
        private GameOverFragment value;

        /**
         * Returns null for a null target so the caller attaches no listener. onClick therefore
         * only runs with a non-null value.
         */
        public ClickListenerB setValue(GameOverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Passes the clicked view on to onHomeClicked.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHomeClicked(arg0);
        }
    }

    /**
     * Forwards leaderboardButton clicks to onLeaderboardClicked.
     */
    public static class ClickListenerC implements android.view.View.OnClickListener {
        private GameOverFragment value;

        /**
         * Same contract as ClickListenerB.setValue: it stores the target and returns null when
         * that target is null.
         */
        public ClickListenerC setValue(GameOverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeaderboardClicked(arg0);
        }
    }

    /**
     * Forwards clicks on keepPlayingLayout to onKeepPlayingClicked.
     */
    public static class ClickListenerD implements android.view.View.OnClickListener {
        private GameOverFragment value;

        public ClickListenerD setValue(GameOverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onKeepPlayingClicked(arg0);
        }
    }

    /**
     * Forwards playAgainButton clicks to onPlayAgainClicked.
     */
    public static class ClickListenerE implements android.view.View.OnClickListener {
        private GameOverFragment value;

        public ClickListenerE setValue(GameOverFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayAgainClicked(arg0);
        }
    }
}
