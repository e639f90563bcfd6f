/*
 * Keeps the game screen's views in step with a GameViewModel. A change to any of seven LiveData
 * fields of the view model, or a new view model, sets a bit in dirtyFlags through onFieldChange or
 * setViewModel and then asks for a rebind. executeBindings later takes one snapshot of those bits,
 * reads and re-registers only the sources whose bits are set, derives texts, a drawable,
 * visibilities and click listeners, and then writes only the views that depend on the bits taken.
 * Clicks flow the other way: nine small listener objects hold the current view model and forward
 * each click to one of its methods.
 */
package com.bradevan.hoingu.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.ViewHelper;
import com.bradevan.hoingu.viewmodel.GameViewModel;

import java.util.List;

/**
 * Binds the game screen to a GameViewModel. Each observed source owns one bit of dirtyFlags: 0x1
 * score, 0x2 lives, 0x4 answers, 0x8 surrendered, 0x10 soundOn, 0x20 question, 0x40 loading,
 * 0x80 the view model itself and 0x100 a full rebind. Higher bits are set only on the local copy
 * inside executeBindings, to record which branch a conditional took.
 */
public class GameBindingImpl extends GameBinding {

    /**
     * Null, so mapBindings is given no included layouts to wire.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry an id but no binding expression. They are mapped to slots 17 to 19 of the
     * 20-entry view array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these three slots are found by view id. The other seventeen are located by their
        // layout tags during mapping.
        sViewsWithIds.put(R.id.layoutGame, 17);
        sViewsWithIds.put(R.id.layoutInfo, 18);
        // Slot 19 is handed to the super constructor as its first view argument.
        sViewsWithIds.put(R.id.adView, 19);
    }

    // views
    @NonNull
    private final LinearLayout layoutLeft;
    /**
     * The visibility of layoutRight is driven by the loading-or-surrendered rule in
     * executeBindings. layoutLeft gets no value beyond having its tag cleared.
     */
    @NonNull
    private final LinearLayout layoutRight;
    // listeners
    private ReportClickListener reportClickListener;
    /**
     * Each listener field starts null, is created on the first pass that has a non-null view
     * model, and is reused for the life of the binding. Only the view model it points at changes.
     */
    private OptionBClickListener optionBClickListener;
    private OptionAClickListener optionAClickListener;
    private NextClickListener nextClickListener;
    private ShareClickListener shareClickListener;
    private PunchClickListener punchClickListener;
    private OptionCClickListener optionCClickListener;
    private ToggleSoundClickListener toggleSoundClickListener;
    private OptionDClickListener optionDClickListener;

    /**
     * Starts with every bit set. invalidateAll in the constructor then replaces it with 0x100, so
     * the first pass refreshes every view.
     */
    private long dirtyFlags = -1;

    /**
     * 20 is the number of view slots. Each index cast below must stay in step with that array.
     */
    public GameBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 20-element array indexed by slot. The
        // private constructor then casts and hands out those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Seven is the number of observed sources. It matches local field ids 0 to 6 in onFieldChange
     * and in updateLiveDataRegistration.
     */
    private GameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the super constructor's parameters, not in slot
        // order. For example, slot 19 (adView) comes first and slot 1 becomes firstFab.
        super(bindingComponent, root, 7
                , (AdView) bindings[19]
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (Button) bindings[15]
                , (Button) bindings[16]
                , (Button) bindings[6]
                , (FloatingActionButton) bindings[1]
                , (FloatingActionButton) bindings[3]
                , (FloatingActionButton) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (ConstraintLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // The layout tags were only needed to locate each view during mapping, so they are cleared
        // afterwards.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        // The three fabs later receive the report, share and sound-toggle listeners. thirdFab also
        // shows the sound icon.
        this.firstFab.setTag(null);
        this.secondFab.setTag(null);
        this.thirdFab.setTag(null);
        this.imageView.setTag(null);
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        // layoutLeft and layoutRight are held here because the super constructor takes no
        // parameter for them. They sit in slots 0 and 7.
        this.layoutLeft = (LinearLayout) bindings[0];
        this.layoutLeft.setTag(null);
        this.layoutRight = (LinearLayout) bindings[7];
        this.layoutRight.setTag(null);
        // Through ViewHelper, firstTextView shows the question, secondTextView a value derived
        // from score, thirdTextView the nick, and fourthTextView a value derived from lives.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        // The root is tied to this binding before the first rebind is requested.
        setRootTag(root);
        // Replaces the initial -1 with 0x100 and requests the first pass. Views therefore get
        // values even if setViewModel is never called: that pass shows the defaults and installs
        // null listeners.
        invalidateAll();
    }

    /**
     * Called with the local id of the source that changed. Returning true tells the base class the
     * change was recorded, so a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids passed to updateLiveDataRegistration in
        // executeBindings. Renumbering one side without the other would mark the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeScore((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeLives((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeAnswers((android.arch.lifecycle.MutableLiveData<java.util.List<GameViewModel.AnswerOption>>) object, fieldId);
            case 3:
                return onChangeSurrendered((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeSoundOn((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeQuestion((android.arch.lifecycle.MutableLiveData<Question>) object, fieldId);
            case 6:
                return onChangeLoading((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        // An unknown field id schedules no rebind.
        return false;
    }

    private boolean onChangeScore(android.arch.lifecycle.MutableLiveData<Integer> score, int fieldId) {
        // Only field id 0, a change of the whole value, marks the bit. Any other id returns false,
        // and the same holds for every onChange method below.
        if (fieldId == 0) {
            // This lock pairs with the snapshot in executeBindings. A bit set here lands either in
            // the current snapshot or in the next one, never in neither.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reruns the lives block and the fourthTextView write only.
     */
    private boolean onChangeLives(android.arch.lifecycle.MutableLiveData<Integer> lives, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reruns the answers block and the text writes to the four option buttons.
     */
    private boolean onChangeAnswers(android.arch.lifecycle.MutableLiveData<java.util.List<GameViewModel.AnswerOption>> answers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 affects setSurrendered on imageView and firstTextView. Through mask 0x1c8 it also
     * affects the visibility of fifthButton, both option rows and layoutRight.
     */
    private boolean onChangeSurrendered(android.arch.lifecycle.MutableLiveData<Boolean> surrendered, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 only changes which sound drawable thirdFab shows.
     */
    private boolean onChangeSoundOn(android.arch.lifecycle.MutableLiveData<Boolean> soundOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reruns the emoji, the question text and the nick visibility and text.
     */
    private boolean onChangeQuestion(android.arch.lifecycle.MutableLiveData<Question> question, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 changes which emoji field is used, the question text, and all four
     * loading-or-surrendered visibilities.
     */
    private boolean onChangeLoading(android.arch.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x100 alone is enough because every mask in
            // executeBindings includes it.
            dirtyFlags = 0x100L;
        }
        // This asks for a pass rather than running one now. Several invalidations before the pass
        // share that one pass, because the bits are ORed and read together.
        requestRebind();
    }

    /**
     * Stays true from any change until executeBindings takes its snapshot and zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable. Any other id is rejected by returning false
        // rather than by throwing.
        if (4 == variableId) {
            // A variable that is not a GameViewModel makes this cast throw ClassCastException.
            // Null passes the cast.
            setViewModel((GameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The next pass then clears every click listener, and the views show null
     * text, 0 or false defaults.
     */
    public void setViewModel(@Nullable GameViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Sets 0x80, which every mask in executeBindings includes. A new view model therefore
        // refreshes all views and re-registers every source on the new instance's fields.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change arriving mid-pass then sets a
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every block in one pass works on the same instance even if
        // setViewModel runs meanwhile.
        GameViewModel viewModel = this.viewModel;
        // These defaults stand whenever a block is skipped or a source is null: null text, 0,
        // false, a null drawable and null listeners.
        String textValueAnswer0 = null;
        String textValueAnswer1 = null;
        String textValueAnswer2 = null;
        String textValueAnswer3 = null;
        int scoreGetValueInt = 0;
        int livesGetValueInt = 0;
        Drawable thirdFabAndroidDrawableIcSoundOnViewOnSoundOff = null;
        android.arch.lifecycle.MutableLiveData<Boolean> surrendered = null;
        Boolean surrenderedGetValue = null;
        boolean surrenderedGetValueBoolean = false;
        boolean loadingGetValueBoolean = false;
        Question question = null;
        String nick = null;
        boolean nickNull = false;
        ReportClickListener viewModelOnReportClickedAndroidViewViewOnClickListenerNull = null;
        OptionBClickListener viewModelOnClickOptionBAndroidViewViewOnClickListenerNull = null;
        NextClickListener viewModelOnNextAndroidViewViewOnClickListenerNull = null;
        OptionAClickListener viewModelOnClickOptionAAndroidViewViewOnClickListenerNull = null;
        ShareClickListener viewModelOnShareClickedAndroidViewViewOnClickListenerNull = null;
        ToggleSoundClickListener viewModelToggleSoundAndroidViewViewOnClickListenerNull = null;
        OptionDClickListener viewModelOnClickOptionDAndroidViewViewOnClickListenerNull = null;
        OptionCClickListener viewModelOnClickOptionCAndroidViewViewOnClickListenerNull = null;
        PunchClickListener viewModelOnPunchAndroidViewViewOnClickListenerNull = null;

        // 0x1ff covers all nine input bits. When none is set, no value is computed and the branch
        // bits below all stay zero.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Listeners depend only on the view model, so they are rebuilt only for 0x80 or 0x100.
            // Each listener object is created once per binding and retargeted with setValue.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel::onReportClicked
                viewModelOnReportClickedAndroidViewViewOnClickListenerNull = (((reportClickListener == null) ? (reportClickListener = new ReportClickListener()) : reportClickListener).setValue(viewModel));
                // read viewModel::onClickOptionD
                viewModelOnClickOptionDAndroidViewViewOnClickListenerNull = (((optionDClickListener == null) ? (optionDClickListener = new OptionDClickListener()) : optionDClickListener).setValue(viewModel));
                // read viewModel::onClickOptionC
                viewModelOnClickOptionCAndroidViewViewOnClickListenerNull = (((optionCClickListener == null) ? (optionCClickListener = new OptionCClickListener()) : optionCClickListener).setValue(viewModel));
                // read viewModel::onClickOptionB
                viewModelOnClickOptionBAndroidViewViewOnClickListenerNull = (((optionBClickListener == null) ? (optionBClickListener = new OptionBClickListener()) : optionBClickListener).setValue(viewModel));
                // read viewModel::onClickOptionA
                viewModelOnClickOptionAAndroidViewViewOnClickListenerNull = (((optionAClickListener == null) ? (optionAClickListener = new OptionAClickListener()) : optionAClickListener).setValue(viewModel));
                // read viewModel::onShareClicked
                viewModelOnShareClickedAndroidViewViewOnClickListenerNull = (((shareClickListener == null) ? (shareClickListener = new ShareClickListener()) : shareClickListener).setValue(viewModel));
                // read viewModel::onNext
                viewModelOnNextAndroidViewViewOnClickListenerNull = (((nextClickListener == null) ? (nextClickListener = new NextClickListener()) : nextClickListener).setValue(viewModel));
                // read viewModel::toggleSound
                viewModelToggleSoundAndroidViewViewOnClickListenerNull = (((toggleSoundClickListener == null) ? (toggleSoundClickListener = new ToggleSoundClickListener()) : toggleSoundClickListener).setValue(viewModel));
                // read viewModel::onPunch
                viewModelOnPunchAndroidViewViewOnClickListenerNull = (((punchClickListener == null) ? (punchClickListener = new PunchClickListener()) : punchClickListener).setValue(viewModel));
            }
            // Mask 0x181 is score, view model or full rebind. For example, score holding 3 gives
            // scoreGetValueInt 3, which is later passed to setQuestionNumber.
            if ((dirtyFlags & 0x181L) != 0) {
                android.arch.lifecycle.MutableLiveData<Integer> score = null;
                if (viewModel != null) {
                    // read viewModel.score
                    score = viewModel.score;
                }
                // When viewModel is null, registering a null source drops the observer left on the
                // previous view model's field. The same applies to the other registrations.
                updateLiveDataRegistration(0, score);

                // read safeUnbox(viewModel.score.getValue())
                scoreGetValueInt = ViewDataBinding.safeUnbox(score != null ? score.getValue() : null);
            }
            // Mask 0x182 is the lives counterpart. For example, lives holding 2 gives 2 for
            // setWrongCount, and a null value gives 0.
            if ((dirtyFlags & 0x182L) != 0) {
                android.arch.lifecycle.MutableLiveData<Integer> lives = null;
                if (viewModel != null) {
                    // read viewModel.lives
                    lives = viewModel.lives;
                }
                // Id 1 always refers to the lives field. Registering the current instance here
                // keeps the observed source in step with a replaced view model.
                updateLiveDataRegistration(1, lives);

                // read safeUnbox(viewModel.lives.getValue())
                livesGetValueInt = ViewDataBinding.safeUnbox(lives != null ? lives.getValue() : null);
            }
            // Mask 0x184 is answers, view model or full rebind. All four texts are recomputed
            // together, even if only one entry changed.
            if ((dirtyFlags & 0x184L) != 0) {
                android.arch.lifecycle.MutableLiveData<List<GameViewModel.AnswerOption>> answers = null;
                if (viewModel != null) {
                    // read viewModel.options
                    answers = viewModel.options;
                }
                updateLiveDataRegistration(2, answers);

                List<GameViewModel.AnswerOption> answersGetValue = null;
                if (answers != null) {
                    // read viewModel.options.getValue()
                    answersGetValue = answers.getValue();
                }

                GameViewModel.AnswerOption answer0 = null;
                GameViewModel.AnswerOption answer1 = null;
                GameViewModel.AnswerOption answer2 = null;
                GameViewModel.AnswerOption answer3 = null;
                // A non-null answers list must hold at least four entries, because get(3) throws
                // on a shorter one. Null entries are allowed and leave that button's text null.
                if (answersGetValue != null) {
                    // Entries are read by fixed index, so any entries past index 3 never reach a
                    // button.
                    answer0 = answersGetValue.get(0);
                    answer2 = answersGetValue.get(2);
                    answer1 = answersGetValue.get(1);
                    answer3 = answersGetValue.get(3);
                }

                // The reads run in the order 0, 2, 1, 3, but each text still lands in the variable
                // for its own index, so the button mapping is unaffected.
                if (answer0 != null) {
                    textValueAnswer0 = answer0.getText();
                }
                if (answer2 != null) {
                    textValueAnswer2 = answer2.getText();
                }
                if (answer1 != null) {
                    textValueAnswer1 = answer1.getText();
                }
                if (answer3 != null) {
                    textValueAnswer3 = answer3.getText();
                }
            }
            // Mask 0x188 is surrendered, view model or full rebind. The local surrendered is kept
            // outside this block so the later loading-false path can reuse it.
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.surrendered
                    surrendered = viewModel.surrendered;
                }
                updateLiveDataRegistration(3, surrendered);

                if (surrendered != null) {
                    // read viewModel.surrendered.getValue()
                    surrenderedGetValue = surrendered.getValue();
                }
                // safeUnbox turns a null value into false, so a missing value shows as not
                // surrendered. Score and lives likewise become 0.
                surrenderedGetValueBoolean = ViewDataBinding.safeUnbox(surrenderedGetValue);
            }
            // For example, soundOn true picks ic_sound_on, while false or a null value picks
            // ic_sound_off.
            if ((dirtyFlags & 0x190L) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> soundOn = null;
                if (viewModel != null) {
                    // read viewModel.soundOn
                    soundOn = viewModel.soundOn;
                }
                updateLiveDataRegistration(4, soundOn);

                // read safeUnbox(viewModel.soundOn.getValue())
                boolean soundOnGetValueBoolean = ViewDataBinding.safeUnbox(soundOn != null ? soundOn.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    // 0x4000 records the on branch and 0x2000 the off branch, on the local copy
                    // only.
                    if (soundOnGetValueBoolean) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read getDrawableFromResource(thirdFab, soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off)
                thirdFabAndroidDrawableIcSoundOnViewOnSoundOff = getDrawableFromResource(thirdFab,
                        soundOnGetValueBoolean ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            }
            // 0x1e0 includes loading (0x40) because the emoji shown depends on both the question
            // and loading.
            if ((dirtyFlags & 0x1e0L) != 0) {
                // Mask 0x1e0 is question, loading, view model or full rebind. The question is
                // re-read in each of these cases because both the emoji and the question text need
                // it.
                android.arch.lifecycle.MutableLiveData<Question> currentQuestion = null;
                if (viewModel != null) {
                    // read viewModel.currentQuestion
                    currentQuestion = viewModel.currentQuestion;
                }
                updateLiveDataRegistration(5, currentQuestion);

                // question stays null when there is no view model or the LiveData holds no value.
                // Every later use of it either checks for null or passes it straight to
                // ViewHelper.
                if (currentQuestion != null) {
                    // read viewModel.currentQuestion.getValue()
                    question = currentQuestion.getValue();
                }
                // The nick depends only on the question and view model bits, so a change to
                // loading alone does not re-read it.
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // With a null question, nick stays null and nickNull becomes true.
                    if (question != null) {
                        // read question.nick
                        nick = question.getNick();
                    }
                    // read question.nick == null
                    nickNull = nick == null;
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        // 0x10000 marks a null nick and 0x8000 a non-null one. Only 0x8000 lets
                        // the isEmpty call below run.
                        if (nickNull) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                }
            }
            // Mask 0x1e8 adds surrendered (0x8) to the question mask, so loading is current for
            // both the emoji choice and the visibilities. The source registered under id 6 is the
            // view model's answered field.
            if ((dirtyFlags & 0x1e8L) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> loading = null;
                if (viewModel != null) {
                    // read viewModel.answered
                    loading = viewModel.answered;
                }
                // Id 6 matches the loading case in onFieldChange, so a change to answered sets bit
                // 0x40.
                updateLiveDataRegistration(6, loading);

                // read safeUnbox(viewModel.answered.getValue())
                loadingGetValueBoolean = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                // 0x400 selects emoSau and 0x200 selects emoTrc further down. Only the field for
                // the branch taken is read from the question.
                if ((dirtyFlags & 0x1e0L) != 0) {
                    if (loadingGetValueBoolean) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // 0x200000 marks loading as false. In that case the visibility below also needs
                // surrendered, which is read again after this block.
                if ((dirtyFlags & 0x1c8L) != 0) {
                    // Mask 0x1c8 is surrendered, loading, view model or full rebind: the inputs to
                    // the three visibility values.
                    if (loadingGetValueBoolean) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
        }

        // read question.nick.isEmpty(), only needed when the nick is not null
        boolean nickEmpty = false;
        // Only a non-null nick can have set 0x8000, so isEmpty is never called on null here.
        if ((dirtyFlags & 0x8000L) != 0 && nick != null) {
            nickEmpty = nick.isEmpty();
        }
        // read question.emoSau
        Integer questionEmoSau = (dirtyFlags & 0x400L) != 0 && question != null ? question.getEmoSau() : null;
        // This runs even when the surrendered bit was clear: a change to loading alone still
        // needs the current surrendered value and its registration.
        if ((dirtyFlags & 0x200000L) != 0) {
            // surrendered is still needed when loading is false
            if (viewModel != null) {
                // The view model's surrendered field is fetched again so the loading-false path
                // has a source even when bit 0x8 was clear.
                surrendered = viewModel.surrendered;
            }
            // Re-registering id 3 with the same instance keeps the surrendered observer in place.
            updateLiveDataRegistration(3, surrendered);
            // When the source is null, this falls back to the value read earlier in the pass,
            // which is null there and unboxes to false.
            surrenderedGetValueBoolean = ViewDataBinding.safeUnbox(surrendered != null ? surrendered.getValue() : surrenderedGetValue);
        }
        // read question.emoTrc
        Integer questionEmoTrc = (dirtyFlags & 0x200L) != 0 && question != null ? question.getEmoTrc() : null;
        // A missing question or a null emoji field becomes 0 through safeUnbox. For example,
        // loading true with getEmoSau() returning 7 gives questionEmoji 7.
        int questionEmoji = 0;
        // The emoji is recomputed under the same mask as the question block, so
        // loadingGetValueBoolean and question are both current here.
        if ((dirtyFlags & 0x1e0L) != 0) {
            // read loading ? question.emoSau : question.emoTrc
            questionEmoji = ViewDataBinding.safeUnbox(loadingGetValueBoolean ? questionEmoSau : questionEmoTrc);
        }
        // 0 equals View.VISIBLE. The write to thirdTextView uses the same mask, so this default is
        // never written on its own.
        int nickVisibility = 0;
        // A null nick counts as empty, and either hides thirdTextView with GONE. For example, ""
        // gives GONE and "ab" gives VISIBLE.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // A null nick is forced to count as empty, so the null and "" cases both end in GONE.
            if (nickNull) {
                nickEmpty = true;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // 0x1000000 records the hidden branch and 0x800000 the shown branch.
                dirtyFlags |= nickEmpty ? 0x1000000L : 0x800000L;
            }
            // read question.nick == null || question.nick.isEmpty() ? View.GONE : View.VISIBLE
            nickVisibility = nickEmpty ? View.GONE : View.VISIBLE;
        }
        // These defaults are written only under mask 0x1c8, the same mask that sets them below.
        int optionsVisibility = 0;
        int nextVisibility = 0;
        int layoutRightVisibility = 0;
        // With loading false and surrendered true, the option rows become INVISIBLE and keep
        // their space, the next button becomes VISIBLE and layoutRight becomes GONE. Both false
        // gives the reverse.
        if ((dirtyFlags & 0x1c8L) != 0) {
            // read loading || surrendered
            boolean loadingOrSurrendered = loadingGetValueBoolean || surrenderedGetValueBoolean;
            // The three bits set together record one branch for all three visibilities, since they
            // share the single condition.
            if ((dirtyFlags & 0x1c8L) != 0) {
                if (loadingOrSurrendered) {
                    dirtyFlags |= 0x1000L | 0x40000L | 0x100000L;
                } else {
                    dirtyFlags |= 0x800L | 0x20000L | 0x80000L;
                }
            }
            // For example, loading true with surrendered false still counts as
            // loading-or-surrendered: the option rows become INVISIBLE, the next button VISIBLE
            // and layoutRight GONE.
            optionsVisibility = loadingOrSurrendered ? View.INVISIBLE : View.VISIBLE;
            nextVisibility = loadingOrSurrendered ? View.VISIBLE : View.GONE;
            layoutRightVisibility = loadingOrSurrendered ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // Views are written only after every value is computed. Each write is gated by the
            // same mask as the value it uses, so a view never receives a default left by a skipped
            // block. A null view model installs null listeners here.
            this.firstButton.setOnClickListener(viewModelOnClickOptionAAndroidViewViewOnClickListenerNull);
            this.secondButton.setOnClickListener(viewModelOnClickOptionBAndroidViewViewOnClickListenerNull);
            this.thirdButton.setOnClickListener(viewModelOnClickOptionCAndroidViewViewOnClickListenerNull);
            this.fourthButton.setOnClickListener(viewModelOnClickOptionDAndroidViewViewOnClickListenerNull);
            // fifthButton forwards to onNext, and its visibility comes from the
            // loading-or-surrendered rule.
            this.fifthButton.setOnClickListener(viewModelOnNextAndroidViewViewOnClickListenerNull);
            // firstFab forwards to onReportClicked, secondFab to onShareClicked and thirdFab to
            // toggleSound.
            this.firstFab.setOnClickListener(viewModelOnReportClickedAndroidViewViewOnClickListenerNull);
            this.secondFab.setOnClickListener(viewModelOnShareClickedAndroidViewViewOnClickListenerNull);
            this.thirdFab.setOnClickListener(viewModelToggleSoundAndroidViewViewOnClickListenerNull);
            // imageView forwards taps to onPunch. The same view also shows the emoji and the
            // surrendered state.
            this.imageView.setOnClickListener(viewModelOnPunchAndroidViewViewOnClickListenerNull);
        }
        // Button order follows list order: answer 0 goes to firstButton and answer 3 to
        // fourthButton.
        if ((dirtyFlags & 0x184L) != 0) {
            // A null text from a skipped or null entry is passed on as it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstButton, textValueAnswer0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, textValueAnswer1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdButton, textValueAnswer2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthButton, textValueAnswer3);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            // The next button and the option rows always take opposite states, because both come
            // from loadingOrSurrendered.
            this.fifthButton.setVisibility(nextVisibility);
            this.firstLinearLayout.setVisibility(optionsVisibility);
            this.secondLinearLayout.setVisibility(optionsVisibility);
            this.layoutRight.setVisibility(layoutRightVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The drawable is replaced only on a soundOn, view model or full-rebind change, so a
            // change to score or the question leaves the icon alone.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thirdFab, thirdFabAndroidDrawableIcSoundOnViewOnSoundOff);
        }
        // bindQuestion receives loading as well, so the question text is rebound whenever either
        // changes.
        if ((dirtyFlags & 0x1e0L) != 0) {
            // questionEmoji is 0 whenever the question is missing or the selected emoji field is
            // null.
            ViewHelper.loadEmoji(this.imageView, questionEmoji);
            // The question may be null here, and bindQuestion receives it unchanged along with the
            // loading flag.
            ViewHelper.bindQuestion(this.firstTextView, question, loadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Both the emoji view and the question text get the same surrendered flag on every
            // surrendered, view model or full-rebind pass.
            ViewHelper.setSurrendered(this.imageView, surrenderedGetValueBoolean);
            ViewHelper.setSurrendered(this.firstTextView, surrenderedGetValueBoolean);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The score value, not a separate counter, is what setQuestionNumber receives.
            ViewHelper.setQuestionNumber(this.secondTextView, scoreGetValueInt);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The visibility is set before setOwnerText, which receives the nick even when it is
            // null or empty.
            this.thirdTextView.setVisibility(nickVisibility);
            ViewHelper.setOwnerText(this.thirdTextView, nick);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The lives value goes to setWrongCount, with 0 when there is no view model or no
            // value.
            ViewHelper.setWrongCount(this.fourthTextView, livesGetValueInt);
        }
    }


    /**
     * Forwards clicks to GameViewModel. All nine listener classes below follow this same pattern.
     */
    public static class ToggleSoundClickListener implements android.view.View.OnClickListener {
        /**
         * Replaced on every setValue call, so one listener object follows whichever view model was
         * bound last.
         */
        private GameViewModel value;

        /**
         * Returns null for a null view model, so the view gets no listener at all rather than one
         * holding null.
         */
        public ToggleSoundClickListener setValue(GameViewModel value) {
            this.value = value;
            // Returning this for a non-null model lets the caller create, retarget and fetch the
            // listener in one expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Runs only on an instance that setValue returned, which always holds a non-null view
            // model.
            this.value.toggleSound(arg0);
        }
    }


    /**
     * Installed on thirdButton.
     */
    public static class OptionCClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public OptionCClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged.
            this.value.onClickOptionC(arg0);
        }
    }


    /**
     * Installed on imageView.
     */
    public static class PunchClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public PunchClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPunch(arg0);
        }
    }


    /**
     * Installed on secondFab.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public ShareClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClicked(arg0);
        }
    }


    /**
     * Installed on fifthButton.
     */
    public static class NextClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public NextClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNext(arg0);
        }
    }


    /**
     * Installed on firstButton.
     */
    public static class OptionAClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public OptionAClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOptionA(arg0);
        }
    }


    /**
     * Installed on secondButton.
     */
    public static class OptionBClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public OptionBClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOptionB(arg0);
        }
    }


    /**
     * Installed on firstFab.
     */
    public static class ReportClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public ReportClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReportClicked(arg0);
        }
    }


    /**
     * Installed on fourthButton.
     */
    public static class OptionDClickListener implements android.view.View.OnClickListener {
        private GameViewModel value;

        public OptionDClickListener setValue(GameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOptionD(arg0);
        }
    }
}
