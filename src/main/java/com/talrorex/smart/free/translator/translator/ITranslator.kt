package com.talrorex.smart.free.translator.translator

import android.app.Activity
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.translator.TranslateCode
import kotlinx.coroutines.CoroutineScope

/**
 * A translator that ML and Web implement; the text is null unless the code is SUCCESS.
 */
interface ITranslator {
    suspend fun translate(
        activity: Activity,
        scope: CoroutineScope,
        text: String,
        fromLanguage: Language,
        toLanguage: Language
    ): Pair<TranslateCode, String?>
}
