/*
 * Routes the asynchronous results of MapLayerLoader's two loads back to the loader. One class
 * stands in for four callbacks, chosen by type: 0 for a maps error, 1 for a maps response, 2 for a
 * stored-layers error, and any other value for stored layers. Network problems never fail the
 * listener directly; they fall back to fetchLayers, which reads the saved file and reports through
 * types 2 and 3. A non-empty network list and both stored-file outcomes notify the loader's
 * listener and then clear it.
 */
package app.core;

import com.lanvoza.model.entity.ListResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class ListLoadHandler implements Function1 {
   public final int type;
   public final MapLayerLoader loader;

   public ListLoadHandler(MapLayerLoader loader, int type) {
      this.type = type;
      this.loader = loader;
   }

   @Override
   public final Object invoke(Object value) {
      // The casts assume the value matches the type, so a handler built with type 1 must receive a
      // retrofit2.Response.
      switch(this.type) {
      case 0:
         return this.onMapsError((Throwable) value);
      case 1:
         return this.onMapsLoaded((retrofit2.Response) value);
      case 2:
         return this.onStoredLayersError((Throwable) value);
      default:
         return this.onStoredLayersLoaded((List) value);
      }
   }

   private Unit onMapsError(Throwable error) {
      this.loader.fetchLayers();
      timber.log.Timber.e(error);
      return Unit.INSTANCE;
   }

   private Unit onMapsLoaded(retrofit2.Response response) {
      if (!response.isSuccessful()) {
         this.loader.fetchLayers();
         return Unit.INSTANCE;
      } else {
         ListResult result = (ListResult) response.body();
         if (result == null) {
            this.loader.fetchLayers();
            return Unit.INSTANCE;
         } else {
            List data = result.getData();
            // An empty or missing list is treated like a failed request and falls back to the
            // stored file.
            if (data != null && !data.isEmpty()) {
               // networkResponse is null when the whole response came from the HTTP cache; in that
               // case nothing is saved.
               Response networkResponse = response.raw().networkResponse();
               // only fresh (not 304) responses are written to storage
               if (networkResponse != null && networkResponse.code() != 304) {
                  // The save runs on a plain new thread, so writing the file does not block the
                  // main thread this callback runs on.
                  new Thread(() -> this.loader.session.saveServiceAreas(data)).start();
               }

               ArrayList cachedLayers = this.loader.cachedLayers;
               cachedLayers.clear();
               cachedLayers.addAll(data);
               ListLoadListener listener = this.loader.listener;
               if (listener != null) {
                  listener.onLoadSucceeded();
               }

               // Clearing the listener stops a later result from notifying it a second time.
               this.loader.listener = null;
               return Unit.INSTANCE;
            } else {
               this.loader.fetchLayers();
               return Unit.INSTANCE;
            }
         }
      }
   }

   private Unit onStoredLayersError(Throwable error) {
      ListLoadListener listener = this.loader.listener;
      if (listener != null) {
         listener.onLoadFailed();
      }

      timber.log.Timber.e(error);
      this.loader.listener = null;
      return Unit.INSTANCE;
   }

   private Unit onStoredLayersLoaded(List layers) {
      ArrayList cachedLayers = this.loader.cachedLayers;
      cachedLayers.clear();
      cachedLayers.addAll(layers);
      ListLoadListener listener = this.loader.listener;
      if (listener != null) {
         listener.onLoadSucceeded();
      }

      this.loader.listener = null;
      return Unit.INSTANCE;
   }
}
