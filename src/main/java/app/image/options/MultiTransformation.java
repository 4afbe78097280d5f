/*
 * Applies a list of Transformation objects in order, feeding each output resource into the next
 * step and returning the last one. Resources made between steps are recycled once they are
 * replaced, and the caller's input is never recycled. Disk-cache keys, equality and hash follow
 * the list in its given order.
 */
package app.image.options;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import resource.DataManager;

/** Chains together multiple {@link Transformation Transformations}. */
public final class MultiTransformation implements Transformation {

  public final List<Transformation> transformations;

  public MultiTransformation(Transformation... transformations) {
    // An empty chain is rejected, so transform always runs at least one transformation.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public DataManager transform(
      com.bumptech.glide.g_2 GlideContext, DataManager resource, int outWidth, int outHeight) {
    DataManager previous = resource;

    for (Transformation transformation : transformations) {
      // Example: with A then B on input R, A returns R1 and B returns R2. On B's turn previous is
      // R1, which is neither R nor R2, so R1 is recycled. A step that returns its input unchanged
      // makes previous equal transformed, so that resource is kept.
      DataManager transformed = transformation.transform(GlideContext, previous, outWidth, outHeight);
      // Intermediate results that are neither the input nor the next output are no longer needed.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // All transformations write into the same digest in list order, so reordering them changes the
    // key.
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
