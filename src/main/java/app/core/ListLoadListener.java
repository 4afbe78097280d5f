/*
 * Callback that MapLayerLoader notifies once for each load and then drops.
 */
package app.core;

public interface ListLoadListener {
   void onLoadFailed();

   void onLoadSucceeded();
}
