package com.talrorex.smart.free.translator

/**
 * translate event failure code enum
 */
enum class TranslateCode {
    /**
     * SUCCESS is the only value here that is not a failure reason.
     */
    SUCCESS,
    IDENTIFY_FAILED,        // identify failed
    MODEL_LANGUAGE_EMPTY,   // translate source/target language empty
    MODEL_DOWNLOAD_FAILED,  // ml model download failed
    ML_TRANSLATE_FAILED,    // ml translate failed
    WEB_TIMEOUT,            // web Timeout
}
