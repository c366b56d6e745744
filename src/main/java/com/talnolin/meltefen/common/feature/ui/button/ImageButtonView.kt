package com.talnolin.meltefen.common.feature.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Icon button that shrinks while pressed, around a horizontal pivot given as a fraction of its
 * width.
 */
class ImageButtonView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var touchPivotX = 0.5f

    fun setPivotXTouchAnimation(pivot: Float) {
        touchPivotX = pivot
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Recomputed on each press because width is 0 before layout. For example, width 200 at 0.5
        // gives pivotX 100.
        pivotX = width * touchPivotX
        val scale = if (pressed) 0.9f else 1f
        // Shrinks to 90% over 100 ms. Release animates back to full size.
        animate().scaleX(scale).scaleY(scale).setDuration(100)
    }
}
