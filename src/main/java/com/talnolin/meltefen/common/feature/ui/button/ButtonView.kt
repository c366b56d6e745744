package com.talnolin.meltefen.common.feature.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's text button.
 */
class ButtonView(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
