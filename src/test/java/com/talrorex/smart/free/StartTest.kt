package com.talrorex.smart.free

import android.os.Looper
import android.os.SystemClock
import com.talrorex.smart.free.databinding.ActivityLoadingBinding
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.page.HomeActivity
import com.talrorex.smart.free.page.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsThenLoadingHandsOverToHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // the decoded language list: Auto Detect and the title ahead of the languages
        assertEquals(DataManager.autoLanguage, DataManager.fromLanguageList[0])
        assertTrue(DataManager.toLanguageList.contains(DataManager.english))

        val start = SystemClock.uptimeMillis()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(app).nextStartedActivity
        // at least 2.3 s of loading, then the progress runs on to 100 % in 1 s
        assertTrue(SystemClock.uptimeMillis() - start >= 3300)
        assertEquals(12345, (loading.binding as ActivityLoadingBinding).progressLoading.progress)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(loading.isFinishing)
    }
}
