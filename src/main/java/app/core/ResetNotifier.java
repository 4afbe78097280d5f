/*
 * Broadcasts ResetEvent through a PublishSubject; subscribers get only the resets emitted after
 * they subscribe, and earlier ones are not replayed.
 */
package app.core;

public final class ResetNotifier {
   public final io.reactivex.rxjava3.subjects.PublishSubject bus;

   public ResetNotifier() {
      this.bus = io.reactivex.rxjava3.subjects.PublishSubject.create();
   }

   public final void reset() {
      this.bus.onNext(ResetEvent.INSTANCE);
   }
}
