// Stand-in for a Google Mobile Ads SDK internal: the initialisation status recorded when
// initialisation functionality is unavailable for the session.
package com.google.android.gms.internal.ads

class zzfg(val zza: zzbhs)
