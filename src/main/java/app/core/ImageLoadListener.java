package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements F5.g_2 {
   @Override
   public final boolean c(GlideException exception) {
      boolean handled;
      if (exception != null) {
         kg.c_2.a.e(exception);
         handled = true;
      } else {
         handled = true;
      }

      return handled;
   }

   @Override
   public final void e(Object resource) {
      Drawable drawable = (Drawable) resource;
   }
}
