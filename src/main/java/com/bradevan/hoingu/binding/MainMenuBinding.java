/*
 * Binds the main menu layout to two view models. A common one supplies current-user and user-info
 * LiveData, which drive two views' visibility, the avatar and a name label. A menu one supplies
 * methods that become click handlers. Setters and LiveData callbacks OR bits into a shared
 * dirtyFlags word under a lock and request a rebind. executeBindings then swaps that word for zero
 * and updates only the views whose mask overlaps the captured bits, re-registering LiveData so
 * that observation follows whichever common model is current.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevan.hoingu.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.MainMenuViewModel;

public class MainMenuBinding extends MainMenuBaseBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views listed here are placed by id into the given slot of the array mapBindings returns,
     * slots 9 to 12. Slots 0 to 8 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvBubble, 9);
        viewIds.put(R.id.ivEmo, 10);
        viewIds.put(R.id.layoutAccount, 11);
        viewIds.put(R.id.tvWelcome, 12);
    }

    private final RelativeLayout rootLayout;
    private final Button btnPrimary;
    private final Button btnSecondary;
    private final Button btnThird;
    private final Button btnFourth;
    /**
     * Starts at -1 so every bit is set, until the constructor's invalidateAll replaces it with
     * 0x10. Bits: 0x1 currentUser changed, 0x2 userInfo changed, 0x4 common view model replaced,
     * 0x8 main menu view model replaced, 0x10 full rebind.
     */
    private long dirtyFlags = -1;
    /**
     * Each listener adapter is created on the first pass that has a main menu view model. It is
     * then reused and re-pointed through setValue, so replacing the model does not allocate new
     * listeners.
     */
    private ExitGameListener exitGameListener;
    private NavigateLogInListener navigateLogInListener;
    private ShowLeaderboardListener showLeaderboardListener;
    private PlayGameListener playGameListener;
    private ShowSettingsListener showSettingsListener;
    private NavigateCurrentUserListener navigateCurrentUserListener;

    /**
     * 13 is the length of the bindings array, one slot for each view from 0 to 12.
     */
    public MainMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    /**
     * The 2 passed up is the number of observed LiveData fields: local id 0 is currentUser and
     * local id 1 is userInfo. Each slot cast below must hold a view of that type, or construction
     * throws ClassCastException.
     */
    private MainMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[10]
                , (CircleImageView) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
        );
        // Clears the tags on the expression-bound views. The root view's tag is then set by
        // setRootTag before the first invalidateAll.
        this.avatar.setTag(null);
        this.menuContainer_2.setTag(null);
        // Slots 0 to 4 hold the root layout and the four buttons, which only this class keeps.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnPrimary = (Button) bindings[1];
        this.btnPrimary.setTag(null);
        this.btnSecondary = (Button) bindings[2];
        this.btnSecondary.setTag(null);
        this.btnThird = (Button) bindings[3];
        this.btnThird.setTag(null);
        this.btnFourth = (Button) bindings[4];
        this.btnFourth.setTag(null);
        this.menuLabel2.setTag(null);
        this.menuLabel3.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local id 0. A fieldId of 0 means the LiveData value itself
     * changed, so bit 0x1 is set and true reports the change as relevant. Any other fieldId is
     * ignored and returns false.
     */
    private boolean onChangeFirebaseUser(android.arch.lifecycle.MutableLiveData<com.google.firebase.auth.FirebaseUser> FirebaseUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the currentUser handler, for userInfo at local id 1, setting bit 0x2.
     */
    private boolean onChangeUserInfo(android.arch.lifecycle.MutableLiveData<UserInfo> UserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCommonViewModel(CommonVM CommonViewModel) {
        this.mCommonViewModel = CommonViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x8 reaches only the click-listener mask 0x18. Passing null here clears all six click
     * handlers on the next pass.
     */
    public void setMainMenuViewModel(MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 and 4 are the ids of the layout's binding variables
        boolean variableSet = true;
        if (6 == variableId) {
            setCommonViewModel((CommonVM) variable);
        } else if (4 == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirebaseUser((android.arch.lifecycle.MutableLiveData<com.google.firebase.auth.FirebaseUser>) object, fieldId);
            case 1:
                return onChangeUserInfo((android.arch.lifecycle.MutableLiveData<UserInfo>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits that are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringValue = null;
        android.arch.lifecycle.MutableLiveData<UserInfo> commonViewModelUserInfo = null;
        android.arch.lifecycle.MutableLiveData<com.google.firebase.auth.FirebaseUser> commonViewModelFirebaseUser = null;
        android.view.View.OnClickListener viewModelExitGameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPlayGameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelNavigateCurrentUserAndroidViewViewOnClickListener = null;
        CommonVM commonViewModel = this.mCommonViewModel;
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        android.view.View.OnClickListener viewModelShowLeaderboardAndroidViewViewOnClickListener = null;
        int commonViewModelFirebaseUserGetCurrentUserInvalidateContainer2AndroidVIEWGONE = 0;
        boolean commonViewModelFirebaseUserGetCurrentUser = false;
        int commonViewModelFirebaseUserGetCurrentUserLabel2AndroidVIEWGONE = 0;
        android.view.View.OnClickListener viewModelNavigateLogInAndroidViewViewOnClickListener = null;
        UserInfo commonViewModelUserInfoGetValue = null;
        android.view.View.OnClickListener viewModelShowSettingsAndroidViewViewOnClickListener = null;
        String commonViewModelUserInfoGetName = null;

        // 0x17 covers every bit that needs the common view model: 0x1, 0x2, 0x4 and the
        // full-rebind bit 0x10.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 (currentUser changed, common model replaced, or full rebind) recomputes the
            // sign-in state. Example: a sign-out sets only 0x1, so this block runs while the 0x16
            // block below is skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (commonViewModel != null) {
                        // read commonViewModel.currentUser
                        commonViewModelFirebaseUser = commonViewModel.currentUser;
                    }
                    // With no common model this registers null, which drops any earlier observer
                    // for id 0, so an old model's currentUser stops triggering rebinds.
                    updateLiveDataRegistration(0, commonViewModelFirebaseUser);

                    // read commonViewModel.currentUser value != null
                    commonViewModelFirebaseUserGetCurrentUser = (commonViewModelFirebaseUser != null ? commonViewModelFirebaseUser.getValue() : null) != null;


                    if ((dirtyFlags & 0x15L) != 0) {
                        if (commonViewModelFirebaseUserGetCurrentUser) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // signed in ? View.VISIBLE : View.GONE
                        commonViewModelFirebaseUserGetCurrentUserInvalidateContainer2AndroidVIEWGONE = ((commonViewModelFirebaseUserGetCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // signed in ? View.GONE : View.VISIBLE
                        commonViewModelFirebaseUserGetCurrentUserLabel2AndroidVIEWGONE = ((commonViewModelFirebaseUserGetCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x16 (userInfo changed, common model replaced, or full rebind) reloads the name and
            // avatar string. With no model, no LiveData or a null value, both stay null.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (commonViewModel != null) {
                        // read commonViewModel.userInfo
                        commonViewModelUserInfo = commonViewModel.userInfo;
                    }
                    // Same registration rule as currentUser, at local id 1.
                    updateLiveDataRegistration(1, commonViewModelUserInfo);


                    if (commonViewModelUserInfo != null) {
                        // read commonViewModel.userInfo value
                        commonViewModelUserInfoGetValue = commonViewModelUserInfo.getValue();
                    }


                if (commonViewModelUserInfoGetValue != null) {
                    // read commonViewModel.userInfo value.getName()
                    commonViewModelUserInfoGetName = commonViewModelUserInfoGetValue.getName();
                    // read commonViewModel.userInfo value.getAva()
                    stringValue = commonViewModelUserInfoGetValue.getAva();
                }
            }
        }

        // 0x18 means the main menu model was replaced or a full rebind is due. With a model, each
        // listener is created once if needed and re-pointed. Without one, all six stay null, and
        // the handlers are cleared below.
        if ((dirtyFlags & 0x18L) != 0) {


                if (mainMenuViewModel != null) {
                    // read mainMenuViewModel::navigateCurrentUser
                    viewModelNavigateCurrentUserAndroidViewViewOnClickListener = (((navigateCurrentUserListener == null) ? (navigateCurrentUserListener = new NavigateCurrentUserListener()) : navigateCurrentUserListener).setValue(mainMenuViewModel));
                    // read mainMenuViewModel::showLeaderboard
                    viewModelShowLeaderboardAndroidViewViewOnClickListener = (((showLeaderboardListener == null) ? (showLeaderboardListener = new ShowLeaderboardListener()) : showLeaderboardListener).setValue(mainMenuViewModel));
                    // read mainMenuViewModel::exitGame
                    viewModelExitGameAndroidViewViewOnClickListener = (((exitGameListener == null) ? (exitGameListener = new ExitGameListener()) : exitGameListener).setValue(mainMenuViewModel));
                    // read mainMenuViewModel::showSettings
                    viewModelShowSettingsAndroidViewViewOnClickListener = (((showSettingsListener == null) ? (showSettingsListener = new ShowSettingsListener()) : showSettingsListener).setValue(mainMenuViewModel));
                    // read mainMenuViewModel::playGame
                    viewModelPlayGameAndroidViewViewOnClickListener = (((playGameListener == null) ? (playGameListener = new PlayGameListener()) : playGameListener).setValue(mainMenuViewModel));
                    // read mainMenuViewModel::navigateLogIn
                    viewModelNavigateLogInAndroidViewViewOnClickListener = (((navigateLogInListener == null) ? (navigateLogInListener = new NavigateLogInListener()) : navigateLogInListener).setValue(mainMenuViewModel));
                }
            else {
                // read mainMenuViewModel::navigateCurrentUser
                viewModelNavigateCurrentUserAndroidViewViewOnClickListener = null;
                // read mainMenuViewModel::showLeaderboard
                viewModelShowLeaderboardAndroidViewViewOnClickListener = null;
                // read mainMenuViewModel::exitGame
                viewModelExitGameAndroidViewViewOnClickListener = null;
                // read mainMenuViewModel::showSettings
                viewModelShowSettingsAndroidViewViewOnClickListener = null;
                // read mainMenuViewModel::playGame
                viewModelPlayGameAndroidViewViewOnClickListener = null;
                // read mainMenuViewModel::navigateLogIn
                viewModelNavigateLogInAndroidViewViewOnClickListener = null;
            }
        }
        // menuContainer_2 and menuLabel2 always get opposite visibility. Signed in shows menuContainer_2 and
        // hides menuLabel2; signed out does the reverse.
        if ((dirtyFlags & 0x15L) != 0) {

                // Both calls use values computed from the same boolean, so they can never both be
                // visible.
                this.menuContainer_2.setVisibility(commonViewModelFirebaseUserGetCurrentUserInvalidateContainer2AndroidVIEWGONE);
                this.menuLabel2.setVisibility(commonViewModelFirebaseUserGetCurrentUserLabel2AndroidVIEWGONE);
        }
        // menuLabel2 opens the leaderboard and menuContainer_2 opens the current user. The four buttons map
        // in order to play, log in, settings and exit.
        if ((dirtyFlags & 0x18L) != 0) {

            this.menuContainer_2.setOnClickListener(viewModelNavigateCurrentUserAndroidViewViewOnClickListener);
            this.btnPrimary.setOnClickListener(viewModelPlayGameAndroidViewViewOnClickListener);
            this.btnSecondary.setOnClickListener(viewModelNavigateLogInAndroidViewViewOnClickListener);
            this.btnThird.setOnClickListener(viewModelShowSettingsAndroidViewViewOnClickListener);
            this.btnFourth.setOnClickListener(viewModelExitGameAndroidViewViewOnClickListener);
            this.menuLabel2.setOnClickListener(viewModelShowLeaderboardAndroidViewViewOnClickListener);
        }
        // The avatar and menuLabel3 depend only on userInfo and the common view model, so a sign-in
        // change alone (bit 0x1) does not reload the avatar.
        if ((dirtyFlags & 0x16L) != 0) {

            // Receives a null string whenever userInfo or its value is null.
            ViewHelper.loadAvatar(this.avatar, stringValue);
            // A null name, from missing user info, is passed through unchanged.
            TextViewBindingAdapter.setText(this.menuLabel3, commonViewModelUserInfoGetName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards clicks to navigateCurrentUser on the held model. setValue returns null for a null
     * model, which lets executeBindings hand its result straight to setOnClickListener and clear
     * the handler.
     */
    public static class NavigateCurrentUserListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.navigateCurrentUser(arg0);
        }

        public NavigateCurrentUserListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern as NavigateCurrentUserListener, forwarding clicks to showLeaderboard.
     */
    public static class ShowLeaderboardListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.showLeaderboard(arg0);
        }

        public ShowLeaderboardListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern, forwarding clicks to exitGame.
     */
    public static class ExitGameListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.exitGame(arg0);
        }

        public ExitGameListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern, forwarding clicks to showSettings.
     */
    public static class ShowSettingsListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.showSettings(arg0);
        }

        public ShowSettingsListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern, forwarding clicks to playGame.
     */
    public static class PlayGameListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.playGame(arg0);
        }

        public PlayGameListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern, forwarding clicks to navigateLogIn.
     */
    public static class NavigateLogInListener implements android.view.View.OnClickListener {
        private MainMenuViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.navigateLogIn(arg0);
        }

        public NavigateLogInListener setValue(MainMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
