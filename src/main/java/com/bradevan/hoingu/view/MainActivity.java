/*
 * Hosts the three main tabs and the app-wide login and connectivity state. onCreate sets the theme
 * before inflating, creates CommonVM, wires the bottom nav and adds all three fragments to one
 * container. It then checks the login state, registers for connectivity broadcasts and observes
 * currentUser. Tab changes only show or hide fragments that stay attached. Sign-in runs through
 * FirebaseUI under request code 69, and its result reaches viewModel.onLogin. Each currentUser
 * change is saved to PostRepository.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.bradevan.hoingu.NetworkStateReceiver;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseActivity;
import com.bradevan.hoingu.base.BotNav;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.viewmodel.CommonVM;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements BotNav.OnNavItemSelectedListener {

    private CommonVM viewModel;
    private NetworkStateReceiver connectivityReceiver;
    private BotNav bottomNav;

    /**
     * Created once in createFragments and kept for the activity's life. navigateTo only toggles
     * their visibility, so each keeps its state between tabs.
     */
    private MainMenuFragment mainMenuFragment;
    private NewsFeedFragment newsFeedFragment;
    private UserFragment userFragment;

    /**
     * Uses add rather than replace, so every fragment added stays attached in the same container
     * until hidden.
     */
    private void showFragment(Fragment frag, String tag) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, frag, tag).commit();
    }

    /**
     * A null user is stored as logged out with an empty uid.
     */
    private static void saveLoginState(FirebaseUser firebaseUser) {
        if (firebaseUser == null) {
            PostRepository.getInstance().setLoginState(false, "");
        } else {
            PostRepository.getInstance().setLoginState(true, firebaseUser.getUid());
        }
    }

    private void trackNavigation(String name) {
        Bundle params = new Bundle();
        params.putString("navigate", name);
        // Logs a "GameEvent" analytics event whose "navigate" parameter holds the tab name.
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("GameEvent", params);
    }

    private void observeCurrentUser() {
        viewModel.currentUser.observe(this, MainActivity::saveLoginState);
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new NetworkStateReceiver() {
            @Override
            protected void onStateChanged(boolean hasInternet) {
                // Checking for null first keeps the unboxing comparison from throwing before
                // isConnected has its first value. isConnected is only written when the state actually
                // changes, so repeated broadcasts of the same state don't re-notify observers.
                if (viewModel.isConnected.getValue() == null || hasInternet != viewModel.isConnected.getValue()) {
                    // Written on the main thread, since broadcast receivers registered this way
                    // run there and setValue requires it.
                    viewModel.isConnected.setValue(hasInternet);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private void createFragments() {
        userFragment = new UserFragment();
        mainMenuFragment = new MainMenuFragment();
        newsFeedFragment = new NewsFeedFragment();

        // The tags added here are the ones navigateTo switches on. MAIN_MENU is added last.
        showFragment(userFragment, "USER");
        showFragment(newsFeedFragment, "NEWS_FEED");
        showFragment(mainMenuFragment, "MAIN_MENU");
    }

    private void initBottomNav() {
        bottomNav = findViewById(R.id.bottom_nav);
        View shadow = findViewById(R.id.shadow);
        // Hands the nav bar and its shadow view to the base activity.
        setNavViews(bottomNav, shadow);
        bottomNav.setOnBotNavItemClickListener(this);
    }

    private void checkLoginState() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            viewModel.onLogin(user);
        } else {
            // No signed-in user opens the sign-in flow straight away.
            startLogin();
        }
    }

    @Override
    public void onBotNavItemSelected(BotNav.NavItem item) {
        String name;
        switch (item) {
            case HOME:
                navigateTo("MAIN_MENU");
                // HOME returns before trackNavigation, so only the USER and FEED switches are
                // logged.
                return;
            case USER:
                navigateTo("USER");
                name = "User";
                break;
            case FEED:
                navigateTo("NEWS_FEED");
                name = "Newsfeed";
                break;
            default:
                return;
        }
        trackNavigation(name);
    }

    /**
     * Each known tag shows one fragment and hides the other two, and an unknown tag does nothing.
     * Only "USER" also sets the bottom nav selection.
     */
    public void navigateTo(String tag) {
        FragmentTransaction ft;
        switch (tag) {
            case "USER":
                getSupportFragmentManager().beginTransaction()
                        .show(userFragment).hide(mainMenuFragment).hide(newsFeedFragment).commit();
                bottomNav.setSelection(BotNav.NavItem.USER);
                return;
            case "MAIN_MENU":
                ft = getSupportFragmentManager().beginTransaction()
                        .hide(userFragment).show(mainMenuFragment).hide(newsFeedFragment);
                break;
            case "NEWS_FEED":
                ft = getSupportFragmentManager().beginTransaction()
                        .hide(userFragment).hide(mainMenuFragment).show(newsFeedFragment);
                break;
            default:
                return;
        }
        ft.commit();
    }

    @Override
    public void onBotNavItemReselected(BotNav.NavItem item) {
        // Reselecting FEED or USER calls that fragment's scrollToTop; reselecting HOME
        // does nothing.
        switch (item) {
            case FEED:
                newsFeedFragment.scrollToTop();
                break;
            case USER:
                userFragment.scrollToTop();
                break;
        }
    }

    /**
     * Public so fragments can trigger sign-in. It offers Google and email providers, and the
     * result comes back under request code 69.
     */
    public void startLogin() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.EmailBuilder().build());
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setLogo(R.drawable.logo).setTheme(R.style.LoginUITheme)
                .build();
        startActivityForResult(intent, 69);
        Logger.debug("Sent login request");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled sign-in leave the login state as it was.
        if (requestCode != 69) return;
        if (resultCode != RESULT_OK) return;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        viewModel.onLogin(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // the chosen theme.
        setTheme(Prefs.getBoolean("useDarkTheme") ? R.style.DarkTheme : R.style.LightTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        viewModel = ViewModelProviders.of(this).get(CommonVM.class);
        viewModel.setHost(this);
        viewModel.fetchConfig();

        initBottomNav();
        createFragments();

        // Runs after the view model is created, because both of its branches rely on the activity
        // being set up: onLogin needs viewModel and startLogin starts the sign-in activity.
        checkLoginState();
        registerConnectivityReceiver();
        observeCurrentUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectivityReceiver);
    }
}
