/*
 * Shows a list of cards as a stack of at most three views, taking cards in list order. Setting
 * cards clears the views and starts filling the stack. Each addView calls addNextCard again, so
 * one call keeps adding until three views are present or the list runs out. Removing a view
 * refills the stack and updates the top card's state. When the stack is left empty, the layout
 * reports FinishTurn to the handler.
 */
package com.talnolin.meltefen.game.feature.game.ui.view

import game.GameCard
import game.ui.CardActionHandler
import game.ui.CardActions
import game.cards.CardStackView
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout

class CardStackLayout(
	context: Context,
	attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
	val stackSwipeDistance: Float =
		context.resources.displayMetrics.widthPixels.toFloat()

	/**
	 * The 8dp step is converted to pixels and truncated to an Int.
	 */
	val cardSpacing = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		8f,
		context.resources.displayMetrics
	).toInt()

	var onUiAction: CardActionHandler? = null

	var cards: List<GameCard> = emptyList()
		set(value) {
			field = value
			removeAllViews()
			cardIndex = 0
			addNextCard()
		}

	private var cardIndex = INITIAL_VIEW_POSITION

	init {
		clipChildren = false
	}

	override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
		super.addView(child, index, params)
		addNextCard()
	}

	override fun removeView(view: View) {
		super.removeView(view)
		addNextCard()
		updateTopCardState()

		// The refill above has already run, so zero children here means the list has no cards
		// left.
		if (childCount == 0) {
			onUiAction?.onAction(CardActions.FinishTurn.INSTANCE)
		}
	}

	fun addNextCard() {
		if (childCount < MAX_CARDS_ON_STACK_VIEW && cardIndex < cards.size) {
			CardStackView(context).also { cardView ->
				cardView.card = cards[cardIndex]
				// addView refills the stack through addNextCard, so advance first
				cardIndex++

				val topIndex = childCount
				// Index 0 places the new view at the bottom, under the cards already shown, so the
				// earliest cards stay on top.
				addView(
					cardView,
					INITIAL_VIEW_POSITION,
					ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
				)

				// topIndex is the child count before this add, so the third card gets 2. Its y
				// offset is 2 × cardSpacing, and its scaleX is 1 − 2/50 = 0.96.
				cardView.animate()
					.x(INITIAL_POSITION_X)
					.y(topIndex * cardSpacing.toFloat())
					.scaleX(1 - topIndex / 50f)
					.setInterpolator(AnticipateOvershootInterpolator())
					.setDuration(PLACING_ANIMATION_DURATION)
			}
		}
	}

	fun updateTopCardState() {
		if (childCount > 0) {
			// The last child is drawn above the others, so it is the top card and gets flip(true).
			with(getChildAt(childCount - 1) as CardStackView) {
				flip(true)
			}

			// With a single child, this range runs from −1 down to 0 and is empty.
			for (i in childCount - 2 downTo VALID_MINIMUM_VIEW_POSITION) {
				with(getChildAt(i) as CardStackView) {
					flip(false)
				}
			}
		}
	}

	private companion object {
		private const val MAX_CARDS_ON_STACK_VIEW = 3
		private const val INITIAL_VIEW_POSITION = 0
		private const val VALID_MINIMUM_VIEW_POSITION = 0
		private const val INITIAL_POSITION_X = 0f
		private const val PLACING_ANIMATION_DURATION = 300L
	}
}
