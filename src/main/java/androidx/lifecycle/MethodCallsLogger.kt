/*
 * Wraps one untyped field, mCalledMethods, whose real type is set by the chosen constructor, and
 * each method casts it to the type it needs. The event bookkeeping methods need a HashMap of
 * AccessTokenAppIdPair to SessionEventsState, zza with timing options needs a zzyb, element
 * conversion needs a Matrix or null, and the failure callback needs a zzv. The constructor
 * therefore decides which methods can be used. The map methods synchronize on the instance, and
 * addPersistedEvents merges persisted events into per-key states that getSessionEventsState
 * creates on demand.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.AttributionIdentifiers
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.nonagon.signalgeneration.zzah
import com.google.android.gms.ads.nonagon.signalgeneration.zzv
import com.google.android.gms.internal.ads.zzays
import com.google.android.gms.internal.ads.zzcar
import com.google.android.gms.internal.ads.zzcge
import com.google.android.gms.internal.ads.zzfrz
import com.google.android.gms.internal.mlkit_translate.zzuu
import com.google.android.gms.internal.mlkit_translate.zzwh
import com.google.android.gms.internal.mlkit_translate.zzxm
import com.google.android.gms.internal.mlkit_translate.zzxs
import com.google.android.gms.internal.mlkit_translate.zzyb
import com.google.android.gms.internal.mlkit_translate.zzym
import com.google.android.gms.internal.mlkit_translate.zzyp
import com.google.android.gms.internal.mlkit_vision_text_common.zzab
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.mlkit.common.sdkinternal.zzh
import com.google.mlkit.vision.text.Text

@Suppress("UNCHECKED_CAST")
open class MethodCallsLogger : zzfrz<Any?>, zzu<Any?, Any?> {
    @JvmField
    var mCalledMethods: Any? = null

    constructor(mCalledMethods: Matrix) {
        this.mCalledMethods = mCalledMethods
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        // A null argument does nothing.
        if (persistedEvents == null) {
            return
        }
        for (accessTokenAppId in persistedEvents.keySet()) {
            // A key with no state is skipped, because no attribution identifiers were available,
            // so its persisted events are not added.
            val sessionEventsState = getSessionEventsState(accessTokenAppId) ?: continue
            val persistedAppEvents = persistedEvents[accessTokenAppId]
            // checkNotNull throws IllegalStateException if a key listed by keySet has no event
            // list.
            checkNotNull(persistedAppEvents)
            for (event in persistedAppEvents) {
                sessionEventsState.addEvent(event)
            }
        }
    }

    @Synchronized
    operator fun get(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? =
        (mCalledMethods as HashMap<AccessTokenAppIdPair, SessionEventsState>)[accessTokenAppIdPair]

    val eventCount: Int
         /**
          * Sums accumulatedEventCount over every stored state, so an empty map gives 0.
          */
         @Synchronized get() {
            var count = 0

            for (sessionEventsState in (mCalledMethods as HashMap<AccessTokenAppIdPair, SessionEventsState>).values) {
                count += sessionEventsState.accumulatedEventCount
            }

            return count
        }

    @Synchronized
    fun getSessionEventsState(accessTokenAppId: AccessTokenAppIdPair): SessionEventsState? {
        val stateMap = mCalledMethods as HashMap<AccessTokenAppIdPair, SessionEventsState>
        var eventsState = stateMap[accessTokenAppId]
        // On a miss, a new state is built from the application context's attribution identifiers
        // and the anonymous device GUID. If the identifiers are null, the method returns null and
        // stores nothing.
        if (eventsState == null) {
            val context: Context = FacebookSdk.getApplicationContext()
            val attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            eventsState =
                if (attributionIdentifiers != null) SessionEventsState(
                    attributionIdentifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context)
                )
                else return null
        }
        // On a hit this re-puts the same state. On a miss it caches the new state so that later
        // get and eventCount calls see it.
        stateMap[accessTokenAppId] = eventsState
        return eventsState
    }


    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair> =
        (mCalledMethods as HashMap<AccessTokenAppIdPair, SessionEventsState>).keys

    /**
     * Builds a zzyp event holding timing data from options and runs a zzays built from the zzyb
     * logger, the wrapped event and the request on zzh.INSTANCE.
     */
    fun zza(request: zzuu, options: zzxm) {
        val logger = mCalledMethods as zzyb
        val event = zzyp(2)
        val startTime = options.zzb
        // Start and end must both be set, and a zero in either one throws IllegalStateException
        // before any record is built.
        if (startTime == 0L) {
            throw IllegalStateException()
        }
        val endTime = options.zzc
        if (endTime == 0L) {
            throw IllegalStateException()
        }
        val timing = zzxs(1)
        // The mask clears the sign bit. For example, start 100 and end 350 give 250, while start
        // 100 and end 90 give Long.MAX_VALUE minus 9.
        timing.zza = (endTime - startTime) and Long.MAX_VALUE
        timing.zzd = options.zzd.zzg()
        timing.zzc = options.zze.zzg()
        timing.zzb = options.zzf.zzg()
        val errorCode = options.zzg
        // An error code of 0 leaves zze unset on the timing record.
        if (errorCode != 0) {
            timing.zze = errorCode
        }
        event.zzc = zzwh(timing)
        val task = com.google.ads.mediation.customevent.zza(event)
        zzh.INSTANCE.execute(zzays(logger, task, request))
    }

    override fun zzb(nalTypeValues: Any?) {
        nalTypeValues as zzah?
        zze.zzd("Initialized webview successfully for SDKCore.")
    }

    constructor(signalGenerator: zzv) {
        mCalledMethods = signalGenerator
    }

    constructor(mCalledMethods: zzyb) {
        this.mCalledMethods = mCalledMethods
    }

    constructor(variant: Int) {
        // Variant 4 leaves the field null, and 5 stores zzym.zza of the given key. Any other
        // value, such as 0, creates the empty HashMap that the event bookkeeping methods cast to.
        when (variant) {
            4 -> {
                // leaves mCalledMethods unset
            }
            5 -> mCalledMethods = zzym.zza("shared-installation-id")
            else -> mCalledMethods = HashMap<AccessTokenAppIdPair, SessionEventsState>()
        }
    }

    /**
     * Converts a zzr into a Text.Element. Corner points come from ViewModelKt.zzb applied to zzb,
     * and the second argument is ViewModelKt.zza of those points. The text falls back to an empty
     * string and the language to "und" when zzab.zzb returns true for them, and the stored Matrix
     * is passed as is, possibly null.
     */
    override fun zza(`object`: Any?): Any {
        val matrix = mCalledMethods as Matrix?
        val source: zzr = `object` as zzr
        val cornerPoints: List<Point> = ViewModelKt.zzb(source.zzb)
        return Text.Element(
            if (zzab.zzb(source.zzd)) "" else source.zzd,
            ViewModelKt.zza(cornerPoints),
            cornerPoints,
            if (zzab.zzb(source.zzf)) "und" else source.zzf,
            matrix
        )
    }

    /**
     * Reports the throwable under the name
     * SignalGeneratorImpl.initializeWebViewForSignalCollection. It then passes the stored zzv, the
     * keys sgf and sgf_reason and the throwable's message to zzv.zzy, and finally calls
     * zze.zzm(6).
     */
    override fun zza(nalTypeValues: Throwable) {
        val appState: zzcge = zzt.zza.zzh
        zzcar.zzb(appState.zze_2, appState.zzf)
            .zzd(nalTypeValues, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        zzv.zzy(mCalledMethods as zzv?, "sgf", "sgf_reason", nalTypeValues.message)
        zze.zzm(6)
    }
}
