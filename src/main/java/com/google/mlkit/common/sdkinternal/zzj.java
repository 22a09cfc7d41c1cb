/*
 * Wraps one of twenty-seven deferred actions as a Runnable with a single object slot. Each
 * constructor overload stores its target in zza and fixes $r8$classId, and run() switches on that
 * id to cast zza back and act on it. Most cases make one call on the target. Others use a lock and
 * flag against re-entry, dispatch on a template id, drain a queue, or compute an engagement time
 * before reporting the app going to the background. Case 0 is what zzk's wrapping thread factory
 * uses: it sets MlKitThreadPool.zza to a fresh ArrayDeque before running the real task.
 */
package com.google.mlkit.common.sdkinternal;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.customevent.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzaal;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzacy;
import com.google.android.gms.internal.ads.zzawv;
import com.google.android.gms.internal.ads.zzaww;
import com.google.android.gms.internal.ads.zzbjq;
import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzcjs;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdmh;
import com.google.android.gms.internal.ads.zzdsw;
import com.google.android.gms.internal.ads.zzdtk;
import com.google.android.gms.internal.ads.zzeag;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzemf;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzgk;
import com.google.android.gms.internal.ads.zzhd;
import com.google.android.gms.internal.ads.zzig;
import com.google.android.gms.internal.ads.zzsb;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.internal.zzq;
import com.google.mlkit.nl.translate.internal.zzz;

import java.io.UnsupportedEncodingException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class zzj implements Runnable {

    // Selects which task run() performs.
    public final int $r8$classId;

    /**
     * The single target; its runtime type must match what the case for $r8$classId casts it to, or
     * run() throws ClassCastException.
     */
    public final Object zza;

    /**
     * Body of case 11. It reads a flag under the store's lock and, only if that flag is set, reads
     * the stored string under the same lock and has services.zzn.zze check it against the task's
     * values. A false answer clears the flag and resets the stored string. Each read fetches the
     * store again and calls zzN first.
     */
    private final void run$com$google$android$gms$internal$ads$zzcrc() {
        zzcrf task = (zzcrf) this.zza;
        Objects.requireNonNull(task);
        zzt services = zzt.zza;
        com.google.android.gms.ads.internal.util.zzj store = (com.google.android.gms.ads.internal.util.zzj) services.zzh.zzp();
        store.zzN();
        boolean flagged;
        synchronized (store.zza) {
            flagged = store.zzw;
        }
        if (flagged) {
            com.google.android.gms.ads.internal.util.zzj reloadedStore = (com.google.android.gms.ads.internal.util.zzj) services.zzh.zzp();
            reloadedStore.zzN();
            String storedValue;
            synchronized (reloadedStore.zza) {
                storedValue = reloadedStore.zzx;
            }
            if (!services.zzn.zze(task.zza, storedValue, task.zzb.zza)) {
                ((com.google.android.gms.ads.internal.util.zzj) services.zzh.zzp()).zzJ(false);
                ((com.google.android.gms.ads.internal.util.zzj) services.zzh.zzp()).zzL("");
            }
        }
    }

    @Override
    public final void run() {
        // Only case 24 changes this; it becomes false when the zzdy.zzaf check fails.
        boolean reportEngagement = true;
        switch (this.$r8$classId) {
            case 0:
                Runnable runnable = (Runnable) this.zza;
                // Gives each wrapped task an empty deque in MlKitThreadPool.zza before it starts.
                MlKitThreadPool.zza.set(new ArrayDeque<>());
                runnable.run();
                return;
            case 1:
                com.google.android.gms.ads.internal.util.zzb task = (com.google.android.gms.ads.internal.util.zzb) this.zza;
                Thread.currentThread();
                Objects.requireNonNull(task);
                ((com.google.android.gms.ads.internal.util.zzb) this.zza).zza();
                return;
            case 2:
                // The zzm flag, checked and set under the zzl lock, keeps two runs from executing
                // zzi at once; a second run returns at once while the first is in progress.
                synchronized (((zzaal) this.zza).zzl) {
                    if (((zzaal) this.zza).zzm) {
                        return;
                    }
                    ((zzaal) this.zza).zzm = true;
                }
                try {
                    // Any exception is reported through zzh.zzc with code 2023 instead of
                    // propagating, so the flag is still cleared below.
                    zzaal.zzi((zzaal) this.zza);
                } catch (Exception e) {
                    ((zzaal) this.zza).zzh.zzc(2023, -1L, e);
                }
                // Clears the flag afterwards so a later run can proceed.
                synchronized (((zzaal) this.zza).zzl) {
                    ((zzaal) this.zza).zzm = false;
                }
                return;
            case 3:
                zzacy reflector = (zzacy) this.zza;
                try {
                    try {
                        zzabr env = reflector.zzb;
                        // Loads a class by a name derived through reflector.zzc, then looks up a
                        // method by a second derived name with the parameter types in zzf and
                        // stores it in zze.
                        Class loadedClass = env.zzf.loadClass(reflector.zzc(env.zzh, reflector.zzc));
                        if (loadedClass != null) {
                            reflector.zze = loadedClass.getMethod(reflector.zzc(reflector.zzb.zzh, reflector.zzd), reflector.zzf);
                            if (reflector.zze == null) {
                                return;
                            }
                        }
                        return;
                    } finally {
                        // countDown sits in finally, so waiters on zzg are released whether the
                        // lookup succeeds, returns early or throws.
                        reflector.zzg.countDown();
                    }
                } catch (zzaaw | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException unused) {
                    return;
                } catch (NullPointerException unused2) {
                    return;
                }
            case 4:
                // Under the zzc lock, notifies only when both zzd and zze_2 are true, and clears
                // zzd first; a later run then takes the else branch and logs that the app is still
                // foreground instead of notifying again.
                synchronized (((zzawv) this.zza).zzc) {
                    if (((zzawv) this.zza).zzd && ((zzawv) this.zza).zze_2) {
                        ((zzawv) this.zza).zzd = false;
                        com.google.android.gms.ads.internal.util.zze.zzd("App went background");
                        for (zzaww callback : ((zzawv) this.zza).zzf) {
                            try {
                                // A failing callback is logged and the loop goes on to the
                                // remaining callbacks.
                                callback.zza(false);
                            } catch (Exception e) {
                                com.google.android.gms.ads.internal.util.zze.zzm(6);
                            }
                        }
                    } else {
                        com.google.android.gms.ads.internal.util.zze.zzd("App is still foreground");
                    }
                    return;
                }
            case 5:
                zzbrk connection = (zzbrk) this.zza;
                // Disconnects only when a connection exists, then flushes the binder commands
                // still pending on this thread.
                if (connection.zza != null) {
                    connection.zza.disconnect();
                    Binder.flushPendingCommands();
                    return;
                }
                return;
            case 6:
                zzcig videoView = (zzcig) this.zza;
                zzcih videoListener = videoView.zzs_2;
                // With no listener set the run does nothing; otherwise zzd and then zzh are called
                // on it.
                if (videoListener != null) {
                    ((zzcip) videoListener).zzd();
                    ((zzcip) videoView.zzs_2).zzh();
                    return;
                }
                return;
            case 7:
                ((zzcip) this.zza).zzI("surfaceDestroyed", new String[0]);
                return;
            case 8:
                zzcih endedListener = ((zzcjs) this.zza).zzg;
                // Sends the "ended" event and then zzJ only when a listener is attached.
                if (endedListener != null) {
                    zzcip player = (zzcip) endedListener;
                    player.zzI("ended");
                    player.zzJ();
                    return;
                }
                return;
            case 9:
                String eventName = (String) this.zza;
                zzbjq reporter = zzt.zza.zzh.zze();
                // Sends nothing if zzg already contains the name; otherwise zzf goes under key
                // sdkVersion and the name under ue, and the map is built by zzc and sent by zzg.
                if (!reporter.zzg.contains(eventName)) {
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("sdkVersion", reporter.zzf);
                    linkedHashMap.put("ue", eventName);
                    reporter.zzg(reporter.zzc(reporter.zzb, linkedHashMap), null);
                    return;
                }
                return;
            case 10:
                zzcne.zzaT((zzcne) this.zza);
                return;
            case 11:
                run$com$google$android$gms$internal$ads$zzcrc();
                return;
            case 12:
                ((zzctl) ((zzbos) this.zza).zza).zzd.zzh();
                return;
            case 13:
                zzdac loader = (zzdac) this.zza;
                synchronized (loader) {
                    // The isDone check under the loader's lock keeps a second run from completing
                    // zze again.
                    if (!loader.zze.isDone()) {
                        loader.zze.zzp(Boolean.TRUE);
                    }
                }
                return;
            case 14:
                ((zzcml) this.zza).destroy();
                return;
            case 15:
                zzdmh renderer = (zzdmh) this.zza;
                Objects.requireNonNull(renderer);
                try {
                    // Dispatches on the template id: 1, 2, 3, 6 and 7 each pass their own zzb()
                    // result to a listener held on zzh, and any other id logs an error. Ids 1, 2
                    // and 6 call zzF first, id 3 does so only when zzR() is non-null, and id 7
                    // never does. A missing listener ends the run silently.
                    int templateId = renderer.zzd.zzv();
                    if (templateId != 1) {
                        if (templateId != 2) {
                            if (templateId != 3) {
                                if (templateId != 6) {
                                    if (templateId != 7) {
                                        com.google.android.gms.ads.internal.util.zze.zzf("Wrong native template id!");
                                        return;
                                    }
                                    zzbsg customListener = renderer.zzh.zzf;
                                    if (customListener != null) {
                                        customListener.zze(renderer.zzl.zzb());
                                        return;
                                    }
                                    return;
                                } else if (renderer.zzh.zzd != null) {
                                    renderer.zzF("Google", true);
                                    renderer.zzh.zzd.zze(renderer.zzk.zzb());
                                    return;
                                } else {
                                    return;
                                }
                            } else if (renderer.zzh.zzg.getOrDefault(renderer.zzd.zzQ(), null) != null) {
                                if (renderer.zzd.zzR() != null) {
                                    renderer.zzF("Google", true);
                                }
                                renderer.zzh.zzg.getOrDefault(renderer.zzd.zzQ(), null).zze(renderer.zzm.zzb());
                                return;
                            } else {
                                return;
                            }
                        } else if (renderer.zzh.zzc != null) {
                            renderer.zzF("Google", true);
                            renderer.zzh.zzc.zze(renderer.zzj.zzb());
                            return;
                        } else {
                            return;
                        }
                    } else if (renderer.zzh.zzb != null) {
                        renderer.zzF("Google", true);
                        renderer.zzh.zzb.zze(renderer.zzi.zzb());
                        return;
                    } else {
                        return;
                    }
                } catch (RemoteException unused3) {
                    com.google.android.gms.ads.internal.util.zze.zzm(6);
                    return;
                }
            case 16:
                ((zzdtk) this.zza).zzg();
                return;
            case 17:
                ((zzeag) this.zza).zza();
                return;
            case 18:
                zzdsw ignoredTarget = (zzdsw) this.zza;
                return;
            case 19:
                ((zzeli) ((zzemf) ((zzgk) this.zza).zzc).zzd.zzb).zzf();
                return;
            case 20:
                ((zzeli) this.zza).zzf();
                return;
            case 21:
                zzfff queue = (zzfff) this.zza;
                // Removes elements from the head of zzb one at a time, handing each to zza.zza
                // until zzb is empty.
                while (!queue.zzb.isEmpty()) {
                    queue.zza.zza(queue.zzb.remove());
                }
                return;
            case 22:
                zzig playerHolder = (zzig) this.zza;
                // Notifies zzq only while zzL is false; requireNonNull makes a missing listener
                // fail with NullPointerException rather than skip.
                if (!playerHolder.zzL) {
                    zzhd readyListener = playerHolder.zzq;
                    Objects.requireNonNull(readyListener);
                    readyListener.zzp(playerHolder);
                    return;
                }
                return;
            case 23:
                ((zzio) this.zza).zzh = null;
                return;
            case 24:
                zzjy backgroundTask = (zzjy) this.zza;
                // The holder's zzb is cast to zzkd on each use; every step below goes through it.
                zza holder = backgroundTask.zzc;
                long eventTime = backgroundTask.zza;
                long elapsedTime = backgroundTask.zzb;
                ((zzkd) holder.zzb).zzg();
                ((zzfv) ((zzkd) holder.zzb).zzs).zzay().zzk.zza("Application going to the background");
                ((zzfv) ((zzkd) holder.zzb).zzs).zzm().zzl.zza(true);
                Bundle bundle = new Bundle();
                // The engagement step is skipped entirely when zzk.zzu() holds.
                if (!((zzfv) ((zzkd) holder.zzb).zzs).zzk.zzu()) {
                    ((zzam) ((zzkd) holder.zzb).zzb.zza).zzb();
                    if (((zzfv) ((zzkd) holder.zzb).zzs).zzk.zzs(null, zzdy.zzaf)) {
                        zzsb tracker = ((zzkd) holder.zzb).zzb;
                        // Time since the tracker's last mark, e.g. elapsed 5000 with zzd 3000
                        // gives 2000, and the mark moves to 5000 so the next report counts from
                        // there.
                        long engagementTime = elapsedTime - tracker.zzd;
                        tracker.zzd = elapsedTime;
                        bundle.putLong("_et", engagementTime);
                        zzkz.zzJ(((zzfv) ((zzkd) holder.zzb).zzs).zzs().zzj(true), bundle, true);
                    } else {
                        // Without the flag, no _et is added and zzd is told not to report
                        // engagement.
                        reportEngagement = false;
                    }
                    ((zzkd) holder.zzb).zzb.zzd(false, reportEngagement, elapsedTime);
                }
                ((zzfv) ((zzkd) holder.zzb).zzs).zzq().zzH("auto", "_ab", eventTime, bundle);
                return;
            case 25:
                ((com.google.mlkit.nl.translate.internal.zzh) this.zza).zzh();
                return;
            default:
                TaskCompletionSource completion = (TaskCompletionSource) this.zza;
                zzq sharedInstance = zzz.zzb;
                // trySetResult returns false rather than throwing if the task was already
                // completed.
                completion.trySetResult(null);
                return;
        }
    }

    /**
     * Case 0; zzk's id-0 factory builds one of these around each submitted task.
     */
    public zzj(Runnable runnable) {
        this.$r8$classId = 0;
        this.zza = runnable;
    }

    public zzj(com.google.android.gms.ads.internal.util.zzb task) {
        this.$r8$classId = 1;
        this.zza = task;
    }

    public zzj(zzaal target) {
        this.$r8$classId = 2;
        this.zza = target;
    }

    public zzj(zzacy target) {
        this.$r8$classId = 3;
        this.zza = target;
    }

    public zzj(zzawv target) {
        this.$r8$classId = 4;
        this.zza = target;
    }

    /**
     * Ids do not follow declaration order; zzbos selects case 12.
     */
    public zzj(zzbos target) {
        this.$r8$classId = 12;
        this.zza = target;
    }

    public zzj(zzbrk target) {
        this.$r8$classId = 5;
        this.zza = target;
    }

    public zzj(zzcig target) {
        this.$r8$classId = 6;
        this.zza = target;
    }

    public zzj(zzcip target) {
        this.$r8$classId = 7;
        this.zza = target;
    }

    public zzj(zzcjs target) {
        this.$r8$classId = 8;
        this.zza = target;
    }

    public zzj(zzcml target) {
        this.$r8$classId = 14;
        this.zza = target;
    }

    public zzj(zzcne target) {
        this.$r8$classId = 10;
        this.zza = target;
    }

    public zzj(zzcrf target) {
        this.$r8$classId = 11;
        this.zza = target;
    }

    public zzj(zzdac target) {
        this.$r8$classId = 13;
        this.zza = target;
    }

    public zzj(zzdmh target) {
        this.$r8$classId = 15;
        this.zza = target;
    }

    public zzj(zzdsw target) {
        this.$r8$classId = 18;
        this.zza = target;
    }

    public zzj(zzdtk target) {
        this.$r8$classId = 16;
        this.zza = target;
    }

    public zzj(zzeag target) {
        this.$r8$classId = 17;
        this.zza = target;
    }

    public zzj(zzeli target) {
        this.$r8$classId = 20;
        this.zza = target;
    }

    public zzj(zzfff target) {
        this.$r8$classId = 21;
        this.zza = target;
    }

    public zzj(zzgk target) {
        this.$r8$classId = 19;
        this.zza = target;
    }

    public zzj(zzig target) {
        this.$r8$classId = 22;
        this.zza = target;
    }

    public zzj(zzio target) {
        this.$r8$classId = 23;
        this.zza = target;
    }

    public zzj(zzjy target) {
        this.$r8$classId = 24;
        this.zza = target;
    }

    /**
     * Id 26 has no case label, so it lands in default.
     */
    public zzj(TaskCompletionSource taskCompletionSource) {
        this.$r8$classId = 26;
        this.zza = taskCompletionSource;
    }

    public zzj(com.google.mlkit.nl.translate.internal.zzh target) {
        this.$r8$classId = 25;
        this.zza = target;
    }

    /**
     * A String target selects case 9, the one-time event report.
     */
    public zzj(String str) {
        this.$r8$classId = 9;
        this.zza = str;
    }
}
