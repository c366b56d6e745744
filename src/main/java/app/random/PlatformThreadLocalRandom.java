/*
 * Adapts Kotlin's AbstractPlatformRandom to ThreadLocalRandom, looking up the calling thread's
 * instance on every call instead of storing one.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformThreadLocalRandom extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final int nextInt(int bound) {
        // Results fall in 0 to bound - 1; a bound of 0 or less makes ThreadLocalRandom throw
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(0, bound);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
