/*
 * Backs the form for writing a four-option quiz question, which has a question text, answers A to
 * D, an optional explanation, two emo values and a sensitive flag. Steps the screen must react to
 * are published through the action LiveData as QuestionStep values, while bad-word warnings go
 * through callback. onSubmit validates the form and moves to CONFIRM_CREATE_QUESTION.
 * publishQuestion then builds a Question from the fields and from the activity-scoped CommonVM's
 * user, and sends it to PostRepository, whose result comes back as ADD_SUCCESS or ADD_FAILED.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;

import java.util.Objects;

public class AddQuestionViewModel extends BaseViewModel {

    public final MutableLiveData<QuestionStep> action = new MutableLiveData<QuestionStep>();
    public final MutableLiveData<String> question = new MutableLiveData<String>();
    public final MutableLiveData<String> optionA = new MutableLiveData<String>();
    public final MutableLiveData<String> optionB = new MutableLiveData<String>();
    public final MutableLiveData<String> optionC = new MutableLiveData<String>();
    public final MutableLiveData<String> optionD = new MutableLiveData<String>();
    public final MutableLiveData<String> explanation = new MutableLiveData<String>();
    public final MutableLiveData<Integer> emoTrc = new MutableLiveData<Integer>();
    public final MutableLiveData<Integer> emoSau = new MutableLiveData<Integer>();
    public final MutableLiveData<Boolean> sensitive = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> useSensitive = new MutableLiveData<Boolean>();
    private CommonVM commonVm;

    public AddQuestionViewModel(Application app) {
        super(app);
    }

    /**
     * The question and all four options must be non-null and non-empty, while the explanation is
     * optional. For example, an empty optionC makes the whole form count as unfilled.
     */
    private boolean isFormFilled() {
        if (question.getValue() == null) return false;
        if (optionA.getValue() == null) return false;
        if (optionB.getValue() == null) return false;
        if (optionC.getValue() == null) return false;
        if (optionD.getValue() == null) return false;

        if (question.getValue().isEmpty()) return false;
        if (optionA.getValue().isEmpty()) return false;
        if (optionB.getValue().isEmpty()) return false;
        if (optionC.getValue().isEmpty()) return false;
        if (optionD.getValue().isEmpty()) return false;

        return true;
    }

    /**
     * Every field is checked even after a hit. The explanation is checked only when it is set,
     * since it is the one field isFormFilled does not require.
     */
    private boolean hasBadWords() {
        final boolean hasBadQuestion = MediaUtils.containsBlockedWord(question.getValue());
        final boolean hasBadOptionA = MediaUtils.containsBlockedWord(optionA.getValue());
        final boolean hasBadOptionB = MediaUtils.containsBlockedWord(optionB.getValue());
        final boolean hasBadOptionC = MediaUtils.containsBlockedWord(optionC.getValue());
        final boolean hasBadOptionD = MediaUtils.containsBlockedWord(optionD.getValue());
        boolean hasBadExplanation = false;
        if (explanation.getValue() != null) {
            hasBadExplanation = MediaUtils.containsBlockedWord(explanation.getValue());
        }

        return hasBadQuestion || hasBadOptionA || hasBadOptionB
                || hasBadOptionC || hasBadOptionD || hasBadExplanation;
    }

    public void onPickEmoTrc(View view) {
        action.setValue(QuestionStep.SELECT_EMO_TRC);
    }

    public void onPickEmoSau(View view) {
        action.setValue(QuestionStep.SELECT_EMO_SAU);
    }

    public void onCancel(View view) {
        action.setValue(QuestionStep.CANCEL);
    }

    /**
     * Resets action after a step is handled, because LiveData hands its last value to a new
     * observer, which would otherwise handle the old step again.
     */
    public void clearAction() {
        action.setValue(null);
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        // Both emo values start at -1 and are copied into the question as they stand if they are
        // never changed.
        emoTrc.setValue(-1);
        emoSau.setValue(-1);

        // Same rule as the feed form: the stored preference applies only once user info is loaded.
        if (commonVm.userInfo.getValue() != null) {
            useSensitive.setValue(Prefs.getBoolean("useSensitive"));
        } else {
            useSensitive.setValue(false);
        }
    }

    public void onSubmit(View view) {
        // An unfilled form yields CHECK_CONTENT before any word check. A filled form with a
        // blocked word yields the CHECK_BAD_WORDS event instead of a step.
        if (isFormFilled()) {
            if (hasBadWords()) {
                callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            } else {
                action.setValue(QuestionStep.CONFIRM_CREATE_QUESTION);
            }
        } else {
            action.setValue(QuestionStep.CHECK_CONTENT);
        }
    }

    /**
     * Throws NullPointerException when commonVm.currentUser.getValue() is null. commonVm must already be
     * set by onViewInflated.
     */
    public void publishQuestion() {
        final String uid = Objects.requireNonNull(commonVm.currentUser.getValue()).getUid();

        Question newQuestion = new Question();
        newQuestion.setUserId(uid);
        // userInfo must also be loaded here, because its name is read without a null check.
        newQuestion.setNick(commonVm.userInfo.getValue().getName());
        newQuestion.setCauhoi(question.getValue());
        newQuestion.setA(optionA.getValue());
        newQuestion.setB(optionB.getValue());
        newQuestion.setC(optionC.getValue());
        newQuestion.setD(optionD.getValue());
        // The answer is always "a", so option A is the correct one as entered. GameViewModel
        // shuffles the options before showing them.
        newQuestion.setDapan("a");
        newQuestion.setEmoTrc(emoTrc.getValue());
        newQuestion.setEmoSau(emoSau.getValue());
        newQuestion.setGiaiThich(explanation.getValue());
        if (sensitive.getValue() != null) {
            newQuestion.setSensitive(sensitive.getValue());
        }

        // Success and failure only change action, and the form fields keep their values.
        PostRepository.getInstance().submitQuestion(newQuestion, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                action.setValue(QuestionStep.ADD_SUCCESS);
            }

            @Override
            public void onError() {
                action.setValue(QuestionStep.ADD_FAILED);
            }
        });
    }

    /**
     * The first three values come from button handlers, CHECK_CONTENT and CONFIRM_CREATE_QUESTION
     * come from onSubmit, and the last two come from the repository result.
     */
    public enum QuestionStep {
        SELECT_EMO_TRC,
        SELECT_EMO_SAU,
        CANCEL,
        CHECK_CONTENT,
        CONFIRM_CREATE_QUESTION,
        ADD_SUCCESS,
        ADD_FAILED
    }
}
