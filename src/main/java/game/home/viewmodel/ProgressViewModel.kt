/*
 * Builds the rules pages once at creation and keeps the selected page index for the pager,
 * starting at 0.
 */
package game.home.viewmodel

import app.adapter.ValueHolder
import app.ui.base.BaseViewModel
import com.talnolin.meltefen.R
import kotlinx.coroutines.flow.MutableStateFlow

/** Rules pages (title to text); the arrows move currentPage. */
class ProgressViewModel(resources: ValueHolder) : BaseViewModel() {
    /**
     * PageChangeCallback writes this on each swipe.
     */
    @JvmField
    val currentPage = MutableStateFlow(0)

    /**
     * Each title is formatted with its own page index: 0 for the rules title, then 1, 2 and 3 for
     * the three round pages. The text strings are used unformatted.
     */
    @JvmField
    val items = listOf(
        R.string.rules_title to R.string.rules_text,
        R.string.round_number to R.string.remaining_rounds_description_first,
        R.string.round_number to R.string.remaining_rounds_description_second,
        R.string.round_number to R.string.remaining_rounds_description_third
    ).mapIndexed { page, (title, text) ->
        resources.getFormattedString(title, page) to resources.getStringResource(text)
    }
}
