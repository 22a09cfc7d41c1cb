/*
 * Two untyped fields, zza and zzb, take different roles depending on which constructor built the
 * instance, and each method casts them to the types it expects. With a GenericGF they form a
 * Reed-Solomon encoder that caches generator polynomials and appends remainder bytes. With two
 * TreeMaps they hold ordered functions run against a shared state, with rollback for the first
 * map. With an event and a zzwj config they serialize a logging event as JSON or as bytes. With a
 * name and a file provider they look up a marker file. The listener constructors store an adapter
 * and a banner listener.
 */
package com.google.ads.mediation.customevent;

import androidx.constraintlayout.core.Cache;

import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzab;
import com.google.android.gms.internal.measurement.zzah;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzl;
import com.google.android.gms.internal.mlkit_translate.zzbo;
import com.google.android.gms.internal.mlkit_translate.zzbq;
import com.google.android.gms.internal.mlkit_translate.zzts;
import com.google.android.gms.internal.mlkit_translate.zzux;
import com.google.android.gms.internal.mlkit_translate.zzwj;
import com.google.android.gms.internal.mlkit_translate.zzwk;
import com.google.android.gms.internal.mlkit_translate.zzyp;
import com.google.android.gms.internal.mlkit_translate.zzzn;
import com.google.android.gms.internal.mlkit_vision_text_common.zziz;
import com.google.android.gms.measurement.internal.zzfm;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.GenericGFPoly;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import okhttp3.internal.http.HttpMethod;

public class zza implements CustomEventBannerListener, com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener {
    public Object zzb;
    public Object zza;

    public zza(CustomEventAdapter customEventAdapter, MediationBannerListener mediationBannerListener) {
        this.zza = customEventAdapter;
        this.zzb = mediationBannerListener;
    }

    public zza(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter, com.google.android.gms.ads.mediation.MediationBannerListener mediationBannerListener) {
        this.zza = customEventAdapter;
        this.zzb = mediationBannerListener;
    }

    public zza(zzyp event) {
        // A new zzwj config is made for each instance; zza(int, boolean) sets its flags before
        // each serialization.
        this.zzb = new zzwj(0);
        this.zza = event;
    }

    public zza(zzfm component, String name) {
        this.zzb = component;
        this.zza = name;
    }

    public zza(zzkd component) {
        this.zzb = component;
    }

    public static final int zzc(Cache cache, zzao function, zzap argument) {
        // The function gets the cache and a one-element argument list. Only a zzah result is
        // turned into a number; any other result type gives -1.
        zzap result = function.zza(cache, Collections.singletonList(argument));
        if (result instanceof zzah) {
            return HttpMethod.zzb(result.zzh());
        }
        return -1;
    }

    // Extends the cached generator polynomials up to the requested degree.
    public GenericGFPoly buildGenerator(int degree) {
        // Cache entry k holds the generator of degree k, built as the previous entry times (x +
        // expTable[(k-1)+generatorBase]). In GF(2^n), minus equals plus. Entries only grow, so a
        // degree below the cache size is returned without any work.
        if (degree >= ((List) this.zzb).size()) {
            GenericGFPoly genericGFPoly = (GenericGFPoly) ((List) this.zzb).get(((List) this.zzb).size() - 1);
            int size = ((List) this.zzb).size();
            while (size <= degree) {
                GenericGF genericGF = (GenericGF) this.zza;
                int[] factorCoefficients = new int[2];
                factorCoefficients[0] = 1;
                GenericGF genericGF2 = (GenericGF) this.zza;
                // Example: with one cached entry and degree 2, the loop runs for size 1 and size
                // 2. The factors have second coefficients expTable[generatorBase] and
                // expTable[1+generatorBase], which give entries of degree 1 and degree 2.
                factorCoefficients[1] = genericGF2.expTable[(size - 1) + genericGF2.generatorBase];
                GenericGFPoly genericGFPoly2 = new GenericGFPoly(genericGF, factorCoefficients);
                if (genericGFPoly.field.equals(genericGF)) {
                    if (genericGFPoly.isZero() || genericGFPoly2.isZero()) {
                        genericGFPoly = genericGFPoly.field.zero;
                    } else {
                        int[] leftCoefficients = genericGFPoly.coefficients;
                        int length = leftCoefficients.length;
                        int[] rightCoefficients = genericGFPoly2.coefficients;
                        int length2 = rightCoefficients.length;
                        int[] product = new int[(length + length2) - 1];
                        for (int i = 0; i < length; i++) {
                            int coefficient = leftCoefficients[i];
                            for (int j = 0; j < length2; j++) {
                                int index = i + j;
                                // Coefficients are summed with XOR because field addition in
                                // GF(2^n) is XOR.
                                product[index] = product[index] ^ genericGFPoly.field.multiply(coefficient, rightCoefficients[j]);
                            }
                        }
                        genericGFPoly = new GenericGFPoly(genericGFPoly.field, product);
                    }
                    ((List) this.zzb).add(genericGFPoly);
                    size++;
                } else {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
            }
        }
        return (GenericGFPoly) ((List) this.zzb).get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes != 0) {
            // Example: an array of 10 with ecBytes 4 keeps the first 6 values as data. The data is
            // shifted up by x^4 and divided by the degree-4 generator, and the remainder fills
            // indices 6 to 9.
            int length = toEncode.length - ecBytes;
            if (length <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            }
            GenericGFPoly buildGenerator = buildGenerator(ecBytes);
            int[] infoCoefficients = new int[length];
            System.arraycopy(toEncode, 0, infoCoefficients, 0, length);
            GenericGFPoly multiplyByMonomial = new GenericGFPoly((GenericGF) this.zza, infoCoefficients).multiplyByMonomial(ecBytes, 1);
            // Polynomial long division by the generator; only the remainder is written back.
            if (!multiplyByMonomial.field.equals(buildGenerator.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            if (buildGenerator.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            GenericGFPoly quotient = multiplyByMonomial.field.zero;
            int leadingCoefficient = buildGenerator.getCoefficient(buildGenerator.getDegree());
            GenericGF field = multiplyByMonomial.field;
            Objects.requireNonNull(field);
            if (leadingCoefficient == 0) {
                throw new ArithmeticException();
            }
            // The inverse of a nonzero element a is expTable[size - 1 - log(a)], because
            // α^(size-1) equals 1. Each step below then scales the generator by this inverse
            // instead of dividing.
            int inverseLeadingCoefficient = field.expTable[field.size - field.logTable[leadingCoefficient] - 1];
            GenericGFPoly remainder = multiplyByMonomial;
            // Each pass cancels the remainder's leading term by subtracting the generator, shifted
            // by the degree gap and scaled. This strictly lowers the remainder's degree until it
            // drops below the generator's degree.
            while (remainder.getDegree() >= buildGenerator.getDegree() && !remainder.isZero()) {
                int degreeDifference = remainder.getDegree() - buildGenerator.getDegree();
                int scale = multiplyByMonomial.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeadingCoefficient);
                GenericGFPoly term = buildGenerator.multiplyByMonomial(degreeDifference, scale);
                GenericGF termField = multiplyByMonomial.field;
                Objects.requireNonNull(termField);
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly quotientTerm;
                if (scale == 0) {
                    quotientTerm = termField.zero;
                } else {
                    // Coefficients are stored highest degree first, so [scale, 0, ..., 0] of
                    // length d+1 is scale·x^d.
                    int[] monomial = new int[degreeDifference + 1];
                    monomial[0] = scale;
                    quotientTerm = new GenericGFPoly(termField, monomial);
                }
                quotient = quotient.addOrSubtract(quotientTerm);
                remainder = remainder.addOrSubtract(term);
            }
            GenericGFPoly[] divide = new GenericGFPoly[]{quotient, remainder};
            int[] remainderCoefficients = divide[1].coefficients;
            // The remainder can have fewer than ecBytes coefficients when its leading terms are
            // zero. Example: with ecBytes 4 and a 3-coefficient remainder, index 6 becomes 0 and
            // the remainder goes to indices 7 to 9.
            int length2 = ecBytes - remainderCoefficients.length;
            for (int i = 0; i < length2; i++) {
                toEncode[length + i] = 0;
            }
            System.arraycopy(remainderCoefficients, 0, toEncode, length + length2, remainderCoefficients.length);
            return;
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    public File getMarkerFile() {
        return ((zziz) this.zzb).getCommonFile((String) this.zza);
    }

    public byte[] zza(int format, boolean flag) {
        boolean isJson = false;
        // Format 0 picks JSON; any other value picks the byte encoder.
        if (format == 0) {
            isJson = true;
        }
        ((zzwj) this.zzb).zzi = isJson;
        ((zzwj) this.zzb).zzg = flag;
        ((zzyp) this.zza).zza = new zzwk((zzwj) this.zzb);
        try {
            synchronized (zzzn.class) {
                // Creates the shared zzzn instance once, under the class lock, so concurrent
                // callers don't each create one.
                if (zzzn.zza == null) {
                    zzzn.zza = new zzzn(0);
                }
            }
            if (format != 0) {
                zzbq protoConfig = new zzbq();
                ((zzts) zzts.zza).configure(protoConfig);
                HashMap hashMap = new HashMap(protoConfig.zzc);
                HashMap hashMap2 = new HashMap(protoConfig.zzd);
                ObjectEncoder<Object> fallbackEncoder = protoConfig.zze;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so the method returns whatever bytes were
                    // written before the failure, possibly none.
                    new zzbo(byteArrayOutputStream, hashMap, hashMap2, fallbackEncoder).zzf(new zzux((zzyp) this.zza));
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            } else {
                JsonDataEncoderBuilder jsonDataEncoderBuilder = new JsonDataEncoderBuilder();
                ((zzts) zzts.zza).configure(jsonDataEncoderBuilder);
                // Null-valued fields are left out of the JSON instead of being written as null.
                jsonDataEncoderBuilder.ignoreNullValues = true;
                zzux payload = new zzux((zzyp) this.zza);
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonValueObjectEncoderContext jsonContext = new JsonValueObjectEncoderContext(stringWriter, jsonDataEncoderBuilder.objectEncoders, jsonDataEncoderBuilder.valueEncoders, jsonDataEncoderBuilder.fallbackEncoder, jsonDataEncoderBuilder.ignoreNullValues);
                    jsonContext.add(payload, false);
                    jsonContext.maybeUnNest();
                    jsonContext.jsonWriter.flush();
                } catch (IOException unused2) {
                }
                // getBytes("utf-8") is the only source of the UnsupportedEncodingException caught
                // below; JSON write errors are swallowed above like the byte branch's.
                return stringWriter.toString().getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e2) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e2);
        }
    }

    public void zzb(Cache cache, zzab state) {
        zzl wrapper = new zzl(state);
        // Runs the first map's functions in ascending key order, all sharing one wrapper around
        // state.
        Iterator it = ((TreeMap) this.zza).keySet().iterator();
        while (it.hasNext()) {
            zzaa current = state.zzb;
            // A snapshot of state.zzb is cloned before each call. If the call yields 2 or -1
            // (including any non-zzah result), the snapshot is put back, which discards that
            // call's changes.
            zzaa snapshot = (zzaa) current.clone();
            int result = zzc(cache, (zzao) ((TreeMap) this.zza).get((Integer) it.next()), wrapper);
            if (result == 2 || result == -1) {
                state.zzb = snapshot;
            }
        }
        // The second map runs after all first-map functions, in key order, with results ignored
        // and no rollback.
        Iterator it2 = ((TreeMap) this.zzb).keySet().iterator();
        while (it2.hasNext()) {
            zzc(cache, (zzao) ((TreeMap) this.zzb).get((Integer) it2.next()), wrapper);
        }
    }

    public zza() {
        this.zza = new TreeMap();
        this.zzb = new TreeMap();
    }

    public zza(GenericGF genericGF) {
        this.zza = genericGF;
        ArrayList arrayList = new ArrayList();
        this.zzb = arrayList;
        // Seeds the cache with the constant polynomial 1 as the degree-0 generator, so
        // buildGenerator always has a last entry to extend.
        arrayList.add(new GenericGFPoly(genericGF, new int[]{1}));
    }

    public zza(String fileName, zziz fileProvider) {
        // This pairing is the one getMarkerFile needs. The (zzfm, String) constructor also stores
        // a name in zza, but its zzb is not a zziz, so getMarkerFile's cast would throw.
        this.zza = fileName;
        this.zzb = fileProvider;
    }
}
