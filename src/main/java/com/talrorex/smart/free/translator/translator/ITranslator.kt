package com.talrorex.smart.free.translator.translator

/**
 * Marker interface with no members; Web implements it.
 */
interface ITranslator {
}
