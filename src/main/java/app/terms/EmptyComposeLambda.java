/*
 * Stateless Function2 singleton that returns Unit.a for every call and is shared through INSTANCE.
 */
package app.terms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposeLambda implements Function2 {
    public static final EmptyComposeLambda INSTANCE = new EmptyComposeLambda();

    // Emits nothing; only skips when the composer allows it.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        B0.m_2 composer = (B0.m_2) obj;
        // Keeps the low two bits of the int: 6 (binary 110) gives 2, so z() is consulted; 3 or 0
        // does nothing.
        if ((((Number) obj2).intValue() & 3) == 2) {
            B0.t_2 composerImpl = (B0.t_2) composer;
            if (composerImpl.z()) {
                composerImpl.P();
            }
        }
        return Unit.a;
    }
}
