/*
 * Runs a quiz round. It draws questions from a pool of locally stored questions and a pool of
 * already passed ones, shows their four answers in random order, and tracks score, lives and a
 * punch counter. onViewInflated resets the counters, loads both pools from QuizRepository and asks
 * the first question. Each answer goes through selectOption, and onNext draws the next question.
 * The score starts at 1 and saveScore stores it minus one, so the stored value counts correct
 * answers from zero.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.util.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameViewModel extends BaseViewModel {

    private final Random random = new Random();
    public final MutableLiveData<Boolean> soundOn = new MutableLiveData<Boolean>();
    public final MutableLiveData<Integer> score = new MutableLiveData<Integer>();
    public final MutableLiveData<Integer> lives = new MutableLiveData<Integer>();
    public final MutableLiveData<Question> currentQuestion = new MutableLiveData<Question>();
    public final MutableLiveData<List<AnswerOption>> options = new MutableLiveData<List<AnswerOption>>();
    public final MutableLiveData<Boolean> answered = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> surrendered = new MutableLiveData<Boolean>();
    public final MutableLiveData<Integer> punchCount = new MutableLiveData<Integer>();
    private CommonVM commonVm;
    private String currentQuestionId;
    private List<Question> localQuestions;
    private List<Question> passedQuestions;
    /**
     * The emoji can surrender at most 3 times per instance of this view model.
     */
    private int surrendersLeft = 3;

    public GameViewModel(Application app) {
        super(app);
    }

    /**
     * Draws a uniformly random question and removes it from the given list, so it is not drawn
     * again from that list. A null or empty list gives null.
     */
    private Question pickRandom(List<Question> questions) {
        if (questions == null || questions.size() == 0) {
            return null;
        }

        int index = random.nextInt(questions.size());
        if (index < 0) {
            index = 0;
        }

        if (index == questions.size()) {
            index = questions.size() - 1;
        }

        Question question = questions.get(index);
        questions.remove(index);
        return question;
    }

    /**
     * The answer letter is matched case-insensitively, so "A" and "a" both mark option A correct.
     * The list is then shuffled so that the correct answer sits at a random position.
     */
    private List<AnswerOption> shuffleOptions(Question question) {
        List<AnswerOption> optionsList = new ArrayList<>();
        final String dapanCauhoi = question.getDapan();
        optionsList.add(new AnswerOption(question.getA(), dapanCauhoi.equalsIgnoreCase("a")));
        optionsList.add(new AnswerOption(question.getB(), dapanCauhoi.equalsIgnoreCase("b")));
        optionsList.add(new AnswerOption(question.getC(), dapanCauhoi.equalsIgnoreCase("c")));
        optionsList.add(new AnswerOption(question.getD(), dapanCauhoi.equalsIgnoreCase("d")));
        Collections.shuffle(optionsList);
        return optionsList;
    }

    private void selectOption(int index) {
        if (options.getValue() == null) {
            return;
        }

        if (options.getValue().get(index) == null) {
            return;
        }

        // A correct answer sets answered, adds one point and passes the current question to
        // markPassed.
        if (options.getValue().get(index).isCorrect()) {
            answered.setValue(true);

            if (score.getValue() == null) {
                score.setValue(1);
            }

            score.setValue(score.getValue() + 1);
            QuizRepository.getInstance().markPassed(currentQuestion.getValue());
        } else {
            // A wrong answer reshuffles the same options in place, republishes the list and costs
            // one life, so 3 lives drop to 2.
            List<AnswerOption> list = options.getValue();
            Collections.shuffle(list);
            options.setValue(list);

            if (lives.getValue() == null) {
                lives.setValue(1);
            }

            lives.setValue(lives.getValue() - 1);
        }
    }

    /**
     * Static callback for the approved online questions. A non-empty list is saved through
     * QuizRepository, while null and empty results are dropped. The cast assumes the repository
     * delivers a List<Question>.
     */
    private static void saveOnlineQuestions(Object o) {
        if (o == null) {
            Logger.debug("Online question is null");
            return;
        }

        @SuppressWarnings("unchecked")
        List<Question> onlineQuestions = (List<Question>) o;

        if (onlineQuestions.size() == 0) {
            return;
        }

        Logger.debug("fetchOnlineQuestion size = " + onlineQuestions.size());
        QuizRepository.getInstance().saveQuestions(onlineQuestions);
    }

    /**
     * Resets counters. passedQuestions comes from getPassedQuestions and localQuestions from
     * getFilteredQuestions.
     */
    private void loadQuestions() {
        punchCount.setValue(0);
        score.setValue(1);
        lives.setValue(3);
        passedQuestions = QuizRepository.getInstance().getPassedQuestions();
        localQuestions = QuizRepository.getInstance().getFilteredQuestions();
        // The online result is only saved. It does not change the two lists read above, which this
        // round draws from.
        PostRepository.getInstance().loadApprovedQuestions(GameViewModel::saveOnlineQuestions);
    }

    private void nextQuestion() {
        final int oldSize;
        if (passedQuestions == null || passedQuestions.size() == 0) {
            oldSize = 0;
        } else {
            oldSize = passedQuestions.size();
        }

        final int newSize = localQuestions.size();
        // With no question left to ask, the game ends as when the last life is lost.
        if (oldSize + newSize == 0) {
            lives.setValue(0);
            return;
        }
        // Share of already passed questions in percent, capped at 50
        int percent = oldSize * 100 / (oldSize + newSize);
        // For example, 30 passed and 70 local questions give 30, while 150 passed and 50 local
        // questions give 75, which is lowered to 50.
        if (percent > 50) {
            percent = 50;
        }

        // rand is 0 to 99, so a passed question is drawn with probability percent/100, and never
        // more than half the time.
        final int rand = random.nextInt(100);
        Logger.debug("Percent old question = " + percent);

        if (rand < percent && oldSize > 0) {
            Question question = pickRandom(passedQuestions);
            currentQuestion.setValue(question);

            Logger.debug("mListPassedQuestions size = " + passedQuestions.size());
        } else {
            Question question = pickRandom(localQuestions);
            currentQuestion.setValue(question);
        }

        Logger.debug("mListLocalQuestions size = " + localQuestions.size());

        // A null draw happens when the chosen list is empty, for example when no local questions
        // are left but passed ones remain. The method then draws again.
        if (currentQuestion.getValue() == null) {
            nextQuestion();
        } else {
            options.setValue(shuffleOptions(currentQuestion.getValue()));
        }
    }

    private void loadSoundSettings() {
        final boolean bgSound = Prefs.getBoolean("bgSound");
        final boolean fxSound = Prefs.getBoolean("fxSound");
        // Sound counts as on when either background or effect sound is enabled.
        soundOn.setValue(bgSound || fxSound);
    }

    public void toggleSound(View view) {
        if (soundOn.getValue() == null) {
            return;
        }

        // Both preferences are set to the new value, so when only one of them is on, a toggle
        // turns both off.
        final boolean isSoundOn = !soundOn.getValue();
        Prefs.saveBoolean("fxSound", isSoundOn);
        Prefs.saveBoolean("bgSound", isSoundOn);
        soundOn.setValue(isSoundOn);
    }

    public void onClickOptionA(View view) {
        selectOption(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SoundManager.getInstance().setMusicEnabled(true);
    }

    public void onClickOptionB(View view) {
        selectOption(1);
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        commonVm = ViewModelProviders.of(getActivity())
                .get(CommonVM.class);
        loadQuestions();
        loadSoundSettings();
        nextQuestion();
    }

    public void onClickOptionC(View view) {
        selectOption(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getInstance().setMusicEnabled(false);
    }

    public void onClickOptionD(View view) {
        selectOption(3);
    }

    public void onNext(View view) {
        // Resets punchCount and the two flags for each question, so the punch count can reach 30
        // again, while surrendersLeft keeps counting down across questions.
        punchCount.setValue(0);
        surrendered.setValue(false);
        answered.setValue(false);
        nextQuestion();
    }

    /**
     * The emoji surrenders only when the count equals exactly 30, and only while surrendersLeft > 0.
     */
    public void onPunch(View view) {
        if (punchCount.getValue() == null) {
            punchCount.setValue(0);
        }

        punchCount.setValue(punchCount.getValue() + 1);
        if (punchCount.getValue() == 30 && surrendersLeft > 0) {
            surrendered.setValue(true);
            surrendersLeft -= 1;
        }
    }

    /**
     * Returns the text of the option flagged correct in the current shuffled list. It returns an
     * empty string when there are no options or none is flagged.
     */
    public String getCorrectAnswer() {
        if (options.getValue() == null) {
            return "";
        }

        for (AnswerOption option : options.getValue()) {
            if (option.isCorrect()) {
                return option.getText();
            }
        }

        return "";
    }

    public void onReportClicked(View view) {
        if (currentQuestion.getValue() == null) return;

        // The id is kept so that reportQuestion reports the question shown when report was
        // pressed, even if another question is shown by then. onReportClicked must therefore run
        // first.
        currentQuestionId = currentQuestion.getValue().getQuestionId();
        callback.onEvent(UiEvent.SHOW_CONFIRM_DIALOG);
    }

    public void reportQuestion() {
        PostRepository.getInstance().reportQuestion(currentQuestionId);
    }

    public void onShareClicked(View view) {
        logNavigation("gameShare");
        callback.onEvent(UiEvent.SHARE_APP);
    }

    public void saveScore() {
        if (score.getValue() == null) {
            score.setValue(1);
        }

        // The stored values are score minus one. For example, after three correct answers score is
        // 4, and 3 is passed to all three savers.
        Prefs.saveScore(score.getValue() - 1);
        Prefs.saveMaxScore(score.getValue() - 1);
        Prefs.saveTotalScore(score.getValue() - 1, false);

        // Without loaded user info only Prefs is updated. Otherwise the cached UserInfo takes the
        // best and total values back from Prefs and is republished.
        if (commonVm.userInfo.getValue() == null) {
            return;
        }

        UserInfo userInfo = commonVm.userInfo.getValue();
        userInfo.setBestScore(Prefs.getMaxScore());
        userInfo.setTotalScore(Prefs.getTotalScore());
        commonVm.userInfo.setValue(userInfo);
    }

    /**
     * Inner class with a private constructor, so only this view model builds options. isCorrect is
     * private, yet the outer class can still read it.
     */
    public class AnswerOption {
        private String text;
        private boolean correct;

        private AnswerOption(String text, boolean correct) {
            this.text = text;
            this.correct = correct;
        }

        private boolean isCorrect() {
            return correct;
        }

        public String getText() {
            return text;
        }
    }
}
