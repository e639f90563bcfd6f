/*
 * Drives the question-creation screen from QuestionStep values posted to viewModel.action. Each
 * step is handled by a dialog, navigation or a launch of SelectEmoActivity. Two emotion pickers
 * share that activity and are told apart by request code: 9 fills emoSau and 6 fills emoTrc. A
 * step handled by the switch is then passed to clearAction.
 */
package com.bradevan.hoingu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.binding.AddQuestionBinding;
import com.bradevan.hoingu.viewmodel.AddQuestionViewModel;

public class AddQuestionFragment extends BaseFragment<AddQuestionViewModel, AddQuestionBinding> {
    @Override
    public void onResume() {
        super.onResume();
        activity.hideNavBar();

        viewModel.action.observe(this, this::onQuestionEvent);
    }

    /**
     * Null steps are ignored and never passed to clearAction.
     */
    private void onQuestionEvent(AddQuestionViewModel.QuestionStep e) {
        if (e == null) return;
        switch (e) {
            case CANCEL:
                navigateUp();
                break;
            case SELECT_EMO_SAU:
                Intent sauIntent = new Intent(this.getActivity(), SelectEmoActivity.class);
                // Request code 9 routes the picked index to emoSau in onActivityResult; code 6
                // below routes it to emoTrc.
                startActivityForResult(sauIntent, 9);
                break;
            case SELECT_EMO_TRC:
                Intent trcIntent = new Intent(this.getActivity(), SelectEmoActivity.class);
                startActivityForResult(trcIntent, 6);
                break;
            case CHECK_CONTENT:
                showMessageDialog(R.string.error, R.string.check_content_question);
                break;
            case CONFIRM_CREATE_QUESTION:
                showConfirmDialog(R.string.confirm_create_question, this::onPublishConfirmed);
                break;
            case ADD_SUCCESS:
                showMessageDialog(R.string.announcement, R.string.create_question_success);
                // The keyboard is hidden before leaving so it does not stay up over the previous
                // screen.
                hideKeyboard();
                navigateUp();
                break;
            case ADD_FAILED:
                showMessageDialog(R.string.announcement, R.string.create_question_failed);
                break;
            default:
                // Returns before clearAction, so steps outside this switch are left in action.
                return;
        }
        // Reached only for the steps handled above.
        viewModel.clearAction();
    }

    private void onPublishConfirmed(DialogInterface dialogInterface, int i) {
        viewModel.publishQuestion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.frag_add_question);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        android.arch.lifecycle.MutableLiveData<Integer> liveData;
        int recentEmo;
        // Any code other than 9, including 6, writes to emoTrc. A result without an "EMO" extra
        // stores -1.
        if (requestCode == 9) {
            recentEmo = data.getIntExtra("EMO", -1);
            liveData = viewModel.emoSau;
        } else {
            recentEmo = data.getIntExtra("EMO", -1);
            liveData = viewModel.emoTrc;
        }
        liveData.setValue(recentEmo);
    }

    @Override
    public void onEvent(UiEvent e) {
        // Only CHECK_BAD_WORDS is handled here; other events are ignored.
        switch (e) {
            case CHECK_BAD_WORDS:
                showMessageDialog(R.string.error, R.string.check_bad_words);
                break;
        }
    }
}
