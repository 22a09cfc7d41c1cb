/*
 * Static helpers with no shared state and no required call order. Two of them test whether a
 * clamped span of a 0/1 byte grid has no cell equal to 1. A third scores runs of five or more
 * equal cells along rows or columns. The last returns the default FirebaseApp, creating it when
 * needed.
 */
package androidx.tracing

import android.content.Context

import androidx.collection.SimpleArrayMap

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.internal.ArrayQueue

object TraceApi18Impl {

    /**
     * Only the row range is clamped, to 0 until matrix.size, and col is used as given. Example:
     * fromY -3 and toY 100 on 21 rows scans rows 0 to 20.
     */
    @JvmStatic
    fun isWhiteVertical(matrix: Array<ByteArray>, col: Int, fromY: Int, toY: Int): Boolean {
        var from = fromY
        var to = toY
        from = Math.max(from, 0)
        to = Math.min(to, matrix.size)
        for (y in from until to) {
            if (matrix[y][col].toInt() == 1) {
                return false
            }
        }
        return true
    }

    /**
     * Same test along one row. An inverted range, such as fromX 8 and toX 3, runs no loop and
     * returns true.
     */
    @JvmStatic
    fun isWhiteHorizontal(rowArray: ByteArray, fromX: Int, toX: Int): Boolean {
        var from = fromX
        var to = toX
        from = Math.max(from, 0)
        to = Math.min(to, rowArray.size)
        for (x in from until to) {
            if (rowArray[x].toInt() == 1) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun applyMaskPenaltyRule1Internal(matrix: ArrayQueue<*>, isHorizontal: Boolean): Int {
        // The sizes come from the queue's tail and head. A horizontal pass walks tail rows of head
        // cells each, and a vertical pass swaps the two.
        val iLimit = if (isHorizontal) matrix.tail else matrix.head
        val jLimit = if (isHorizontal) matrix.head else matrix.tail
        val array = matrix.elements as Array<ByteArray>
        var penalty = 0
        for (i in 0 until iLimit) {
            var numSameBitCells = 0
            var prevBit = -1
            for (j in 0 until jLimit) {
                val bit = if (isHorizontal) array[i][j].toInt() else array[j][i].toInt()
                if (bit == prevBit) {
                    numSameBitCells++
                } else {
                    // Runs of five or more equal cells add 3 plus the excess length.
                    if (numSameBitCells >= 5) {
                        penalty += 3 + (numSameBitCells - 5)
                    }
                    numSameBitCells = 1  // Include the cell itself.
                    prevBit = bit
                }
            }
            // This scores a run that reaches the end of the line, which the else branch never
            // sees. Example: a row ending in six 1s adds 3 + 1 = 4 here.
            if (numSameBitCells >= 5) {
                penalty += 3 + (numSameBitCells - 5)
            }
        }
        return penalty
    }

    @JvmStatic
    fun initialize(firebase: Firebase, context: Context): FirebaseApp? {
        // Holding FirebaseApp.LOCK makes the check for the "[DEFAULT]" app and its creation a
        // single step for code that locks the same object. If the resources hold no options, the
        // result is null.
        synchronized(FirebaseApp.LOCK) {
            var app: FirebaseApp?
            if ((FirebaseApp.INSTANCES as SimpleArrayMap<*, *>).indexOfKey("[DEFAULT]") >= 0) {
                app = FirebaseApp.getInstance()
            } else {
                val options = FirebaseOptions.fromResource(context)
                app = if (options == null) null else FirebaseApp.initializeApp(context, options)
            }
            return app
        }
    }
}
