package app.core;

import app.util.StorageLimits;

import com.lanvoza.model.domain.UserAppService;

import app.util.c5_2;

public final class UserServiceStatusChecker {
   public vd.c_2 disposable;
   public boolean available;
   public UserAppService service;
   public UserServiceView view;
   public final ScooterRepository repository;

   public UserServiceStatusChecker(ScooterRepository repository) {
      this.repository = repository;
   }

   /**
    * Checks run in the order available, partial, outage, unavailable, and only the first match
    * reaches the view. With no view, only available is updated.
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
      // Stays false until the new result arrives.
      this.available = false;
      // A check still running is disposed, so only the latest result is applied.
      vd.c_2 current = this.disposable;
      vd.c_2 active = null;
      if (current != null) {
         if (!current.isDisposed()) {
            active = current;
         }

         if (active != null) {
            rd.a_2.dispose(active);
         }
      }

      DefaultScooterRepository defaultRepository = (DefaultScooterRepository) this.repository;
      RepositoryCallable call = new RepositoryCallable(defaultRepository, 1);
      Ad.g_2 source = new Ad.g_2(call, 0);
      StorageLimits mapper = new StorageLimits(2);
      this.disposable = c5_2.f(new Ad.A_2(source, mapper, 3).m(io.reactivex.rxjava3.schedulers.Schedulers.io()).i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new UserServiceCallback(this, 0), new UserServiceCallback(this, 1), 2);
   }
}
