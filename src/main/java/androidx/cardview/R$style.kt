package androidx.cardview

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.google.android.gms.internal.ads.zzfip
import com.google.android.gms.internal.ads.zzyz
import com.google.android.gms.internal.mlkit_vision_text_common.zzce
import com.google.android.material.resources.MaterialAttributes
import java.util.concurrent.TimeUnit

open class `R$style` {
    companion object {
        @JvmStatic
        fun getColor(view: View, attributeResId: Int): Int {
            // Throws when the attribute is unresolved. The view's class name is included in the
            // error.
            return MaterialAttributes.resolveOrThrow(
                view.context,
                attributeResId,
                view.javaClass.canonicalName
            )
        }

        /**
         * Composite 2 colors layers
         *
         * @param backgroundColor      BackgroundColor.
         * @param foregroundColor      ForegroundColor to composite.
         * @param foregroundColorAlpha ForegroundColor alpha ratio from 0.0f to 1.0f.
         * @return composite color.
         */
        @JvmStatic
        fun layer(
            @ColorInt backgroundColor: Int, @ColorInt foregroundColor: Int, foregroundColorAlpha: Float
        ): Int {
            // The layer's own alpha is scaled. For example, alpha 200 at 0.5f gives 100.
            val alphaMod = Math.round(Color.alpha(foregroundColor) * foregroundColorAlpha)
            val modifiedForeground = ColorUtils.setAlphaComponent(foregroundColor, alphaMod)
            return ColorUtils.compositeColors(modifiedForeground, backgroundColor)
        }

        /**
         * Returns the sum of the hash codes of the elements of [set], counting null as 0.
         */
        @JvmStatic
        fun zza(set: Set<*>): Int {
            var result = 0
            for (element: Any? in set) {
                // Null counts as 0, matching the Set.hashCode contract, so equal sets give equal
                // sums.
                result += if (element != null) element.hashCode() else 0
            }
            return result
        }

        /**
         * Removes every element of [collection] from [self]; returns true if [self] changed.
         */
        @JvmStatic
        fun zzb(
            self: MutableSet<*>,
            collection: Collection<*>
        ): Boolean {
            val params: Collection<*> = collection
            // A zzce argument is replaced by its zza() before the size check.
            val collection: Collection<*> = if (params is zzce<*>) params.zza() else params
            // When the other collection is a Set larger than self, scanning self costs one lookup
            // per element of self rather than one remove per element of the collection. For
            // example, with 3 in self and 1000 in the set, that is 3 lookups instead of 1000
            // removes.
            return if (collection is Set<*> && collection.size > self.size) {
                val iterator: MutableIterator<*> = self.iterator()
                var result = false
                while (iterator.hasNext()) {
                    if (collection.contains(iterator.next())) {
                        iterator.remove()
                        result = true
                    }
                }
                result
            } else {
                zzc(self, collection.iterator())
            }
        }

        /**
         * Removes from [self] each element returned by [iterator]; returns true if [self] changed.
         */
        @JvmStatic
        fun zzc(self: MutableSet<*>, iterator: Iterator<*>): Boolean {
            @Suppress("UNCHECKED_CAST")
            val target = self as MutableSet<Any?>
            var result = false
            while (iterator.hasNext()) {
                // Non-short-circuit `or` keeps calling remove after the first success, so every
                // element of the iterator is removed.
                result = result or target.remove(iterator.next())
            }
            return result
        }

        @JvmStatic
        fun getColor(context: Context, attributeResId: Int, defaultValue: Int): Int {
            // With the attribute absent from the theme, resolve returns null and the default is
            // used.
            val value: TypedValue? = MaterialAttributes.resolve(context, attributeResId)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        /**
         * Waits up to five seconds for a result; falls back to [zzfip.zzc] when none arrives.
         */
        @JvmStatic
        fun zza(context: Context, first: String, second: String): zzyz {
            val request = zzfip(context, first, second)
            var result: zzyz? = null
            try {
                // A timeout and an interruption both leave result null, so the fallback is
                // returned.
                result = request.zzd.poll(5000L, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
            }
            return result ?: zzfip.zzc()
        }
    }
}
