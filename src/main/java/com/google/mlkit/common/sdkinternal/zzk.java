/*
 * Creates threads in one of three ways chosen by $r8$classId. Id 0 delegates to another factory
 * but wraps each task in a zzj. The int constructor with kind 1 gives threads a fixed name, and
 * kind 2 numbers them from a counter.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class zzk implements ThreadFactory {

    // Selects how threads are created.
    public final int $r8$classId;

    public final Object zza;

    public zzk(ThreadFactory threadFactory) {
        this.$r8$classId = 0;
        this.zza = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.$r8$classId) {
            case 0:
                return ((ThreadFactory) this.zza).newThread(new zzj(runnable));
            case 1:
                return new Thread(runnable, (String) this.zza);
            default:
                // The counter starts at 1, so the first thread is named "AdWorker(NG) #1" and the
                // next "#2".
                int andIncrement = ((AtomicInteger) this.zza).getAndIncrement();
                StringBuilder name = new StringBuilder(25);
                name.append("AdWorker(NG) #");
                name.append(andIncrement);
                return new Thread(runnable, name.toString());
        }
    }

    public zzk(int kind) {
        this.$r8$classId = kind;
        // Only kind 2 gets a counter; any other kind stores the fixed thread name.
        if (kind != 2) {
            this.zza = "Loader:ExtractorMediaPeriod";
        } else {
            this.zza = new AtomicInteger(1);
        }
    }
}
