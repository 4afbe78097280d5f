/*
 * Decodes the file that BitmapFacade resolves for path into a Drawable and stores it in
 * drawableHolder. Below API 28 it first tries a Movie-backed GifDrawable. From API 28 on, or when
 * that decode fails, it falls back to a generic decode with Drawable.createFromStream.
 */
package app.webview

import android.content.Context
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.os.Build
import app.bitmap2.BitmapFacade
import app.lifecycle.Logger2.logger
import kotlin.jvm.internal.Ref

internal class LoadDrawableTask(
   private val context: Context,
   private val path: String,
   private val drawableHolder: Ref.ObjectRef<Drawable?>,
   private val player: GifPlayer
) {

   fun run() {
      val file = BitmapFacade.from(context, path)
      // If no file is resolved, drawableHolder is left untouched, so a fresh holder stays null and
      // the caller treats the load as failed.
      if (file != null) {
         var gifDrawable: GifDrawable? = null
         if (Build.VERSION.SDK_INT < 28) {
            val movie = try {
               file.inputStream().use {
                  Movie.decodeStream(it)
               }
            } catch (e: Throwable) {
               logger.debugWithCause(e, "load movie failed: %s", file)
               null
            }
            gifDrawable = if (movie == null) {
               null
            } else {
               GifDrawable(movie)
            }
         }

         var drawable: Drawable? = null
         if (gifDrawable == null) {
            try {
               drawable = file.inputStream().use {
                  Drawable.createFromStream(it, null)
               }
            } catch (e: Throwable) {
               logger.debugWithCause(e, "load drawable failed: %s", file)
            }
         } else {
            drawable = gifDrawable
         }
         drawableHolder.element = drawable
      }
   }
}
