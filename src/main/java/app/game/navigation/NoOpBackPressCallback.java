/*
 * Kotlin single-argument function object, shared through INSTANCE. When invoked it checks that its
 * OnBackPressedCallback receiver is non-null and returns Unit.
 */
package app.game.navigation;

// Body of the back-press callback; it deliberately does nothing.
public final class NoOpBackPressCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   /**
    * Arity 1 matches Function1.
    */
   public static final NoOpBackPressCallback INSTANCE = new NoOpBackPressCallback(1);

   public NoOpBackPressCallback(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object callback) {
      // A non-callback argument fails the cast, and a null one fails the not-null check.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.activity.OnBackPressedCallback) callback, "$this$addCallback");
      return kotlin.Unit.INSTANCE;
   }
}
