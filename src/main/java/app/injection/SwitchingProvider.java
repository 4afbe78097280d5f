/*
 * A provider that returns one of four objects held in an i_2, chosen by a providerId fixed at
 * construction, and never returns null.
 */
package app.injection;

import K3.i_2;

import b9.e_2;

import fd.b_2;

import s8.g_2;

public final class SwitchingProvider implements b_2 {
    public final int providerId;

    public final i_2 holder;

    public SwitchingProvider(i_2 holder, int providerId) {
        this.providerId = providerId;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Ids 0, 1 and 2 read fields a, b and c; any other id, such as 3 or -1, reads d. Case 2
        // and the default share a cast type but read different fields.
        switch (providerId) {
            case 0: {
                g_2 value = (g_2) holder.a;
                // Dagger's checkNotNull throws NullPointerException with this message when the
                // held field is null.
                dagger.internal.Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            }
            case 1: {
                e_2 value = (e_2) holder.b;
                dagger.internal.Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            }
            case 2: {
                a9.b_2 value = (a9.b_2) holder.c;
                dagger.internal.Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            }
            default: {
                a9.b_2 value = (a9.b_2) holder.d;
                dagger.internal.Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            }
        }
    }
}
