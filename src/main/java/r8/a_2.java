package r8;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import o8.Intrinsics;

public final class a_2 extends q8.a_2 {
    @Override
    public final int d(int bound) {
        // Result is in [0, bound). Throws IllegalArgumentException when bound is 0 or negative.
        return ThreadLocalRandom.current().nextInt(0, bound);
    }

    @Override
    public final Random e() {
        // The instance belongs to the calling thread and must not be shared.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
