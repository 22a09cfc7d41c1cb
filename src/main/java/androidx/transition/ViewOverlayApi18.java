/*
 * Wraps one of several unrelated objects in a single field, and each method casts that field to
 * the type it needs. The task continuation reacts to a finished download task: on failure it grows
 * the downloader's retry delay, and on success it resets the delay and calls zzg. The media method
 * passes content to the ad view's delegate, and the string callback sends events with an empty
 * name to the measurement object.
 */
package androidx.transition;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.mlkit_translate.zzf;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzky;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.translate.internal.zzx;
import com.google.mlkit.nl.translate.internal.zzz;

import java.util.HashMap;
import java.util.Objects;

public class ViewOverlayApi18 implements zzky, Continuation {
    /**
     * Set by whichever constructor ran. then needs a zzz, zza(MediaContent) needs a NativeAdView
     * and zza(String, String, Bundle) needs a zzia, or the cast throws ClassCastException.
     */
    public Object mViewOverlay;

    public ViewOverlayApi18(NativeAdView nativeAdView) {
        this.mViewOverlay = nativeAdView;
    }

    public ViewOverlayApi18(zzfv component) {
        this.mViewOverlay = component;
    }

    public ViewOverlayApi18(zzia measurement) {
        this.mViewOverlay = measurement;
    }

    public ViewOverlayApi18(zzz downloader) {
        this.mViewOverlay = downloader;
    }

    @Override
    public Object then(Task task) throws Exception {
        zzz downloader = (zzz) this.mViewOverlay;
        // Clears the downloader's zze before any outcome is judged, so it is already null when
        // this returns or throws.
        downloader.zze = null;
        Exception exception = task.getException();
        if (exception != null) {
            // Doubles the backoff (at least 0.5, capped at 60) and adds random jitter of up to the same amount.
            zzx backoff = downloader.zzd;
            double d = backoff.zza;
            double max = Math.max(d, 0.5d);
            double d3 = max + max;
            backoff.zza = d3;
            double d4 = d3;
            if (d3 > 60.0d) {
                double d5 = 60.0d;
                backoff.zza = d5;
                d4 = d5;
            }
            // Example: a stored 0 is raised to 0.5 and doubled to 1.0, so the new delay falls in
            // [1.0, 2.0). A stored 40 doubles to 80, is capped to 60, and ends in [60, 120).
            backoff.zza = Math.random() * d4 + d4;
        }
        // Success needs both no exception and a true zza() on the result; then the delay goes back
        // to zero and zzg runs. A task that succeeds with false skips both the growth above and
        // this reset.
        if (exception == null && ((zzf) task.getResult()).zza()) {
            downloader.zzd.zza = 0.0d;
            downloader.zzg();
            return null;
        }
        // Error code 13. The cause is the task's exception, or null when the task succeeded but
        // its result reported false.
        throw new MlKitException("Model not downloaded.", 13, exception);
    }

    public ViewOverlayApi18(int i) {
        // The values 3 and 4 leave the field null; any other value gets an empty HashMap.
        if (i != 3 && i != 4) {
            this.mViewOverlay = new HashMap();
        }
    }

    @Override
    public void zza(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and a zero-length name.
        if (TextUtils.isEmpty(str)) {
            ((zzia) this.mViewOverlay).zzD("auto", "_err", bundle);
        } else {
            Objects.requireNonNull((zzia) this.mViewOverlay);
            zzfv.zzO();
            throw null;
        }
    }

    public void zza(MediaContent mediaContent) {
        zzbml delegate = ((NativeAdView) this.mViewOverlay).zzb;
        if (delegate != null) {
            try {
                if (mediaContent instanceof zzbhw) {
                    delegate.zzbw(((zzbhw) mediaContent).zza);
                } else if (mediaContent == null) {
                    delegate.zzbw(null);
                } else {
                    zze.zzd("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException unused) {
                // Remote failures are logged and not rethrown, so the caller sees no error.
                zze.zzm(6);
            }
        }
    }
}
