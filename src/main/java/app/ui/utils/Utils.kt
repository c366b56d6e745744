package app.ui.utils

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.n_2
import androidx.lifecycle.o_2
import androidx.lifecycle.s_2
import app.buffer.BufferSource
import app.common.ValidationException
import app.context.TaskContext
import app.data.query.MapFactory
import app.database.Database
import app.databinding.ImageTextBinding
import app.dispatch.CoroutineLauncher
import app.dispatch.DispatcherBase
import app.dispatch.RemoteConfigSource
import app.dispatch.main.MainDispatcherHolder
import app.io.PooledBuffer
import app.pool.BufferPool
import app.provider.ValueProvider
import app.shape.CutCornerTreatment
import app.shape.ElevatedShapeDrawable
import app.shape.GameLobbyViewModel
import app.shape.core.CornerTreatment
import app.ui.snackbar.SnackBarData
import app.ui.view.Views
import app.util.MessageFormatter
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzoe
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpo
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Nulls sort before any value. Two nulls, or the same instance, compare equal without calling
 * compareTo.
 */
fun <T : Comparable<T>> T?.compareNullable(other: T?): Int = when {
    this === other -> 0
    this == null -> -1
    other == null -> 1
    else -> compareTo(other)
}

fun hasInputType(editText: EditText): Boolean {
    return editText.inputType != InputType.TYPE_NULL
}

/**
 * Every value except 1, including negatives, yields GameLobbyViewModel.
 */
fun createStrategy(selectionInterpretation: Int): CornerTreatment =
    when (selectionInterpretation) {
        0 -> GameLobbyViewModel()
        1 -> CutCornerTreatment()
        else -> GameLobbyViewModel()
    }

fun showSnackbar(
    view: ViewGroup,
    data: SnackBarData
) {
    val binding = ImageTextBinding.inflate(
        Views.layoutInflater(view),
        null,
        false
    )

    val duration = data.duration

    // The text is empty because the inflated binding shows the text and icon.
    val snackBar = Snackbar.make(view, "", duration)
    val snackbarLayout = snackBar.view as ViewGroup

    snackbarLayout.addView(binding.root)
    // remove the snackbar's own background
    snackbarLayout.background = null

    binding.textRes = data.textRes
    binding.iconRes = data.iconRes
    binding.backgroundRes = data.backgroundRes

    snackBar.show()
}

fun setParentAbsoluteElevation(view: View, drawable: ElevatedShapeDrawable) {
    val overlayProvider = drawable.drawableState.elevationOverlayProvider
    if (overlayProvider != null && overlayProvider.elevationOverlayEnabled) {
        var parent = view.parent
        var elevation = 0.0f
        // sum up the elevation of all ancestor views
        while (parent is View) {
            elevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        val state = drawable.drawableState
        // Call updateZ only when the summed ancestor elevation actually changed.
        if (state.parentAbsoluteElevation != elevation) {
            state.parentAbsoluteElevation = elevation
            drawable.updateZ()
        }
    }
}

fun checkRadix(radix: Int) {
    // 36 is ten digits plus the 26 letters.
    require(radix in 2..36) { "radix ${radix} was not in valid range ${2..36}" }
}

fun getQueryDispatcher(database: Database): DispatcherBase {
    // The first call creates the dispatcher from queryExecutor and caches it in backingFieldMap;
    // later calls reuse it.
    val backingFieldMap = database.backingFieldMap
    var dispatcher = backingFieldMap["QueryDispatcher"]
    if (dispatcher == null) {
        dispatcher = CoroutineLauncher.fromExecutor(database.queryExecutor)
        backingFieldMap["QueryDispatcher"] = dispatcher
    }
    return dispatcher as DispatcherBase
}

fun getTransactionDispatcher(database: Database): DispatcherBase {
    // Cached the same way as the query dispatcher, but built on transactionExecutor under its own
    // key.
    val backingFieldMap = database.backingFieldMap
    var dispatcher = backingFieldMap["TransactionDispatcher"]
    if (dispatcher == null) {
        dispatcher = CoroutineLauncher.fromExecutor(database.transactionExecutor)
        backingFieldMap["TransactionDispatcher"] = dispatcher
    }
    return dispatcher as DispatcherBase
}

/**
 * Only the two checked reflection exceptions are wrapped; any other exception propagates as
 * thrown.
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

/**
 * Joins characters alternately, starting with a; a must be as long as b or one longer. For
 * example, "ace" and "bd" give "abcde".
 */
fun interleave(a: String, b: String): String {
    require(a.length - b.length in 0..1) { "Invalid input received" }

    return buildString(a.length + b.length) {
        for (i in a.indices) {
            append(a[i])
            if (b.length > i) append(b[i])
        }
    }
}

fun getCoroutineScope(owner: s_2): o_2 {
    val lifecycle = owner.w()
    while (true) {
        val scopeRef = lifecycle.a
        val current = scopeRef.get() as o_2?
        if (current != null) return current

        val context = TaskContext.Defaults.INSTANCE.plus(
            RemoteConfigSource.create(),
            MainDispatcherHolder.dispatcher.immediate()
        )
        // Keep the CAS retry below: another thread may store a scope first, and this loop must
        // then return that stored scope.
        val newScope = o_2(lifecycle, context)
        // keep trying to store the new scope as long as no other one was stored
        do {
            if (scopeRef.compareAndSet(null, newScope)) {
                CoroutineLauncher.launch(newScope, MainDispatcherHolder.dispatcher.immediate(), null, n_2(newScope, null), 2)
                return newScope
            }
        } while (scopeRef.get() == null)
    }
}

fun getFirebaseMessaging(): FirebaseMessaging {
    // Locks on the FirebaseMessaging class so concurrent first calls serialize.
    val instance = synchronized(FirebaseMessaging::class.java) {
        FirebaseMessaging.getInstance(FirebaseApp.getInstance())
    }
    return instance
}

fun checkCondition(proto: Any?, clazz: String, shared: Boolean) {
    if (!shared) throw ValidationException(MessageFormatter.format(clazz, proto))
}

/**
 * Only the first size entries are checked. A size larger than the array throws on indexing
 * instead.
 */
fun requireNonNullElements(size: Int, arr: Array<Any?>) {
    var k = 0
    while (k < size) {
        if (arr[k] == null) throw NullPointerException("at index $k")
        k++
    }
}

class Utils(
    val kind: Int
) : ValueProvider<Any>, MapFactory<Any, Any>, BufferSource {

    override fun newMap(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun provide(): Any {
        // Any kind outside 12..24 falls through to zzow.
        return when (kind) {
            12 -> zzpn.zzj()
            13 -> zzpt.zzb()
            14 -> zzng.zzaj().toInt()
            15 -> zznm.zzb()
            16 -> zzng.zzau()
            17 -> zzng.zzad()
            18 -> zzng.zzap()
            19 -> zzng.zzw()
            20 -> zzng.zzi().toInt()
            21 -> zzng.zzat()
            22 -> zzng.zzbe()
            23 -> zzoe.zzd()
            24 -> zzpo.zzb()
            else -> zzow.zzb()
        }
    }

    fun createBuffer(minSize: Int): PooledBuffer {
        // Capacity is minSize clamped to 4096..1048576, e.g. 100 gives 4096, 10000 stays 10000,
        // 2000000 gives 1048576.
        val remoteCap = 4096.coerceAtLeast(minSize)
        val capacity = (1048576).coerceAtMost(remoteCap)

        return PooledBuffer(BufferPool(), capacity)
    }
}
