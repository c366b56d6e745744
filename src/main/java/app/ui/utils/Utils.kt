/*
 * Gathers small standalone helpers for comparison, views, snackbars, validation, Room coroutine
 * dispatchers, reflection and strings. Each function works on its arguments alone, except the two
 * dispatcher getters, which keep state in the database's backingFieldMap. They create a dispatcher
 * on first call and return the stored one after that.
 */
package app.ui.utils

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.room.RoomDatabase
import app.databinding.ImageTextBinding
import app.ui.snackbar.MelteFenSnackBarData
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Nulls sort first, and the same reference or two nulls give 0 without calling compareTo; for
 * example null.compareNullable(5) is -1 and 5.compareNullable(null) is 1.
 */
fun <T : Comparable<T>> T?.compareNullable(other: T?): Int = when {
    this === other -> 0
    this == null -> -1
    other == null -> 1
    else -> compareTo(other)
}

/**
 * Any input type other than TYPE_NULL counts, including flag combinations.
 */
fun hasInputType(editText: EditText): Boolean {
    return editText.inputType != InputType.TYPE_NULL
}

/**
 * Every value except 1, including negatives, yields RoundedCornerTreatment.
 */
fun createCornerTreatment(cornerFamily: Int): CornerTreatment =
    when (cornerFamily) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }

fun showSnackbar(
    view: ViewGroup,
    data: MelteFenSnackBarData
) {
    // Inflated without a parent because it is added below as a child of the snackbar's own layout.
    val binding = ImageTextBinding.inflate(
        LayoutInflater.from(view.context),
        null,
        false
    )

    val duration = data.duration

    // The text is empty because the inflated layout shows the message.
    val snackBar = Snackbar.make(view, "", duration)
    val snackbarLayout = snackBar.view as ViewGroup

    snackbarLayout.addView(binding.root)
    // remove the snackbar's own background
    snackbarLayout.background = null

    // These binding variables drive the text, icon and background of the inflated layout.
    binding.textRes = data.textRes
    binding.iconRes = data.iconRes
    binding.backgroundRes = data.backgroundRes

    snackBar.show()
}

fun checkRadix(radix: Int) {
    // A radix of 1 or 37 throws IllegalArgumentException.
    require(radix in 2..36) { "radix ${radix} was not in valid range ${2..36}" }
}

fun getQueryDispatcher(database: RoomDatabase): CoroutineDispatcher {
    val backingFieldMap = database.backingFieldMap
    // Each database gets one dispatcher under this key, and later calls return the stored one.
    var dispatcher = backingFieldMap["QueryDispatcher"]
    if (dispatcher == null) {
        dispatcher = database.queryExecutor.asCoroutineDispatcher()
        backingFieldMap["QueryDispatcher"] = dispatcher
    }
    return dispatcher as CoroutineDispatcher
}

fun getTransactionDispatcher(database: RoomDatabase): CoroutineDispatcher {
    val backingFieldMap = database.backingFieldMap
    // Wraps the transaction executor under its own key, so it stays separate from the query
    // dispatcher.
    var dispatcher = backingFieldMap["TransactionDispatcher"]
    if (dispatcher == null) {
        dispatcher = database.transactionExecutor.asCoroutineDispatcher()
        backingFieldMap["TransactionDispatcher"] = dispatcher
    }
    return dispatcher as CoroutineDispatcher
}

/**
 * Both reflection failures become a RuntimeException that wraps the original, and other exceptions
 * propagate unchanged.
 */
fun invokeMethod(method: Method, target: Any?, vararg args: Any?): Any? {
    try {
        return method.invoke(target, *args)
    } catch (e: IllegalAccessException) {
        throw RuntimeException(e)
    } catch (e: InvocationTargetException) {
        throw RuntimeException(e)
    }
}

fun interleave(a: String, b: String): String {
    // a must be as long as b or one longer; for example "ace" and "bd" give "abcde".
    require(a.length - b.length in 0..1) { "Invalid input received" }

    return buildString(a.length + b.length) {
        for (i in a.indices) {
            append(a[i])
            // This skips b on the final index when a is one longer.
            if (b.length > i) append(b[i])
        }
    }
}

/**
 * Only the first size slots are checked, so a size of 0 or less checks nothing.
 */
fun requireNonNullElements(size: Int, arr: Array<Any?>) {
    var k = 0
    while (k < size) {
        if (arr[k] == null) throw NullPointerException("at index $k")
        k++
    }
}
