/*
 * One object fills two callback roles. As a Task listener, it reloads server and ad config from
 * DataManager once a remote-config fetch completes, whatever the outcome. As a SQLiteEventStore
 * function, it joins blob column 0 of every cursor row into one byte array.
 */
package com.talrorex.smart.free

import android.database.Cursor
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.talrorex.smart.free.data.DataManager

object ConfigListener : OnCompleteListener<Boolean?> , SQLiteEventStore.Function<Any?, Any>{
    override fun onComplete(task: Task<Boolean?>) {
        DataManager.getServerAndAdConfig()
    }

    /**
     * The first pass sums the blob sizes and the second copies them in row order. Rows of 3 and 5
     * bytes give an 8-byte result with the second blob starting at index 3, and an empty cursor
     * gives an empty array.
     */
    override fun apply(input: Any?): Any {
        val cursor: Cursor = input as Cursor
        val arrayList = ArrayList<ByteArray>()
        var totalLength = 0
        while (cursor.moveToNext()) {
            val arr = cursor.getBlob(0)
            arrayList.add(arr)
            totalLength += arr.size
        }
        val result = ByteArray(totalLength)
        var index = 0
        for (i in 0 until arrayList.size) {
            val byteArr = arrayList[i]
            System.arraycopy(byteArr, 0, result, index, byteArr.size)
            index += byteArr.size
        }
        return result
    }
}
