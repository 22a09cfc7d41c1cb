/*
 * Provides a lazily created coroutine scope for a lifecycle owner, a mapping from integer codes to
 * zzku values, and a lookup that builds a zzip from a locale and reads a zzix from a shared zzjh.
 * The scope getter keeps one scope per lifecycle by publishing it with compare-and-set. The lookup
 * holds a private lock for its whole body, which also guards the creation of the shared field on
 * first use.
 */
@file:JvmName("LifecycleOwnerKt")

package androidx.lifecycle

import androidx.activity.ComponentActivity
import com.google.android.gms.internal.mlkit_language_id.zzip
import com.google.android.gms.internal.mlkit_language_id.zzix
import com.google.android.gms.internal.mlkit_language_id.zzjh
import com.google.android.gms.internal.mlkit_vision_text_common.zzku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@JvmField
var `zza$com$google$android$gms$internal$mlkit_language_id$zzji`: zzjh? = null
private val lock = Any()

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        // The owner must be a ComponentActivity, because the cast throws ClassCastException for
        // any other LifecycleOwner.
        val lifecycle: Lifecycle = (this as ComponentActivity).mLifecycleRegistry
        var previousState: LifecycleCoroutineScopeImpl?
        var newState: LifecycleCoroutineScopeImpl
        // If another thread stores a scope between the get and the compareAndSet, the set fails
        // and the loop re-reads and returns that scope. The discarded newState is never
        // registered.
        do {
            previousState = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (previousState != null) {
                return previousState
            }
            // SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate
            // skips redispatch when the caller is already on the main thread.
            val dispatcher = SupervisorJob() + Dispatchers.Main.immediate
            newState = LifecycleCoroutineScopeImpl(lifecycle, dispatcher)
        } while (
            !lifecycle.mInternalScopeRef.compareAndSet(
                null,
                newState
            )
        )

        // Only the caller whose compareAndSet succeeded reaches register.
        newState.register()
        return newState
    }

/**
 * Codes 1 to 5 map to the five named zzku values, and any other code, such as 0 or 6, yields
 * TYPE_UNKNOWN.
 */
fun zza(i: Int): zzku {
    when (i) {
        1 -> return zzku.LATIN
        2 -> return zzku.LATIN_AND_CHINESE
        3 -> return zzku.LATIN_AND_DEVANAGARI
        4 -> return zzku.LATIN_AND_JAPANESE
        5 -> return zzku.LATIN_AND_KOREAN
    }
    return zzku.TYPE_UNKNOWN
}

fun zzb(locale: String): zzix? {
    synchronized(lock) {
        val enableFirelog: Boolean? = true
        val firelogEventType: Int? = 1
        if (enableFirelog == null || firelogEventType == null) {
            val missing = StringBuilder()
            if (enableFirelog == null) {
                missing.append(" enableFirelog")
            }
            if (firelogEventType == null) {
                missing.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The options carry the locale, true and event type 1.
        val options = zzip(locale, true, firelogEventType)
        // The shared zzjh is created on the first call and then reused. The lock makes this null
        // check and the assignment atomic for concurrent zzb callers.
        if (`zza$com$google$android$gms$internal$mlkit_language_id$zzji` == null) {
            `zza$com$google$android$gms$internal$mlkit_language_id$zzji` = zzjh()
        }
        val nullable: zzix? =
            `zza$com$google$android$gms$internal$mlkit_language_id$zzji`!!.get(options) as zzix?

        return nullable
    }
}
