/*
 * Runs one translation for the UI and reports it through LiveData. translate starts a coroutine
 * that, inside a 10-second timeout, runs three children at once: a 2-second delay, the I_TRANSLATE
 * ad load and the SmartTranslator call. The timeout block waits for all three, so it takes at
 * least 2 seconds. After it, a missing result posts FAILED. Otherwise the result is logged to
 * analytics with its type and posted to translateResult.
 */
package com.talrorex.smart.free.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.talrorex.smart.free.ad.SmartPosition
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.translator.SmartTranslator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MainViewModel : ViewModel() {

    val translateResult = MutableLiveData<String>()
    val translateEvent = MutableLiveData<Event>()

    fun translate(text: String?, activity: Activity) {
        var fromText = text.orEmpty()
        var fromLanguage = DataManager.selectFromLanguage
        viewModelScope.launch {

            var translateResult: String? = null
            var translateSmartType = "off"

            // When 10 seconds pass, all three children are cancelled and the locals keep what was
            // already set, so an unfinished translation ends as FAILED.
            withTimeoutOrNull(10000) {
                launch {
                    delay(2000)
                }
                launch {
                    // Waits for the ad load job when load returns one; a null job adds no wait.
                    SmartPosition.I_TRANSLATE.load()?.join()
                }

                launch {
                    // Empty input falls back to translating "hello" from English; otherwise the
                    // chosen source language is used.
                    if (text.isNullOrEmpty()) {
                        // no text to translate
                        fromText = "hello"
                        fromLanguage = DataManager.english
                    }
                    // Passes this child's own scope, so the timeout's cancellation reaches the
                    // translator's work.
                    val result = SmartTranslator.translateText(
                        activity,
                        this,
                        fromText,
                        fromLanguage,
                        DataManager.selectToLanguage
                    )
                    translateSmartType = result.first
                    translateResult = result.second
                }


            }
            // An empty string also counts as a failure.
            if (translateResult.isNullOrEmpty()) {
                translateEvent.postValue(Event.FAILED)
            } else {

                val smarts = Bundle().apply {
                    putString("smart", translateSmartType)
                }
                Firebase.analytics.logEvent("textpage_success", smarts)
                // The qualifier selects the LiveData property, not the local of the same name.
                this@MainViewModel.translateResult.postValue(translateResult)
            }
        }
    }

    companion object {
        enum class Event {
            SUCCESS, NO_NETWORK, FAILED
        }
    }

}
