/*
 * Singleton no-argument function that returns the fixed text NavigationDispatcher logs when a
 * directions navigation throws. The arity of 0 matches Function0.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NavigationErrorMessage extends Lambda implements Function0 {
    public static final NavigationErrorMessage INSTANCE = new NavigationErrorMessage(0);

    @Override
    public final Object invoke() {
        return "Error when navigate. It was probably caused by 2 successive calls.";
    }

    public NavigationErrorMessage(int arity) {
        super(arity);
    }
}
