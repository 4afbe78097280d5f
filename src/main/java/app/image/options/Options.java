/*
 * Holds option values in an array map keyed by Option, and Option equality uses the key string
 * only. A lookup falls back to the option's own default value. The disk-cache key is built by
 * passing each entry's key bytes and value to that option's DigestUpdater.
 */
package app.image.options;

import attribution.cache.SimpleArrayMap;

import collection.InAppHost;

import java.security.MessageDigest;

/** A set of values keyed by {@link Option}. */
public final class Options implements Key2 {
  public final SimpleArrayMap values = new SimpleArrayMap(0);

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size; i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      DigestUpdater updater = option.updater;
      // The key bytes are computed once and cached on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key2.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  public Object getValue(Option option) {
    InAppHost arrayMapLike = values;
    // Testing containsKey rather than checking for null means an explicitly stored null is
    // returned instead of the default.
    return arrayMapLike.containsKey(option) ? arrayMapLike.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
