/*
 * Base screen that inflates a data-bound layout, attaches a fragment-scoped view model and moves
 * between screens inside the host activity's R.id.container. Subclasses call inflateView first. It
 * creates the binding, gets the view model whose class is the subclass's first generic argument,
 * and gives it this fragment as callback and host. It also rebuilds the network dialog shared by
 * all instances. onPause and onResume then pass through to the view model, and every navigate
 * variant adds a ScreenFactory screen on top of the back stack instead of replacing the current
 * one. The dialog helpers build a new AlertDialog on each call and do nothing once the fragment
 * has no context.
 */
package com.bradevan.hoingu.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.ScreenFactory;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

public class BaseFragment<T extends BaseViewModel, B extends ViewDataBinding>
        extends Fragment
        implements UiEventListener {

    /**
     * One dialog held in a static field and shared by every BaseFragment instance. Each
     * inflateView call replaces it, so show and dismiss act on whichever fragment inflated last.
     */
    private static AlertDialog networkDialog;
    protected B binding;
    protected T viewModel;
    protected BaseActivity activity;


    /**
     * Reads the first type argument of clazz's direct generic superclass, so the concrete fragment
     * must extend BaseFragment directly with a concrete view model type. Otherwise one of the
     * casts throws ClassCastException. Example: for a fragment declared as extending
     * BaseFragment<LoginViewModel, LoginBinding> it returns LoginViewModel.class.
     */
    private Class<?> resolveViewModelClass(Class<?> clazz) {
        ParameterizedType genericSuperclass = (ParameterizedType) clazz.getGenericSuperclass();
        return (Class) genericSuperclass.getActualTypeArguments()[0];
    }

    // Forwards this lifecycle callback to the view model.
    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }

    }

    // Forwards this lifecycle callback to the view model.
    @Override
    public void onResume() {
        super.onResume();

        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    /**
     * Must run before binding, viewModel or activity are used. ViewModelProviders.of(this) scopes
     * the view model to this fragment, so a re-created view gets the same instance back.
     * setCallback, setHost and onViewInflated still run again on every inflation. Returns null
     * when no binding comes back.
     */
    protected final View inflateView(LayoutInflater inflater,
                                     ViewGroup container,
                                     int layoutId) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        View view = null;
        viewModel = ViewModelProviders.of(this)
                .get((Class<T>) resolveViewModelClass(getClass()));
        viewModel.setCallback(this);
        viewModel.setHost(this);
        viewModel.onViewInflated();
        if (binding != null) {
            // 4 is the binding variable id the view model is bound to
            binding.setVariable(4, viewModel);
            binding.setLifecycleOwner(this);
            view = binding.getRoot();
            // The root consumes every touch so taps do not fall through to the screens below it,
            // which stay in the container because navigation adds fragments instead of replacing
            // them.
            view.setOnTouchListener((v, event) -> true);
        }
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();
        // Runs while attached, since the dialog builder takes getContext() as it is.
        createNetworkDialog();
        return view;
    }

    /**
     * For TRANSIT_NONE this returns null, which leaves the animation choice to the fragment
     * manager. For any other transit, an entering fragment gets anim_add_frag and a leaving one
     * gets anim_pop_frag.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (transit == FragmentTransaction.TRANSIT_NONE) return null;
        Activity activity = getActivity();
        if (activity == null) return null;
        return enter ?
                AnimationUtils.loadAnimation(getActivity(), R.anim.anim_add_frag)
                : AnimationUtils.loadAnimation(getActivity(), R.anim.anim_pop_frag);
    }

    /**
     * The caller decides what OK does here. A null listener still leaves AlertDialog's default of
     * closing the dialog on click.
     */
    protected void showMessageDialog(int titleRes,
                                     int messageRes,
                                     DialogInterface.OnClickListener positiveClickListener) {
        // Nothing is shown when getContext() returns null.
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, positiveClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    protected void showMessageDialog(int titleRes, int messageRes) {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Yes runs the caller's listener, while No only dismisses the dialog.
     */
    protected void showYesNoDialog(int titleRes,
                                      int messageRes,
                                      DialogInterface.OnClickListener positiveClickListener) {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.yes, positiveClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The title is always R.string.confirm; only the message varies.
     */
    protected void showConfirmDialog(int messageRes,
                                     DialogInterface.OnClickListener positiveClickListener) {
        if (getContext() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.confirm)
                .setMessage(messageRes)
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.yes, positiveClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Takes the message as a ready-made String, so text built at runtime can be shown.
     */
    protected void showConfirmDialog(int titleRes,
                                     String message,
                                     DialogInterface.OnClickListener positiveClickListener) {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleRes)
                .setMessage(message)
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.yes, positiveClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The view model gets this fragment as its callback in inflateView, so subclasses override
     * these no-op handlers to react to its events.
     */
    @Override
    public void onEvent(UiEvent event) {
    }

    @Override
    public void onEvent(UiEvent event, Bundle data) {
    }

    /**
     * Adds the screen ScreenFactory builds for fragTag and records it on the back stack under that
     * same tag. The screen is created before the activity check. A tag that yields null makes
     * requireNonNull throw NullPointerException.
     */
    protected void navigate(String fragTag) {
        BaseFragment frag = ScreenFactory.createScreen(fragTag);

        Activity activity = getActivity();
        if (activity == null) return;
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.container, Objects.requireNonNull(frag), fragTag)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .addToBackStack(fragTag)
                .commit();
    }

    /**
     * Swaps out the current screen. The inclusive pop removes currentFragTag's entry and every
     * entry above it, then the new screen is added. Example: with entries [Home, List] and
     * currentFragTag List, going to Detail leaves [Home, Detail]. If no entry has that name,
     * nothing is popped.
     */
    protected void navigate(String fragTag, String currentFragTag, Bundle data) {
        BaseFragment frag = ScreenFactory.createScreen(fragTag);
        if (data != null && frag != null) {
            frag.setArguments(data);
        }

        Activity activity = getActivity();
        if (activity == null) return;
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        fragmentManager.popBackStack(currentFragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .add(R.id.container, Objects.requireNonNull(frag), fragTag)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .addToBackStack(fragTag)
                .commit();
    }

    /**
     * Does the same pop-then-add as the three-argument form, but with custom enter, exit,
     * pop-enter and pop-exit animations and no TRANSIT_NONE. When isAnim is false it delegates to
     * that form.
     */
    protected void navigate(String fragTag, String currentFragTag, Bundle data, boolean isAnim) {
        if (isAnim) {
            BaseFragment frag = ScreenFactory.createScreen(fragTag);
            if (data != null && frag != null) {
                frag.setArguments(data);
            }
            Activity activity = getActivity();
            if (activity == null) return;
            FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            fragmentManager.popBackStack(currentFragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_add_frag,
                    R.anim.anim_pop_frag,
                    R.anim.anim_add_frag,
                    R.anim.anim_pop_frag)
                    .add(R.id.container, Objects.requireNonNull(frag), fragTag)
                    .addToBackStack(fragTag)
                    .commit();
        } else {
            navigate(fragTag, currentFragTag, data);
        }
    }

    /**
     * With isAnim false this falls back to addFragment, which has no custom animations.
     */
    protected void navigate(String fragTag, Bundle data, boolean isAnim) {
        // The animated branch pops nothing, so the current screen stays underneath the new one.
        if (isAnim) {
            BaseFragment frag = ScreenFactory.createScreen(fragTag);
            if (data != null && frag != null) {
                frag.setArguments(data);
            }

            Activity activity = getActivity();
            if (activity == null) return;
            FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_add_frag,
                    R.anim.anim_pop_frag,
                    R.anim.anim_add_frag,
                    R.anim.anim_pop_frag)
                    .add(R.id.container, Objects.requireNonNull(frag), fragTag)
                    .addToBackStack(fragTag)
                    .commit();
        } else {
            addFragment(fragTag, data);
        }
    }

    /**
     * Same transaction as navigate(String), plus arguments. Data is attached only when both data
     * and the created fragment are non-null.
     */
    private void addFragment(String fragTag, Bundle data) {
        BaseFragment frag = ScreenFactory.createScreen(fragTag);
        if (data != null && frag != null) {
            frag.setArguments(data);
        }

        Activity activity = getActivity();
        if (activity == null) return;
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.container, Objects.requireNonNull(frag), fragTag)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .addToBackStack(fragTag)
                .commit();
    }

    /**
     * Pops only the top entry. popBackStack is asynchronous, so the screen is still present when
     * this returns.
     */
    protected void navigateUp() {
        Activity activity = getActivity();
        if (activity == null) return;
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        fragmentManager.popBackStack();
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a fresh View stands in so there is still a view to take a window
        // token from.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Logs a "GameEvent" analytics event with the target under the key "navigate". Nothing is
     * logged without a context.
     */
    public void trackNavigation(String navigateTo) {
        Bundle bundle = new Bundle();
        bundle.putString("navigate", navigateTo);
        if (getContext() == null) return;
        FirebaseAnalytics.getInstance(getContext())
                .logEvent("GameEvent", bundle);
    }


    /**
     * The view is ignored; only the dialog is dismissed.
     */
    private static void dismissDialog(DialogInterface dialog, View view) {
        dialog.dismiss();
    }


    /**
     * The buttons get null listeners here and their real ones in setupNetworkDialogButtons once
     * the dialog is shown. Listeners set through getButton skip AlertDialog's automatic dismiss,
     * so opening settings leaves the dialog up until dismissNetworkDialog or Cancel. Outside taps
     * are also blocked from closing it.
     */
    private void createNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.announcement)
                .setMessage(R.string.turn_on_internet)
                .setPositiveButton(R.string.turn_on_wifi, null)
                .setNegativeButton(R.string.turn_on_mobile_data, null)
                .setNeutralButton(R.string.cancel, null);
        networkDialog = builder.create();
        networkDialog.setCanceledOnTouchOutside(false);
        networkDialog.setOnShowListener(this::setupNetworkDialogButtons);
    }

    protected void showNetworkDialog() {
        // Does nothing until some fragment has inflated its view.
        if (networkDialog == null) return;
        networkDialog.show();
    }

    protected void dismissNetworkDialog() {
        // Does nothing when the dialog was never created or is not showing.
        Logger.debug("Dismiss networkDialog: networkDialog == null: " + (networkDialog == null));
        if (networkDialog == null) return;
        if (networkDialog.isShowing()) {
            networkDialog.dismiss();
            Logger.debug("Dismiss successfully");
        }
    }

    /**
     * getButton only returns buttons once the dialog exists and is shown, which is why the wiring
     * happens in the show listener. Wi-Fi and mobile data open the matching system settings
     * screens through this fragment's startActivity.
     */
    private void setupNetworkDialogButtons(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;
        d.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(this::openWifiSettings);
        d.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(this::openNetworkSettings);
        d.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private void openWifiSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    private void openNetworkSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        startActivity(intent);
    }
}
