/*
 * Adapts the M0_2 interface onto the h0_2 held in delegate, which every method uses and which is
 * the class's only state. Methods that return nothing build a task object from their arguments and
 * hand it to delegate.e. The methods c, e and zza(String) return the results of delegate's own d,
 * c and a directly. The four string getters and zza() each create a fresh U_2, post a q0_2 that
 * carries it along with a selector code, pass a number to its c method, and convert the outcome
 * with U_2.d to the expected type.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.support3.M0_2;

public final class AnalyticsEventBridge implements M0_2 {
    public final h0_2 delegate;

    public AnalyticsEventBridge(final h0_2 cameraDestination) {
        delegate = cameraDestination;
    }

    @Override
    public void zzb(String s) {
        final h0_2 delegate = this.delegate;
        // The trailing 1 here and the 2 in b are the only difference between the two o0_2 tasks.
        delegate.e(new o0_2(delegate, s, 1));
    }

    @Override
    public void b(String s) {
        final h0_2 delegate = this.delegate;
        delegate.e(new o0_2(delegate, s, 2));
    }

    @Override
    public void a(String s, String s2, Bundle bundle) {
        final h0_2 delegate = this.delegate;
        delegate.e(new l0_2(delegate, s, s2, bundle, 0));
    }

    @Override
    public Map c(final String s, final String s2, final boolean b) {
        return delegate.d(s, s2, b);
    }

    @Override
    public List e(String s, String s2) {
        return delegate.c(s, s2);
    }

    @Override
    public void d(String s, String s2, Bundle bundle) {
        final h0_2 delegate = this.delegate;
        delegate.e(new j0_2(delegate, s, s2, bundle, true, 2));
    }

    @Override
    public int zza(String s) {
        return delegate.a(s);
    }

    @Override
    public void f(Bundle bundle) {
        final h0_2 delegate = this.delegate;
        delegate.e(new n0_2(delegate, bundle, 0));
    }

    @Override
    public String zzg() {
        final h0_2 delegate = this.delegate;
        final U_2 directionSwitchMap = new U_2();
        delegate.e(new q0_2(delegate, directionSwitchMap, 3));
        return (String)U_2.d(directionSwitchMap.c(500L), String.class);
    }

    @Override
    public String zzf() {
        final h0_2 delegate = this.delegate;
        final U_2 directionSwitchMap = new U_2();
        delegate.e(new q0_2(delegate, directionSwitchMap, 2));
        // This getter passes 50L to c, while its siblings pass 500L. The q0_2 codes also differ
        // per getter: 3, 2, 4 and 0.
        return (String)U_2.d(directionSwitchMap.c(50L), String.class);
    }

    @Override
    public String zzh() {
        final h0_2 delegate = this.delegate;
        final U_2 directionSwitchMap = new U_2();
        delegate.e(new q0_2(delegate, directionSwitchMap, 4));
        return (String)U_2.d(directionSwitchMap.c(500L), String.class);
    }

    @Override
    public String zzi() {
        final h0_2 delegate = this.delegate;
        final U_2 directionSwitchMap = new U_2();
        delegate.e(new q0_2(delegate, directionSwitchMap, 0));
        return (String)U_2.d(directionSwitchMap.c(500L), String.class);
    }

    @Override
    public long zza() {
        final h0_2 delegate = this.delegate;
        final U_2 directionSwitchMap = new U_2();
        delegate.e(new q0_2(delegate, directionSwitchMap, 1));
        Long value;
        if ((value = (Long)U_2.d(directionSwitchMap.c(500L), Long.class)) == null) {
            // Fall back to a locally generated value when none arrives in time.
            final long nanoTime = System.nanoTime();
            // Dereferencing delegate.b throws NullPointerException here if it is null, before any
            // fallback value is built.
            delegate.b.getClass();
            // XOR of the two clocks gives a seed that still varies between calls even if one clock
            // repeats.
            final long n = nanoTime ^ System.currentTimeMillis();
            final h0_2 delegate2 = this.delegate;
            // The prefix increment stores the raised counter back into delegate.f, so each
            // fallback adds a new count and two calls with an equal seed still return different
            // values.
            value = new Random(n).nextLong() + ++delegate2.f;
        }
        return value;
    }
}
