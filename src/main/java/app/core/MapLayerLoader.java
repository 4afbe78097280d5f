/*
 * Keeps map layers in memory for lookup by area type and scooter group. It loads them from the
 * maps API and falls back to the zones file held by the TaggedHolder session. load registers one
 * ListLoadListener and answers at once when layers are cached; otherwise it subscribes to getMaps,
 * and the ListLoadHandler callbacks fill cachedLayers or call fetchLayers to read the file. The
 * constructor registers on the default EventBus, and a TokenRefreshFailedEvent wipes both
 * subscriptions and the cache.
 */
package app.core;

import android.text.TextUtils;

import app.input.TaggedHolder;

import com.lanvoza.model.domain.Layer;
import com.lanvoza.model.domain.MapInfo;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.entity.ListResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MapLayerLoader {
   public Disposable mapsSubscription;
   public Disposable layersSubscription;
   /**
    * Set by load and cleared after its single callback; a later load replaces a listener that was
    * still waiting.
    */
   public ListLoadListener listener;
   public final ScooterRepository dataSource;
   public final TaggedHolder session;
   /**
    * Shared with ListLoadHandler and returned directly by getLayers; an empty list means nothing
    * is loaded yet.
    */
   public final ArrayList cachedLayers;

   public MapLayerLoader(ScooterRepository dataSource, TaggedHolder session) {
      this.dataSource = dataSource;
      this.session = session;
      this.cachedLayers = new ArrayList<>();
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
   }

   /**
    * Takes the layers of every MapInfo, keeps the available ones of the area type, then narrows by
    * group. Example: A (available) and B (unavailable) of the type, plus C (available, groups
    * [g1]), give [A, C] for a null or empty groupId and [C] for g1.
    */
   public static ArrayList filterLayers(List maps, Layer.AreaType areaType, String groupId) {
      ArrayList allLayers = new ArrayList<>();
      for (MapInfo info : (List<MapInfo>) maps) {
         allLayers.addAll(info.getLayers());
      }

      ArrayList matching = new ArrayList<>();
      for (Object item : allLayers) {
         Layer layer = (Layer) item;
         if (layer.getType() == areaType && layer.isAvailable()) {
            matching.add(item);
         }
      }

      // without a group id every matching layer is kept
      if (!TextUtils.isEmpty(groupId)) {
         ArrayList inGroup = new ArrayList<>();
         for (Object item : matching) {
            if (((Layer) item).getScooterGroupIds().contains(groupId)) {
               inGroup.add(item);
            }
         }

         matching = inGroup;
      }

      return matching;
   }

   /**
    * Disposes only subscriptions that are still live, nulls both fields and empties the cache, so
    * the next load goes back to the network; the listener is left as it is.
    */
   public final void clearSubscriptions() {
      Disposable maps = this.mapsSubscription;
      if (maps != null) {
         if (maps.isDisposed()) {
            maps = null;
         }

         if (maps != null) {
            maps.dispose();
         }
      }

      this.mapsSubscription = null;
      Disposable layers = this.layersSubscription;
      if (layers != null) {
         if (layers.isDisposed()) {
            layers = null;
         }

         if (layers != null) {
            layers.dispose();
         }
      }

      this.layersSubscription = null;
      this.cachedLayers.clear();
   }

   public final void load(ListLoadListener listener) {
      this.listener = listener;
      // Cached layers answer synchronously on the caller's thread, without a request.
      if (!this.cachedLayers.isEmpty()) {
         ListLoadListener current = this.listener;
         if (current != null) {
            current.onLoadSucceeded();
         }

         this.listener = null;
      } else {
         // A maps request still running is disposed, so only the latest one reports to the
         // listener.
         Disposable current = this.mapsSubscription;
         Disposable active = null;
         if (current != null) {
            if (!current.isDisposed()) {
               active = current;
            }

            if (active != null) {
               active.dispose();
            }
         }

         Observable<retrofit2.Response<ListResult<MapInfo>>> maps = this.dataSource.api.getMaps();
         ListLoadHandler onError = new ListLoadHandler(this, 0);
         ListLoadHandler onLoaded = new ListLoadHandler(this, 1);
         // Both outcomes are delivered on the main thread; type 1 handles the response and type 0
         // the error.
         this.mapsSubscription = maps.observeOn(AndroidSchedulers.mainThread())
            .subscribe(onLoaded::invoke, onError::invoke);
      }
   }

   public final List getLayers() {
      if (!this.cachedLayers.isEmpty()) {
         // This is the live cache list, not a copy, so callers see later refills.
         return this.cachedLayers;
      } else if (!this.session.hasZonesFile()) {
         return null;
      } else {
         // Reads the file on the caller's thread; a null read is returned as null and leaves the
         // cache untouched.
         List stored = this.session.loadServiceAreas();
         if (stored != null) {
            this.cachedLayers.clear();
            this.cachedLayers.addAll(stored);
         }

         return stored;
      }
   }

   public final boolean hasLayers() {
      return !this.cachedLayers.isEmpty() || this.session.hasZonesFile();
   }

   public final ArrayList getLayersFor(Layer.AreaType areaType, Scooter scooter) {
      if (!this.hasLayers()) {
         return null;
      } else {
         List layers = this.getLayers();
         if (layers == null) {
            return null;
         } else {
            // The scooter must be non-null, because its group id drives the filter.
            return MapLayerLoader.filterLayers(layers, areaType, scooter.getGroupId());
         }
      }
   }

   public final void fetchLayers() {
      TaggedHolder session = this.session;
      // Without a zones file there is nothing to fall back to, so the listener fails at once.
      if (!session.hasZonesFile()) {
         ListLoadListener current = this.listener;
         if (current != null) {
            current.onLoadFailed();
         }

         this.listener = null;
      } else {
         Disposable current = this.layersSubscription;
         Disposable active = null;
         if (current != null) {
            if (!current.isDisposed()) {
               active = current;
            }

            if (active != null) {
               active.dispose();
            }
         }

         // The saved layers are read off the main thread; a file that cannot be read fails the load.
         Observable<List> storedLayers = Observable.create(emitter -> {
            List areas = session.loadServiceAreas();
            if (areas != null) {
               emitter.onNext(areas);
               emitter.onComplete();
            } else {
               emitter.tryOnError(new FileNotFoundException("File is not existed."));
            }
         });
         ListLoadHandler onError = new ListLoadHandler(this, 2);
         ListLoadHandler onLoaded = new ListLoadHandler(this, 3);
         this.layersSubscription = storedLayers.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onLoaded::invoke, onError::invoke);
      }
   }

   @org.greenrobot.eventbus.Subscribe
   public final void onTokenRefreshFailed(@NotNull TokenRefreshFailedEvent event) {
      this.clearSubscriptions();
   }
}
