package app.game.navigation;

// Body of the back-press callback; it deliberately does nothing.
public final class NoOpBackPressCallback extends o8.k_2 implements n8.l_2 {
   /**
    * Single shared instance; the callback keeps no state, so one is enough.
    */
   public static final NoOpBackPressCallback INSTANCE = new NoOpBackPressCallback(1);

   public NoOpBackPressCallback(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object callback) {
      // Fails fast when the receiver is null, before returning the unit value.
      o8.j_2.e((c.k_2) callback, "$this$addCallback");
      return a8.n_2.a;
   }
}
