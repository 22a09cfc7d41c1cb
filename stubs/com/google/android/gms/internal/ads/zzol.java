// Stand-in for a Google Mobile Ads SDK internal: a process-wide holder (zza) that App creates once
// and sets up with the application context. Java, so that zza can be tested for null and then used
// as App does.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzol {
    public static zzol zza;

    private final int level;
    private Context context;

    public zzol(int level, Object options) {
        this.level = level;
    }

    public void zzb(Context context, Object options) {
        this.context = context.getApplicationContext();
    }
}
