/*
 * Draws nothing: when the low two bits of changed equal 2, it calls P() if z() reports true, and
 * in every case it returns without other work. All callers share INSTANCE.
 */
package composables;

import B0.m_2;
import B0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkipIfUnchanged implements Function2 {
    public static final SkipIfUnchanged INSTANCE = new SkipIfUnchanged();

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composerValue = (m_2) composer;
        if ((((Number) changed).intValue() & 3) == 2) {
            t_2 composerImpl = (t_2) composerValue;
            if (composerImpl.z()) {
                composerImpl.P();
            }
        }
        return Unit.a;
    }
}
