package app.bridge

import app.adapter.ValueHolder
import app.collect.DeckCollector
import app.db.entity.DeckEntity
import app.deck.model.Deck
import app.deck.model.LockState
import app.deck.repository.DeckDao
import app.flow.SuspendSource
import app.source.SourceCollector

import A8.V_2

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.common.internal.p_2
import com.google.android.gms.internal.ads.zzcfz
import com.google.android.gms.internal.ads.zzdff
import com.google.android.gms.internal.ads.zzgcf
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity

import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import k3.C0_2
import k3.F0_2
import k3.F2_2
import k3.W0_2
import k3.b0_2
import k3.m0_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONException
import org.json.JSONObject

/**
 * One adapter implementing many callback interfaces; which methods are valid depends on what
 * target holds, and a call whose target is of another type fails with ClassCastException.
 */
class DispatchAdapter(
    @JvmField val kind: Int,
) : zzgcf<Any?>,
    Continuation<Any?, Any?>,
    O4.b_2,
    P4.b_2,
    Flow<Any?>,
    W3.c_2<Any?>,
    W0_2,
    e.b_2<Any?>,
    zzcfz {

    /**
     * Set by a constructor or by a(); each constructor fixes both kind and the target type its
     * methods cast to.
     */
    @JvmField var target: Any? = null

    override fun a(handler: P4.a_2?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) { }
    }

    override fun zzb(result: Any?) {
        (target as zzdff).zza(result as B2.y_2)
    }

    override fun zza_5(): Any? {
        val context: Context = ((target as ValueHolder).value as V3.h_2).a
        val registry = W3.n_2("AppUpdateListenerRegistry")
        val filter = IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        return V3.e_2(registry, filter, context)
    }

    override fun zza(flag: Boolean, code: Int, message: String?, detail: String?) {
        val c = (target as t2.n_2).c
        c?.zzaa()
    }

    override fun zzj(): b0_2? {
        val o = (target as F0_2).o
        F0_2.d(o)
        return o
    }

    override fun zzl(): C0_2? {
        val p = (target as F0_2).p
        F0_2.d(p)
        return p
    }

    override fun zzd(): b3.a_2? {
        return (target as F0_2).f
    }

    override fun then(task: Task<Any?>): Any? {
        GenericIdpActivity.I
        val uri = (target as Uri).buildUpon()

        if (task.isSuccessful) {
            val result = task.result as G4.a_2
            if (result.a() != null) {
                result.a().toString()
            }
            // The token result is placed in the URI fragment as "fac=..."; on failure the URI is
            // returned unchanged, so callers get a URI either way.
            uri.fragment("fac=" + result.b())
        } else {
            // task.exception is non-null for an unsuccessful task; the !! throws if that ever does
            // not hold.
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        }
        return uri.build()
    }

    override fun zzb(): Z2.c_2? {
        return (target as F0_2).t
    }

    override fun zza(): Context? {
        return (target as F0_2).a
    }

    override fun g(params: Bundle, eventName: String) {
        val callback = target as P4.a_2?
        if (callback != null) {
            try {
                val message = bundleToJsonString(params, eventName)
                // Messages are prefixed with "$A$:" before being passed to the handler set through
                // a().
                callback.a("\$A\$:$message")
            } catch (ignored: JSONException) {
                // An event that cannot be serialized is dropped
            }
        }
    }

    suspend fun queryByName(
        query: String,
    ): Any? {
        val deck = (target as DeckDao).findDeck(query)
        return if (deck != null) V_2.p(deck) else null
    }

    fun getByLocale(
        locale: String,
    ): SuspendSource {
        // Locales are stored upper-cased with Locale.ROOT so the lookup does not depend on the
        // device language, e.g. a Turkish locale upper-casing "i" differently.
        val normalizedLocale = locale.uppercase(Locale.ROOT)
        val flow = (target as DeckDao).observeDeck(normalizedLocale)
        return SuspendSource(flow)
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // The upstream type depends on the kind this adapter was built with
        when (kind) {
            // Kind 4 expects a SuspendSource target; every other kind is assumed to hold a C8.y_2,
            // so collecting from an adapter of another kind fails on the cast.
            4 -> (target as SuspendSource).collect(SourceCollector(collector))
            else -> (target as C8.y_2).collect(DeckCollector(collector))
        }
    }

    suspend fun loadPurchases(): Serializable {
        LockState.FREE
        val decks: Iterable<DeckEntity> = (target as DeckDao).getDeckWithCards()
        // Presizes from the collection size when known; a plain Iterable falls back to a capacity
        // of 10, which only affects growth, not the result.
        val destination = ArrayList<Deck>(if (decks is Collection<*>) decks.size else 10)
        for (entity in decks) {
            destination.add(
                Deck(
                    entity.locale.uppercase(Locale.ROOT),
                    entity.id,
                    entity.name,
                    b8.t_2.a,
                    entity.backgroundColor,
                    entity.textColor,
                    entity.storeBundleId,
                    entity.legacyStoreBundleId,
                    entity.minAppVersion,
                    entity.publishedDate,
                    entity.lastUpdated,
                    entity.lastPlayedDate,
                    entity.availability,
                    entity.level,
                ),
            )
        }
        return destination
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJsonString(
            params: Bundle,
            eventName: String,
        ): String {
            val eventObject = org.json.JSONObject()
            val paramsObject = org.json.JSONObject()

            for (key in params.keySet()) {
                // Values are put as-is; JSONObject.put throws JSONException for non-finite
                // doubles, which g() catches to drop the event.
                paramsObject.put(key, params[key])
            }

            eventObject.put("name", eventName)
            eventObject.put("parameters", paramsObject)

            return eventObject.toString()
        }
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) { }
        var inputStream: FileInputStream? = null
        // Any failure while reading or parsing returns null, so a corrupt cache behaves like a
        // missing one.
        return try {
            val settingsFile = target as File
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) { }
                return null
            }
            inputStream = FileInputStream(settingsFile)
            val jsonObject = JSONObject(Q4.g_2.i(inputStream))
            jsonObject
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            null
        } finally {
            // Runs on every path, including the early return for a missing file, where inputStream
            // is still null.
            Q4.g_2.b(inputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Cards are deleted before the deck so no cards are left referring to a removed deck.
     */
    suspend fun removeByName(
        name: String,
    ) {
        (target as DeckDao).deleteCardsForDeck(name)
        (target as DeckDao).deleteDeck(name)
    }

    constructor() : this(11) {
        // Kind 11 holds a concurrent map, usable from several threads without external locking.
        target = ConcurrentHashMap<Any, Any>()
        AtomicInteger(0)
    }

    constructor(host: F0_2) : this(8) {
        // The host is passed to p_2.i before being stored.
        p_2.i(host)
        target = host
    }

    constructor(dao: DeckDao) : this(12) {
        target = dao
    }

    constructor(fileStore: W4.e_2) : this(6) {
        // Kind 6 reads settings from a fixed file name inside the directory given by fileStore.c.
        target = File(fileStore.c, "com.crashlytics.settings.json")
    }

    fun getStorage(): k3.e_2? = (target as F0_2).m

    fun getCache(): m0_2? {
        val c = (target as F0_2).n
        F0_2.b(c)
        return c
    }

    fun flushSession() {
        val p = (target as F0_2).p
        F0_2.d(p)
        p.s()
    }

    fun getPreferences(): F2_2? {
        val p = (target as F0_2).r
        F0_2.b(p)
        return p
    }

    override fun zza(error: Throwable) {
        (target as zzdff).zzb(error.message)
    }

    override fun c(result: Any?) {
        val activityResult = result as e.a_2
        val activity = target as ProxyBillingActivityV2
        val intent = activityResult.b
        val billingResponse = zze.zzf(intent, "ProxyBillingActivityV2").a
        // The response is sent before finishing; a null receiver C skips it silently.
        activity.C?.send(billingResponse, intent?.extras)

        val resultCode = activityResult.a
        // -1 is Activity.RESULT_OK; any other result code or a non-zero billing response is
        // logged, but the result is always forwarded and the activity finished.
        if (resultCode != -1 || billingResponse != 0) {
            zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $billingResponse")
        }
        activity.finish()
    }
}
