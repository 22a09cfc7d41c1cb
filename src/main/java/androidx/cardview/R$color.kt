/*
 * Static helpers for linear membership tests on int and object arrays, a network availability
 * check through the app's ConnectivityManager, and a list mapping step that passes the list and
 * function to zzbs or zzbu depending on the list type.
 */
package androidx.cardview

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.common.internal.Objects
import com.google.android.gms.internal.mlkit_vision_text_common.zzbs
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.talrorex.smart.free.App
import java.util.RandomAccess

object `R$color` {
    @JvmStatic
    fun contains(arr: IntArray, targetValue: Int): Boolean {
        // This is a linear scan that stops at the first match, so an empty array returns false.
        for (s in arr) {
            if (s == targetValue) return true
        }
        return false
    }

    @JvmStatic
    fun hasAvailableNetwork(): Boolean {
        val connectivityManager =
            App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and comparing with true turns that
        // null into false.
        return connectivityManager.activeNetworkInfo?.isAvailable == true
    }

    /**
     * Returns true if [array] holds an element equal to [element], compared with [Objects.equal].
     * A null array contains nothing.
     */
    @JvmStatic
    fun <T> contains(array: Array<T>?, element: T): Boolean {
        if (array == null) return false
        for (item in array) {
            if (Objects.equal(item, element)) return true
        }
        return false
    }

    @JvmStatic
    fun <F, T> zza(
        fromList: List<F>,
        function: zzu<in F, out T>
    ): List<T> {
        // Lists that implement RandomAccess go to zzbs and all others go to zzbu, with the same
        // arguments either way.
        return if (fromList is RandomAccess) {
            zzbs(fromList, function)
        } else {
            zzbu(fromList, function)
        }
    }
}
