/*
 * Packs one of four deferred tasks into a single Runnable. The constructor picked sets $r8$classId
 * and fills three object slots and one int slot, and run() switches on that id to cast the slots
 * back. The slots mean different things per task, so each constructor and its case in run() must
 * agree on which field holds what. Task 0 reports an unclosed guard and then runs a callback, and
 * task 1 sends a four-entry event map. Task 2 calls back into its owner with a count lowered by
 * one, and task 3 finishes an intent once its start id is accepted.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Intent;
import android.view.View;

import androidx.transition.ViewOverlayApi18;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzav;
import com.google.android.gms.internal.ads.zzays;
import com.google.android.gms.internal.ads.zzcdy;
import com.google.android.gms.internal.ads.zzcla;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.mlkit_common.zzhi;
import com.google.android.gms.internal.mlkit_common.zzhl;
import com.google.android.gms.internal.mlkit_common.zzhn;
import com.google.android.gms.internal.mlkit_common.zzki;
import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzju;

import java.util.HashMap;
import java.util.Locale;

public final class zze implements Runnable {

    // Selects which task run() performs.
    public final int $r8$classId;

    /**
     * First object slot: the guard (task 0), the owner (task 2), the source string (task 1) or the
     * helper (task 3).
     */
    public final Object zza;

    /**
     * Fourth slot: the close callback, the payload, the owner of task 1 or the intent.
     */
    public final Object zzd;

    /**
     * Third slot: the logger, the view, the cached source string or the log.
     */
    public final Object zzc;

    /**
     * The only int slot: the error code, the remaining count, the total byte count or the start
     * id.
     */
    public final int zzb;

    /**
     * Task 2; run() reads the view from zzc and the payload from zzd, so these assignments must
     * stay paired with case 2.
     */
    public zze(zzcms owner, View view, zzcdy payload, int remaining) {
        this.$r8$classId = 2;
        this.zza = owner;
        this.zzc = view;
        this.zzd = payload;
        this.zzb = remaining;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CloseGuard closeGuard = (CloseGuard) this.zza;
                int code = this.zzb;
                zzki logger = (zzki) this.zzc;
                Runnable onClose = (Runnable) this.zzd;
                // Reports a leaked handle when the guard was never closed.
                if (!closeGuard.zza.get()) {
                    String.format(Locale.ENGLISH, "%s has not been closed", closeGuard.zzb);
                    zza builder = new zza(1);
                    ViewOverlayApi18 viewOverlayApi18 = new ViewOverlayApi18(3);
                    zzhi[] values = zzhi.values();
                    int length = values.length;
                    int index = 0;
                    zzhi errorType;
                    // Linear search for the enum constant whose zzd equals the stored code; a code
                    // that matches no constant runs index up to length and falls back to UNKNOWN.
                    while (true) {
                        if (index >= length) {
                            errorType = zzhi.UNKNOWN;
                            break;
                        }
                        errorType = values[index];
                        if (errorType.zzd == code) {
                            break;
                        }
                        index++;
                    }
                    viewOverlayApi18.mViewOverlay = errorType;
                    builder.zzf = new zzhl(viewOverlayApi18);
                    zzav event = new zzav(builder, 0);
                    zzhn eventType = zzhn.HANDLE_LEAKED;
                    String name = logger.zzi();
                    Object obj = MLTaskExecutor.zza;
                    // The report goes to zzh.INSTANCE.execute rather than being sent inline, so
                    // run() does not wait on it.
                    zzh.INSTANCE.execute(new zzays(logger, event, eventType, name));
                }
                // Runs whether or not a leak was reported, so the close work is never skipped by
                // the check above.
                onClose.run();
                return;
            case 1:
                HashMap hashMap = new HashMap();
                hashMap.put("event", "precacheComplete");
                hashMap.put("src", (String) this.zza);
                hashMap.put("cachedSrc", (String) this.zzc);
                // The byte count is sent as decimal text, e.g. 2048 becomes "2048".
                hashMap.put("totalBytes", Integer.toString(this.zzb));
                zzcla.zzs((zzcla) this.zzd, hashMap);
                return;
            case 2:
                ((zzcms) this.zza).zzM((View) this.zzc, (zzcdy) this.zzd, this.zzb - 1);
                return;
            default:
                zzju helper = (zzju) this.zza;
                int startId = this.zzb;
                zzel log = (zzel) this.zzc;
                Intent intent = (Intent) this.zzd;
                // Acts only if the helper's zzc accepts this start id; otherwise nothing is logged
                // and the intent is left untouched.
                if (((zzjt) helper.zza).zzc(startId)) {
                    log.zzl.zzb("Local AppMeasurementService processed last upload request. StartId", startId);
                    helper.zzk().zzl.zza("Completed wakeful intent.");
                    ((zzjt) helper.zza).zza(intent);
                }
                return;
        }
    }

    /**
     * Task 1 stores the owner in zzd and the two strings in zza and zzc, matching the reads in
     * case 1.
     */
    public zze(zzcla owner, String src, String cachedSrc, int totalBytes) {
        this.$r8$classId = 1;
        this.zzd = owner;
        this.zza = src;
        this.zzc = cachedSrc;
        this.zzb = totalBytes;
    }

    /**
     * Task 0 keeps the guard, error code, logger and callback for the leak check in run().
     */
    public zze(CloseGuard closeGuard, int code, zzki logger, Runnable onClose) {
        this.$r8$classId = 0;
        this.zza = closeGuard;
        this.zzb = code;
        this.zzc = logger;
        this.zzd = onClose;
    }

    /**
     * Task 3 keeps the helper, start id, log and intent used when the request completes.
     */
    public zze(zzju helper, int startId, zzel log, Intent intent) {
        this.$r8$classId = 3;
        this.zza = helper;
        this.zzb = startId;
        this.zzc = log;
        this.zzd = intent;
    }
}
