/*
 * Shows one card of a stack that the user drags by touch and that leaves the stack with an
 * animated swipe. On the top card, touch moves and tilts the card; on release, the card's centre
 * is checked against two thresholds. Left of the left threshold it swipes left and sends a miss
 * action to the parent CardStackLayout, right of the right threshold it swipes right and sends a
 * hit action, and otherwise it springs back. A swipe animates the card off screen with this view
 * as listener, and onAnimationEnd then removes the view from its parent. flip switches between the
 * front and back faces taken from the inflated binding.
 */
package game.cards

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.CardBinding
import com.talnolin.meltefen.R
import com.talnolin.meltefen.game.feature.game.ui.view.CardStackLayout
import game.GameCard
import game.ui.CardActions

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    View.OnTouchListener, Animator.AnimatorListener {

    /**
     * Set in init by inflating the layout into this view; cardFront and cardBack read their roots
     * from it.
     */
    lateinit var binding: CardBinding

    private val cardFront: View
        get() {
            return binding.front.root
        }


    /**
     * Recorded on ACTION_DOWN; every ACTION_MOVE measures its deltas from these.
     */
    var downX = 0f
    var downY = 0f
    var currentX = 0f
    var deltaX = 0f
    var deltaY = 0f
    var rightThreshold = 0f
    var leftThreshold = 0f
    var swipeDistance = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget__card_stack_view, this, true)
        // A card is swiped when its centre passes a quarter of the screen width either way.
        swipeDistance = resources.displayMetrics.widthPixels
        // On a 1080 px wide screen, leftThreshold is 270 and rightThreshold is 810, and onTouch
        // compares the card's centre x with them.
        leftThreshold = swipeDistance / 4f
        rightThreshold = swipeDistance * 3 / 4f
        setOnTouchListener(this)
    }

    var card: GameCard? = null
        set(value) {
            field = value
            binding.title = value?.name
            binding.color = value?.backgroundColor
        }

    /**
     * Moves the given view to x = width and y = 0 over 300 ms with this view as listener, so this
     * view is removed when the animation ends.
     */
    fun animateOut(cardView: CardStackView, width: Int) {
        cardView.animate()
            .x(width.toFloat())
            .y(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)
            .setListener(this)
    }

    fun swipeLeft() {
        // The action is only reported when a card is set and the parent is a CardStackLayout, but
        // the stack and exit animations run either way.
        if (card != null) {
            val parent = parent
            if (parent is CardStackLayout) {
                parent.onUiAction?.onAction(
                    CardActions.MissCard(
                        card!!
                    )
                )
            }
        }

        moveStackCards(-swipeDistance.toFloat())
        // Twice the screen width leaves room for the card to end fully off screen.
        animateOut(this, -(swipeDistance * 2))
    }

    fun swipeRight() {
        if (card != null) {
            val parent = parent

            if (parent is CardStackLayout) {
                parent.onUiAction?.onAction(
                    CardActions.HitCard(card!!)
                )
            }
        }

        moveStackCards(swipeDistance.toFloat())
        animateOut(this, swipeDistance * 2)
    }


    // Re-lays out the cards below the top one once the top card has been swiped the full distance.
    private fun moveStackCards(dX: Float) {
        val parent: ViewParent = parent

        var i: Int
        var belowTopIndex: Int

        if (parent is CardStackLayout) {
            // The top card is the last child, so the loop starts just below it and runs down to
            // index 0.
            belowTopIndex = parent.childCount - 2
            i = belowTopIndex
            while (-1 < i) {
                val stackCard = parent.getChildAt(i) as CardStackView?
                if (stackCard != null && Math.abs(dX) == parent.stackSwipeDistance) {
                    // The card directly below the top gets offset 0; a card with offset 2 moves to
                    // y = 2 × cardSpacing with scaleX 0.96.
                    val offset = belowTopIndex - i
                    stackCard.animate()
                        .x(0f)
                        .y((parent.cardSpacing * offset).toFloat())
                        .scaleX(1 - offset / 50.0f)
                        .rotation(0f)
                        .setInterpolator(AnticipateOvershootInterpolator())
                        .setDuration(300)
                }
                i--
            }
        }
    }

    private val cardBack: View
        get() {
            return binding.back.root
        }

    fun flip(faceUp: Boolean) {
        if (faceUp) {
            // The animated flip runs only while the back is still at least partly visible.
            if (cardBack.alpha > 0) {
                val showFront = AnimatorInflater.loadAnimator(context, R.animator.anim_flip_front) as AnimatorSet

                showFront.setTarget(cardFront)

                val showBack = AnimatorInflater.loadAnimator(context, R.animator.anim_flip_back) as AnimatorSet

                showBack.setTarget(cardBack)

                val density = context.resources.displayMetrics.density
                // A larger camera distance keeps the 3D rotation from distorting the faces, and
                // scaling it by density gives the same look on every screen density.
                val cameraDistance = 8000 * density

                cardBack.cameraDistance = cameraDistance
                cardFront.cameraDistance = cameraDistance
                showBack.start()
                showFront.start()
            }
        } else {
            // Showing the back happens at once through alpha, with no animation.
            if (cardBack.alpha < 1) {
                cardBack.alpha = 1f
                cardFront.alpha = 0f
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Runs when the swipe-out animation ends and takes the card out of the stack; the parent
        // is cast to ViewGroup.
        this.parent?.let { (it as ViewGroup).removeView(this) }
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnTouchListener(null)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Assumes that the parent is a CardStackLayout and that its last child is a CardStackView;
        // any other case fails the cast.
        val cardStackLayout = view.parent as CardStackLayout
        val topCard = cardStackLayout.getChildAt(cardStackLayout.childCount - 1) as CardStackView

        // Only the top card takes the drag gesture; every other card falls back to onTouchEvent.
        if (topCard == view) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.downX = motionEvent.x
                    downY = motionEvent.y
                    view.clearAnimation()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    currentX = motionEvent.x
                    val currentY = motionEvent.y
                    deltaX = currentX - downX
                    deltaY = currentY - downY

                    val cardView = view as CardStackView
                    // The stack below only moves when this new x equals the parent's
                    // stackSwipeDistance.
                    moveStackCards(cardView.x + deltaX)
                    // Touch x and y are relative to this view, so moving the view by the delta
                    // keeps the grab point under the finger without resetting downX and downY.
                    cardView.x = cardView.x + deltaX
                    cardView.y = cardView.y + deltaY
                    // The tilt grows with x: at x = 540 on a 1080 px screen it is 10 degrees.
                    val rotation = cardView.x * 20f / swipeDistance
                    // Grabbing the upper half tilts the card the opposite way from grabbing the
                    // lower half.
                    if (this.downY < view.height / 2) {
                        view.rotation = -rotation
                    } else {
                        view.rotation = rotation
                    }
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // The card's centre is x plus half its width, using integer division.
                    if (view.x + view.width / 2 < leftThreshold) {
                        swipeLeft()
                    } else if (view.x + view.width / 2 > rightThreshold) {
                        swipeRight()
                    } else {
                        // Returns the card to rest with a 300 ms overshoot.
                        moveStackCards(0f)
                        view.animate()
                            .x(0f)
                            .y(0f)
                            .rotation(0f)
                            .setInterpolator(OvershootInterpolator())
                            .setDuration(300)
                    }
                    return true
                }

                else -> return onTouchEvent(motionEvent)
            }
        } else {
            return onTouchEvent(motionEvent)
        }
    }
}
