/*
 * Shows a policy screen set up from its arguments: the question policy, the post policy or the ban
 * notice. For a banned user, the ban end time from the activity-scoped CommonVM's user info is
 * formatted into the summary text. UI events lead to the add-post or add-question screen, back, or
 * an error dialog.
 */
package com.bradevan.hoingu.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.AbstractPolicyBinding;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.PolicyViewModel;

import java.text.SimpleDateFormat;

public class PolicyFragment extends BaseFragment<PolicyViewModel, AbstractPolicyBinding> {
    public PolicyFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateView(inflater,
                container,
                R.layout.frag_policy);
        MediaUtils.loadEmoji(binding.logoImage, 18);

        // getArguments() has to be non-null here. A missing key reads as false, so with no flags
        // set both isQuestionPolicy and isBanned are false.
        boolean isQuestion = getArguments().getBoolean("typeIsQuestion");
        viewModel.isQuestionPolicy.setValue(isQuestion);
        boolean isBanned = getArguments().getBoolean("typeBanned");
        viewModel.isBanned.setValue(isBanned);

        CommonVM commonVM =
                ViewModelProviders.of(getActivity()).get(CommonVM.class);

        // HH is the 24-hour hour, so 14:05 prints as 14:05. The device's default locale applies.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        //noinspection ConstantConditions
        if (commonVM.userInfo.getValue().getBanTill() != null) {
            // The userInfo value is taken as present. When getBanTill() is non-null, its date is
            // formatted with the pattern above and put into format_banned; otherwise the summary
            // text keeps whatever the layout gave it.
            String time = format.format(commonVM.userInfo.getValue()
                    .getBanTill()
                    .toDate());
            binding.summaryText.setText(String.format(getString(R.string.format_banned), time));
        }

        return rootView;
    }

    @Override
    public void onEvent(UiEvent event) {
        switch (event) {
            case NAVIGATE_ADD_POST_FRAG:
                // This screen calls the navigate overload that takes the tag and null, unlike the
                // name, bundle and flag form used elsewhere.
                navigate("ADD_FEED", getTag(), null);
                break;

            case NAVIGATE_ADD_QUESTION_FRAG:
                navigate("ADD_QUESTION", getTag(), null);
                break;

            case NAVIGATE_UP:
                navigateUp();
                break;

            case SHOW_ERR_DIALOG:
                // Shown when the view model reports it could not read the time, using the
                // error_read_time message.
                showMessageDialog(R.string.uh_huh, R.string.error_read_time);
                break;
        }
    }
}
