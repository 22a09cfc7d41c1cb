/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.talrorex.smart.free.ad

class AdmobLoader(
) {
}
