package app.core;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks the map tab to go back to its start view before a deep link opens it (with or without a
 * vehicle category). The map listens on resets; each call sends one ResetEvent.
 */
public final class MapTabNavigator {
   public final PublishSubject<ResetEvent> resets;

   public MapTabNavigator() {
      this.resets = PublishSubject.create();
   }

   public final void reset() {
      this.resets.onNext(ResetEvent.INSTANCE);
   }
}
