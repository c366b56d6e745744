/*
 * Binds a game board layout to a GameViewModel by watching four of its flows: the finish-turn
 * event, the countdown-start event, the counter state and the turn state, registered at slots 0 to
 * 3. A change to any of them sets a bit in dirtyFlags, and executeBindings() reads and clears
 * those bits under a lock, then updates only the views tied to the bits that were set. The hit and
 * skip buttons reach handleCallback through ClickListener ids 2 and 1, which swipe the top card
 * view right or left. Card actions from the stack go to UiActionHandler, which changes the model's
 * current card, plays a sound and updates the remaining cards. Until setViewModel is called, a
 * bind only shows the empty defaults.
 */
package app.ui.binding2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView
import com.talnolin.meltefen.game.R
import com.talnolin.meltefen.game.feature.game.ui.view.CardStackLayout
import app.ui.binding3.BindingAdapters
import app.BR
import adapters.InsetsBindings
import callback.ClickListener
import game.cards.CardStackView
import listeners.ClickBindings
import app.lifecycle.Event
import game.GameCard
import kotlinx.coroutines.launch
import game.ui.CardActionHandler
import game.ui.CardActions
import game.ui.MutableGameUiModel
import game.ui.StaticGameUiModel
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import game.viewmodel.UpdateHitCardCoroutine
import timer.TimerProgressBindingAdapter
import game.viewmodel.GameViewModel

/**
 * The primary constructor casts the mapped view slots by index into the base class's view fields;
 * slot 0 is the root ConstraintLayout and slot 13 is the skip_text view listed in sViewsWithIds,
 * which is mapped but not kept here.
 */
class GameCardStackBinding private constructor(
    component: androidx.databinding.DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : GameBoardBindingBase(
    component,
    view,
    bindings[1] as CardStackLayout,
    bindings[2] as View,
    bindings[12] as View,
    bindings[11] as TextView,
    bindings[8] as TextView,
    bindings[4] as TextView,
    bindings[7] as TextView,
    bindings[6] as CircularProgressIndicator,
    bindings[3] as TextView,
    bindings[10] as ImageButtonView,
    bindings[5] as ImageButtonView,
    bindings[9] as TextView,
),
    ClickListener.ClickHandler {
    /**
     * Starts at -1 so every bit is set before the first bind; each bit marks one group of views as
     * stale, and every write shown here happens inside synchronized(this).
     */
    var dirtyFlags: Long = -1L
    /**
     * Created on the first bind that has a model and reused after that, so the card stack keeps
     * the same handler object when the model is replaced.
     */
    var uiActionHandler: UiActionHandler? = null
    /**
     * The second argument is the source id passed back to handleCallback: 2 swipes the top card
     * right (hit) and 1 swipes it left (skip).
     */
    val hitClickCallback: ClickListener = ClickListener(this, 2)
    val skipClickCallback: ClickListener = ClickListener(this, 1)

    /**
     * Maps the 14 view slots of the inflated layout into the array that the primary constructor
     * reads by index.
     */
    constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds),
    )

    /**
     * Tags are cleared so the views are not treated as unbound layout roots; the initial invalidateAll()
     * schedules the first full bind.
     */
    init {
        cardStack.setTag(null)
        boardView.setTag(null)
        overlayView.setTag(null)
        countdownView.setTag(null)
        scoreView.setTag(null)
        roundView.setTag(null)
        timerView.setTag(null)
        progressIndicator.setTag(null)
        teamNameView.setTag(null)
        hitButton.setTag(null)
        skipButton.setTag(null)
        remainingCardsView.setTag(null)
        val constraintLayout = bindings[0] as ConstraintLayout
        constraintLayout.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * True while any dirty bit is still set; executeBindings zeroes the flags, so this turns false
     * once a bind has run.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            dirtyFlags.let { return it != 0L }
        }
    }

    /**
     * 32 marks everything dirty, since every mask in executeBindings() contains it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Fields 0-3 match the registration indices used in executeBindings(); only change code 0 marks a field
     * dirty, other codes are reported as unhandled.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = when (localFieldId) {
        0 -> onFinishTurnEventChanged(fieldId)
        1 -> onStartCountDownEventChanged(fieldId)
        2 -> onCounterChanged(fieldId)
        // The turn state sets bit 8 inline, in the same way the helper methods below set bits 1, 2
        // and 4.
        3 -> if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            true
        } else {
            false
        }
        else -> {
            false
        }
    }

    /**
     * Bit 16 is part of every mask in executeBindings, so the next bind moves all four flow
     * registrations to the new model's flows and points the card handler at it.
     */
    override fun setViewModel(model: GameViewModel?) {
        viewModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Bit 4 refreshes the timer, the progress, the remaining-card text and the countdown overlay
     * and its animation.
     */
    fun onCounterChanged(fieldId: Int): Boolean {
        var isCaseMatched = false
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            isCaseMatched = true
        }
        return isCaseMatched
    }

    /**
     * Bit 1 makes the next bind re-read the finish-turn event, so the score fade can play.
     */
    fun onFinishTurnEventChanged(fieldId: Int): Boolean {
        var isCaseMatched = false
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            isCaseMatched = true
        }
        return isCaseMatched
    }

    /**
     * Bit 2 makes the next bind re-read the countdown-start event, which can turn the top card.
     */
    fun onStartCountDownEventChanged(fieldId: Int): Boolean {
        var isCaseMatched = false
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            isCaseMatched = true
        }
        return isCaseMatched
    }

    /**
     * The last child of the card stack is taken as the top card, and an empty stack makes the
     * click do nothing; the cast throws if that child is not a CardStackView.
     */
    override fun handleCallback(sourceId: Int) {
        val cardStack = this.cardStack
        when (sourceId) {
            1 -> {
                // Swipe the top card left
                if (cardStack != null && cardStack.childCount > 0) {
                    val topCard = cardStack.getChildAt(cardStack.childCount - 1) as CardStackView
                    topCard.swipeLeft()
                }
            }
            2 -> {
                // Swipe the top card right
                if (cardStack != null && cardStack.childCount > 0) {
                    val topCard = cardStack.getChildAt(cardStack.childCount - 1) as CardStackView
                    topCard.swipeRight()
                }
            }
        }
    }

    /**
     * The flags are copied and cleared in one locked step, so a change that arrives during the
     * bind sets fresh bits for a later pass. Example: when counterState emits, dirty is 4; among
     * the masks, only 63 and 52 (4|16|32) match it, so only the timer, progress, remaining-card
     * and countdown views are touched.
     */
    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }

        var uiClickHandler: UiActionHandler? = null
        var finishTurnEvent: Event<Boolean>? = null
        var startCountDownEvent: Event<Boolean>? = null
        var teamName: String? = null
        var cards: List<GameCard>? = null
        var roundInfo: String? = null
        // These defaults stay when the model or a flow value is null: no cards, null texts, zero
        // max, zero progress and a hidden overlay.
        var maxProgress = 0
        var timeLeft = 0
        var countdown = 0
        var remainingCards: String? = null
        var hasCounter = false

        val model = viewModel

        // Bits: 1 finish-turn event, 2 countdown-start event, 4 counter state, 8 turn state, 16 view model, 32
        // full rebind. Each mask below adds 16|32, so 49 = 1|16|32 and 56 = 8|16|32.
        if ((dirty and 63L) != 0L) {
            if ((dirty and 49L) != 0L) {
                val finishTurnFlow = model?.finishTurnEvent
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, finishTurnFlow)
                finishTurnEvent = finishTurnFlow?.value
            }
            // Only bits 16 and 32 reach this check; with a null model uiClickHandler stays null,
            // so the assignment further down clears the stack's onUiAction.
            if ((dirty and 48L) != 0L && model != null) {
                val handler = uiActionHandler ?: UiActionHandler().also { uiActionHandler = it }
                handler.viewModel = model
                uiClickHandler = handler
            }
            if ((dirty and 50L) != 0L) {
                val startCountDownFlow = model?.startCountDownEvent
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, startCountDownFlow)
                startCountDownEvent = startCountDownFlow?.value
            }
            if ((dirty and 52L) != 0L) {
                val counterFlow = model?.counterState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, counterFlow)
                val counterState: MutableGameUiModel? = counterFlow?.value
                if (counterState != null) {
                    timeLeft = counterState.remainingTime
                    countdown = counterState.startCountDown
                    remainingCards = counterState.remainingCards
                }
                // For example, startCountDown 3 shows the overlay and the countdown view, while 0
                // hides both.
                hasCounter = countdown > 0
            }
            if ((dirty and 56L) != 0L) {
                val turnFlow = model?.turnState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, turnFlow)
                val currentTurn: StaticGameUiModel? = turnFlow?.value
                if (currentTurn != null) {
                    teamName = currentTurn.teamName
                    cards = currentTurn.cards
                    roundInfo = currentTurn.roundInfo
                    maxProgress = currentTurn.totalTime
                }
            }
        }

        if ((dirty and 56L) != 0L) {
            // A missing turn state gives the stack an empty list rather than null.
            cardStack.cards = cards ?: emptyList()
            TextViewBindingAdapter.setText(roundView, roundInfo)
            progressIndicator.setMax(maxProgress)
            TextViewBindingAdapter.setText(teamNameView, teamName)
        }
        if ((dirty and 50L) != 0L) {
            // The turn's start event turns the top card face up; events are consumed once, so a
            // rebind caused by another flag does not flip it again.
            if (startCountDownEvent?.getContentIfNotHandled() == true) {
                cardStack.updateTopCardState()
            }
        }
        if ((dirty and 48L) != 0L) {
            cardStack.onUiAction = uiClickHandler
        }
        // Bit 32 is set only by invalidateAll(), so listeners and touch pivots are attached once per full
        // rebind, not on every state change.
        if ((dirty and 32L) != 0L) {
            InsetsBindings.applyWindowInsets(boardView)
            hitButton.setPivotXTouchAnimation(1.0f)
            ClickBindings.setOnClick(hitButton, hitClickCallback)
            InsetsBindings.applyWindowInsets(skipButton)
            skipButton.setPivotXTouchAnimation(0.0f)
            ClickBindings.setOnClick(skipButton, skipClickCallback)
        }
        // The animation starts on every counter update, hidden or not; because each animator
        // begins at alpha 1 and scale 1, every new value such as 3 and then 2 appears fully shown
        // and then shrinks to half size and fades over 900 ms.
        if ((dirty and 52L) != 0L) {
            BindingAdapters.setVisible(overlayView, hasCounter)
            val counterView = countdownView
            counterView.text = countdown.toString()
            // Fade and shrink the counter text
            val fadeOut = ObjectAnimator.ofFloat(counterView, "alpha", 1.0f, 0.0f)
            fadeOut.setDuration(900L)
            val scaleX = ObjectAnimator.ofFloat(counterView, "scaleX", 1.0f, 0.5f)
            scaleX.setDuration(900L)
            val scaleY = ObjectAnimator.ofFloat(counterView, "scaleY", 1.0f, 0.5f)
            scaleY.setDuration(900L)
            val set = AnimatorSet()
            set.play(scaleX).with(scaleY).with(fadeOut)
            set.start()
            BindingAdapters.setVisible(countdownView, hasCounter)
            // The timer view and the progress indicator both show remainingTime, and the
            // indicator's max comes from the turn state's totalTime, so 30 out of 60 fills half
            // the indicator.
            TimerProgressBindingAdapter.setTimeLeft(timerView, timeLeft)
            progressIndicator.setProgress(timeLeft)
            TextViewBindingAdapter.setText(remainingCardsView, remainingCards)
        }
        if ((dirty and 49L) != 0L) {
            // One-shot like the countdown-start event: the score fade plays only for an unconsumed event.
            if (finishTurnEvent?.getContentIfNotHandled() == true) {
                ObjectAnimator.ofFloat(scoreView, "alpha", 1.0f, 0.0f).setDuration(1500L).start()
            }
        }
    }

    /**
     * Handles actions coming from the card stack. A hit or a miss is ignored when its card already
     * equals model.currentCard, so a repeated action for the same card plays no second sound and
     * does not update the remaining cards again.
     */
    class UiActionHandler : CardActionHandler {
        var viewModel: GameViewModel? = null
        override fun onAction(action: CardActions) {
            // The handler is given a model in executeBindings() before it is attached to the stack,
            // which is why a non-null model is assumed here.
            val model = viewModel!!
            // Both branches play a sound through the same manager; only a hit also starts the
            // coroutine.
            val soundPlayer = model.soundManager
            if (action is CardActions.HitCard) {
                val card = action.card
                if (card != model.currentCard) {
                    model.currentCard = card
                    soundPlayer.play(R.raw.card_hit_sound)
                    model.updateRemainingCards()
                    // The hit update runs in the view model scope, so it is cancelled with the
                    // view model; updateRemainingCards is called first and does not wait for it.
                    model.viewModelScope.launch {
                        UpdateHitCardCoroutine(model, card).run()
                    }
                }
            } else if (action is CardActions.MissCard) {
                val card = action.card
                if (card != model.currentCard) {
                    model.currentCard = card
                    soundPlayer.play(R.raw.card_fail_sound)
                    // A skip only advances to the next card.
                    model.updateRemainingCards()
                }
            } else if (action == CardActions.FinishTurn.INSTANCE) {
                model.finishTurn()
            }
        }
    }

    companion object {
        /**
         * Lists a view that has an id but no binding expression; skip_text is mapped to slot 13 of
         * the bindings array.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.skip_text, 13)
        }
    }
}
