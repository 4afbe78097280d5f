package app.image.options;

import resource.DataManager;

/** An interface for an object that transforms a resource and returns the result. */
public interface Transformation extends Key2 {

  /**
   * Transforms the given resource and returns a resource with the transformed data.
   *
   * @param resource The resource with the original data.
   * @param outWidth The requested target width.
   * @param outHeight The requested target height.
   */
  DataManager transform(
      com.bumptech.glide.g_2 GlideContext, DataManager resource, int outWidth, int outHeight);
}
