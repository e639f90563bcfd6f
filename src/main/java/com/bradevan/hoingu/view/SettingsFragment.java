/*
 * Shows the settings list and carries out what its rows trigger. The list comes from the view
 * model's settings LiveData, observed from onResume, and each non-null emission sets a layout
 * manager and a new SettingsAdapter. UI events can open other screens, or the policy screen when
 * the question policy has not been read. They can also open web pages for the terms and the
 * privacy policy, the store listing or a share dialog, or navigate up and recreate the activity.
 */
package com.bradevan.hoingu.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.SettingsBindingBase;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.adapter.SettingsAdapter;
import com.bradevan.hoingu.viewmodel.SettingsViewModel;

import java.util.List;

public class SettingsFragment extends BaseFragment<SettingsViewModel, SettingsBindingBase> {
    private SettingsAdapter settingsAdapter;

    public SettingsFragment() {
    }

    /**
     * The raw List comes straight from the view model, and each emission replaces the previous
     * adapter with a new one built over it.
     */
    private void showSettings(List list) {
        if (list == null) return;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        settingsAdapter = new SettingsAdapter(list, viewModel);
        binding.recyclerView.setAdapter(settingsAdapter);
    }

    /**
     * Opens the store's developer page in whatever app handles a VIEW intent; NO_HISTORY keeps
     * that activity out of the history stack once the user leaves it.
     */
    private void openOtherApps() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();
        // A new observer is added on every resume, with this fragment as its lifecycle owner.
        viewModel.settings.observe(this, this::showSettings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_setting);

        return rootView;
    }

    private void rateApp() {
        // The store link uses getContext().getPackageName(), so a null context returns early instead
        // of throwing.
        if (getContext() == null) return;
        // The link is built from this app's own package name, so it always points at the installed
        // app's listing.
        Uri uri = Uri.parse(
                "http://play.google.com/store/apps/details?id=" +
                        getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }

    private void shareApp() {
        if (getContext() == null) return;
        // Opens the Facebook share dialog with the same store link and a quote string from
        // resources.
        com.facebook.share.widget.ShareDialog.show(this,
                new com.facebook.share.model.ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(
                                "http://play.google.com/store/apps/details?id=" +
                                        getContext().getPackageName()))
                        .setQuote(getString(R.string.fb_share_app_quote))
                        .build());
    }

    @Override
    public void onEvent(UiEvent event) {
        // b starts null and only the policy cases fill it in; intent is set only by the two
        // web-page cases.
        Bundle b = null;
        Intent intent = null;
        switch (event) {
            case NAVIGATE_UP:
                navigateUp();
                break;

            case NAVIGATE_ADD_QUESTION_FRAG: {
                // The add-question screen opens only after the question policy has been read.
                // Until then, POLICY opens with typeIsQuestion true.
                if (!Prefs.getBoolean("readPolicyQuestion")) {
                    b = new Bundle();
                    b.putBoolean("typeIsQuestion", true);
                    navigate("POLICY", b, false);
                    break;
                }
                navigate("ADD_QUESTION", null, true);
                break;
            }

            case NAVIGATE_USER_SETTING_FRAG: {
                navigate("USER_SETTING", null, true);
                break;
            }

            case NAVIGATE_TERM_OF_USE:
                // Both pages open in WebviewActivity, told apart by the integer "type" extra: 1
                // for the terms of use and 2 for the privacy policy.
                intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case NAVIGATE_PRIVACY_POLICY:
                intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case VIEW_OTHER_APP:
                openOtherApps();
                break;

            case SHARE_APP:
                shareApp();
                break;

            case RATE_APP:
                rateApp();
                break;

            case SHOW_ERR_DIALOG:
                // The not_enough_score message is shown under the error title.
                showMessageDialog(R.string.error, R.string.not_enough_score);
                break;

            case NAVIGATE_USER_BANNED: {
                // No earlier case falls through to this one, so b is always null here and a bundle
                // with typeBanned true is built.
                if (b == null) {
                    b = new Bundle();
                    b.putBoolean("typeBanned", true);
                }
                navigate("POLICY", b, false);
                break;
            }

            case EXIT_GAME:
                // Navigates up first, then has the activity recreate itself.
                navigateUp();
                getActivity().recreate();
                break;
        }
    }
}
