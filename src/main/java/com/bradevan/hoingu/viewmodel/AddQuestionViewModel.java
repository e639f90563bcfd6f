package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.m;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;

import java.util.Objects;

/**
 * Backs the add-question screen. Most outcomes are reported as QuestionStep values in action. Only
 * the blocked-word case goes through callback.
 */
public class AddQuestionViewModel extends BaseViewModel {

    public final m<QuestionStep> action = new m<QuestionStep>();
    public final m<String> question = new m<String>();
    public final m<String> optionA = new m<String>();
    public final m<String> optionB = new m<String>();
    public final m<String> optionC = new m<String>();
    public final m<String> optionD = new m<String>();
    public final m<String> explanation = new m<String>();
    public final m<Integer> emoTrc = new m<Integer>();
    public final m<Integer> emoSau = new m<Integer>();
    public final m<Boolean> sensitive = new m<Boolean>();
    public final m<Boolean> useSensitive = new m<Boolean>();
    private CommonVM commonVm;

    public AddQuestionViewModel(Application app) {
        super(app);
    }

    /**
     * The question and all four options must be non-null and non-empty. explanation is optional
     * and not checked here.
     */
    private boolean isFormFilled() {
        if (question.a() == null) return false;
        if (optionA.a() == null) return false;
        if (optionB.a() == null) return false;
        if (optionC.a() == null) return false;
        if (optionD.a() == null) return false;

        if (question.a().isEmpty()) return false;
        if (optionA.a().isEmpty()) return false;
        if (optionB.a().isEmpty()) return false;
        if (optionC.a().isEmpty()) return false;
        if (optionD.a().isEmpty()) return false;

        return true;
    }

    /**
     * Must run only after isFormFilled() passes, because the five required fields go to
     * containsBlockedWord without null checks. explanation is checked only when non-null.
     */
    private boolean hasBadWords() {
        final boolean hasBadQuestion = MediaUtils.containsBlockedWord(question.a());
        final boolean hasBadOptionA = MediaUtils.containsBlockedWord(optionA.a());
        final boolean hasBadOptionB = MediaUtils.containsBlockedWord(optionB.a());
        final boolean hasBadOptionC = MediaUtils.containsBlockedWord(optionC.a());
        final boolean hasBadOptionD = MediaUtils.containsBlockedWord(optionD.a());
        boolean hasBadExplanation = false;
        if (explanation.a() != null) {
            hasBadExplanation = MediaUtils.containsBlockedWord(explanation.a());
        }

        return hasBadQuestion || hasBadOptionA || hasBadOptionB
                || hasBadOptionC || hasBadOptionD || hasBadExplanation;
    }

    public void onPickEmoTrc(View view) {
        action.b(QuestionStep.SELECT_EMO_TRC);
    }

    public void onPickEmoSau(View view) {
        action.b(QuestionStep.SELECT_EMO_SAU);
    }

    public void onCancel(View view) {
        action.b(QuestionStep.CANCEL);
    }

    public void clearAction() {
        action.b(null);
    }

    /**
     * commonVm is looked up here, and publishQuestion depends on it. emoTrc and emoSau start at -1
     * until a pick is made.
     */
    @Override
    protected void onStop() {
        super.onStop();
        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);

        emoTrc.b(-1);
        emoSau.b(-1);

        if (commonVm.userInfo.a() != null) {
            useSensitive.b(Prefs.getBoolean2("useSensitive"));
        } else {
            useSensitive.b(false);
        }
    }

    /**
     * Completeness is checked before blocked words, so hasBadWords never sees a null required
     * field.
     */
    public void onSubmit(View view) {
        if (isFormFilled()) {
            if (hasBadWords()) {
                callback.onEvent(UiEvent.CHECK_BAD_WORDS);
            } else {
                action.b(QuestionStep.CONFIRM_CREATE_QUESTION);
            }
        } else {
            action.b(QuestionStep.CHECK_CONTENT);
        }
    }

    /**
     * Throws NullPointerException when commonVm.currentUser.a() is null. commonVm must already be
     * set by onStop.
     */
    public void publishQuestion() {
        final String uid = Objects.requireNonNull(commonVm.currentUser.a()).a();

        Question newQuestion = new Question();
        newQuestion.setUserId(uid);
        newQuestion.setNick(commonVm.userInfo.a().getName());
        newQuestion.setCauhoi(question.a());
        newQuestion.setA(optionA.a());
        newQuestion.setB(optionB.a());
        newQuestion.setC(optionC.a());
        newQuestion.setD(optionD.a());
        newQuestion.setDapan(optionA.a());
        newQuestion.setEmoTrc(emoTrc.a());
        newQuestion.setEmoSau(emoSau.a());
        // explanation may be null and is passed as it stands.
        newQuestion.setGiaiThich(explanation.a());
        if (sensitive.a() != null) {
            newQuestion.setSensitive(sensitive.a());
        }

        // The result arrives in action as ADD_SUCCESS or ADD_FAILED.
        PostRepository.getInstance().addQuestion(newQuestion, new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                action.b(QuestionStep.ADD_SUCCESS);
            }

            @Override
            public void onFailure() {
                action.b(QuestionStep.ADD_FAILED);
            }
        });
    }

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
