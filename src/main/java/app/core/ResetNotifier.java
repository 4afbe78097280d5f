package app.core;

public final class ResetNotifier {
   public final Md.d_2 bus;

   public ResetNotifier() {
      this.bus = new Md.d_2();
   }

   /**
    * Each call sends the same shared ResetEvent instance to bus.
    */
   public final void reset() {
      this.bus.d(ResetEvent.INSTANCE);
   }
}
