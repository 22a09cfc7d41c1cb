/*
 * Opens the language picker from MainActivity's two labels and checks each list's layout, which
 * row is marked in colour #19BBC6, that a click stores the choice in DataManager and Store and
 * finishes with RESULT_OK, and that App restores the stored choices at start. The before and after
 * steps set the DataManager choices, which are process-wide and whose setters also write Store.
 */
package com.talrorex.smart.free

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrorex.smart.free.TextHost.idle
import com.talrorex.smart.free.TextHost.lang
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.list.viewholder.LanguageTitleViewHolder
import com.talrorex.smart.free.list.viewholder.LanguageViewHolder
import com.talrorex.smart.free.page.LanguageActivity
import com.talrorex.smart.free.page.MainActivity
import com.talrorex.smart.free.utils.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language picker, opened from the text translation screen's two labels. */
@RunWith(RobolectricTestRunner::class)
class LanguagePickerTest {

    @Before
    fun choices() {
        DataManager.selectFromLanguage = DataManager.autoLanguage
        DataManager.selectToLanguage = lang("Spanish")
    }

    // the choices are process-wide: leave the first start's
    @After
    fun defaults() {
        DataManager.selectFromLanguage = DataManager.autoLanguage
        DataManager.selectToLanguage = DataManager.english
    }

    /**
     * Text colour of the row of the current choice.
     */
    private val marked = Color.parseColor("#19BBC6")

    // The picker the label opens, and its list scrolled to where the row of that language is.
    private fun open(main: MainActivity, label: View): Pair<Intent, LanguageActivity> {
        // The label starts the picker for a result; its intent is then used to build the picker,
        // so the extras match.
        label.performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
    }

    /**
     * A row off screen has no view holder, so the list is scrolled to the position and idled
     * first; indexOf gives -1 for a language not in the list, and the cast then fails.
     */
    private fun LanguageActivity.row(language: Language): LanguageViewHolder {
        val list = binding.languageList
        val position = adapter.itemData.indexOf(language)
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position) as LanguageViewHolder
    }

    private fun LanguageViewHolder.isMarked() = binding.language.currentTextColor == marked

    @Test
    fun eachLabelOpensItsListAndAClickedLanguageIsKept() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val b = main.binding

        // the source list: Auto Detect, the title row, then the languages
        val (fromIntent, from) = open(main, b.fromLanguage)
        // isFrom true gives the source list: Auto Detect at position 0 and the title row at 1.
        assertTrue(fromIntent.getBooleanExtra("isFrom", false))
        val list: RecyclerView = from.binding.languageList
        assertEquals(DataManager.autoLanguage, from.adapter.itemData[0])
        assertTrue(list.findViewHolderForAdapterPosition(1) is LanguageTitleViewHolder)
        assertTrue(from.row(DataManager.autoLanguage).isMarked())
        assertFalse(from.row(DataManager.english).isMarked())
        // the current choice: nothing happens
        from.row(DataManager.autoLanguage).itemView.performClick()
        assertFalse(from.isFinishing)
        from.row(lang("French")).itemView.performClick()
        assertEquals(lang("French"), DataManager.selectFromLanguage)
        // Store holds displayName,netCode,localCode; French has fr for both codes.
        assertEquals("French,fr,fr", Store.getString("smart_select_from", null))
        assertEquals(Activity.RESULT_OK, shadowOf(from).resultCode)
        assertTrue(from.isFinishing)
        // The result makes MainActivity read the label from DataManager again.
        shadowOf(main).receiveResult(fromIntent, Activity.RESULT_OK, null)
        assertEquals("French", b.fromLanguage.text.toString())

        // the target list: the title row, then the languages; opened at the current choice
        val (toIntent, to) = open(main, b.toLanguage)
        assertFalse(toIntent.getBooleanExtra("isFrom", true))
        assertEquals(DataManager.languageTitle, to.adapter.itemData[0])
        // Found without row(): the target list opens already scrolled to the current choice, so
        // that row's holder exists.
        val spanish = to.adapter.itemData.indexOf(lang("Spanish"))
        val current = to.binding.languageList.findViewHolderForAdapterPosition(spanish) as LanguageViewHolder
        assertTrue(current.isMarked())
        to.row(lang("Norwegian")).itemView.performClick()
        // Norwegian's codes differ, nb for the net code and no for the local code, so the order of
        // the stored fields is checked.
        assertEquals("Norwegian,nb,no", Store.getString("smart_select_to", null))
        assertTrue(to.isFinishing)
        shadowOf(main).receiveResult(toIntent, Activity.RESULT_OK, null)
        // The source label keeps French after the target changes.
        assertEquals("French", b.fromLanguage.text.toString())
        assertEquals("Norwegian", b.toLanguage.text.toString())
    }

    @Test
    fun storedChoicesComeBackAtTheNextStart() {
        // English is set in memory first, so the check shows the choice comes from Store and not
        // from what was in memory.
        DataManager.selectFromLanguage = DataManager.english
        Store.putString("smart_select_from", "Auto Detect,,")
        Store.putString("smart_select_to", "Norwegian,nb,no")
        // the App's start again, on what is stored
        (RuntimeEnvironment.getApplication() as App).onCreate()
        // The stored Auto Detect entry has empty codes and comes back equal to autoLanguage.
        assertEquals(DataManager.autoLanguage, DataManager.selectFromLanguage)
        assertEquals(lang("Norwegian"), DataManager.selectToLanguage)
    }
}
