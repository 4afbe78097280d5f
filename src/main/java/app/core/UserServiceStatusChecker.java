/*
 * Fetches the user app service status and turns it into one of four calls on an optional
 * UserServiceView. refresh starts a request on an io thread; its result, or a generated success
 * result on error, reaches applyServiceStatus on the main thread through UserServiceCallback. The
 * available and service fields hold the last status applied.
 */
package app.core;

import app.storage.StorageLimits;

import com.lanvoza.model.domain.UserAppService;

import app.util.RxSubscribeKt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class UserServiceStatusChecker {
   public Disposable disposable;
   /**
    * False from the start of each refresh until a status arrives.
    */
   public boolean available;
   public UserAppService service;
   public UserServiceView view;
   public final ScooterRepository repository;

   public UserServiceStatusChecker(ScooterRepository repository) {
      this.repository = repository;
   }

   /**
    * The flags are checked in a fixed order, so a status that is both available and an outage
    * calls only onAvailable; available is updated even when no view is attached.
    */
   public final void applyServiceStatus(UserAppService service) {
      this.available = service.isAvailable();
      if (service.isAvailable()) {
         UserServiceView view = this.view;
         if (view != null) {
            view.onAvailable();
         }
      } else if (service.isPartialWorking()) {
         UserServiceView view = this.view;
         if (view != null) {
            view.onPartialWorking(service);
         }
      } else if (service.isOutage()) {
         UserServiceView view = this.view;
         if (view != null) {
            view.onOutage(service.getOutageAnnouncementUrl());
         }
      } else {
         UserServiceView view = this.view;
         if (view != null) {
            view.onUnavailable();
         }
      }
   }

   public final void refresh() {
      this.available = false;
      // Disposing the previous request stops an older, slower answer from overwriting a newer one.
      Disposable current = this.disposable;
      Disposable active = null;
      if (current != null) {
         if (!current.isDisposed()) {
            active = current;
         }

         if (active != null) {
            active.dispose();
         }
      }

      // The user app service status document (RemoteConfigSubscriber index 1).
      Observable<Object> source = Observable.create(new RemoteConfigSubscriber((RemoteRentRepository) this.repository, 1));
      StorageLimits mapper = new StorageLimits(2);
      this.disposable = RxSubscribeKt.subscribeBySingle(source.map(mapper).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new UserServiceCallback(this, 0), new UserServiceCallback(this, 1));
   }
}
