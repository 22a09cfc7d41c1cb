// Stand-in for a Google Mobile Ads SDK internal: the mediation adapter creator handed to the
// settings manager. No mediation adapters exist here.
package com.google.android.gms.internal.ads

class zzbvd
