// Stand-in for Play services basement's ObjectWrapper (the real one has a private constructor):
// wraps a value to hand it across an SDK boundary.
package com.google.android.gms.dynamic

class ObjectWrapper<T>(val wrapped: T)
