/*
 * Random source backed by ThreadLocalRandom. Each call fetches the current thread's generator, so
 * no generator state is stored in the instance.
 */
package util.random;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import te.RandomBase;

public final class ThreadLocalRandomSource extends RandomBase {
    public ThreadLocalRandomSource() {
        super(0);
    }

    @Override
    public final int nextInt2(int i) {
        // Returns a value from 0 up to but excluding i. i must be positive, or ThreadLocalRandom
        // throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(0, i);
    }

    @Override
    public final long nextLong2() {
        // Always returns a value from 0 to 5000 inclusive.
        return ThreadLocalRandom.current().nextLong(0, 5001);
    }

    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }

    /**
     * Ignores i and, like the no-argument constructor, passes 0 to the superclass.
     */
    public ThreadLocalRandomSource(int i) {
        super(0);
    }
}
