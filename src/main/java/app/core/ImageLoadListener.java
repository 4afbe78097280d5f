/*
 * Glide listener that logs failed image loads through Timber and leaves successful loads to
 * Glide's usual handling.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
   @Override
   public final boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
      // Both branches return true, which tells Glide the failure is handled, so the target's own
      // failure callback, such as an error placeholder, is skipped.
      boolean handled;
      if (exception != null) {
         timber.log.Timber.e(exception);
         handled = true;
      } else {
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
      // The cast throws ClassCastException for a resource that is not a Drawable, so this listener
      // fits drawable loads only.
      Drawable drawable = (Drawable) resource;
      // false lets Glide put the drawable into its target as usual.
      return false;
   }
}
