package app.image.options;

import android.text.TextUtils;

import app.log.LogSink;

/** An immutable class holding a single key value pair. */
public final class Option {
  public static final LogSink NO_OP_UPDATER = new LogSink(26);

  public final Object value;
  public final DigestUpdater updater;
  public final String key;

  /**
   * Filled lazily by Options.updateDiskCacheKey. Concurrent fills produce equal bytes, so a race
   * only repeats the work.
   */
  public volatile byte[] keyBytes;

  /**
   * Returns a new option for the given value and key.
   *
   * @param key A {@link String} representing a non-empty key.
   */
  public static Option of(Object value, String key) {
    return new Option(key, value, NO_OP_UPDATER);
  }

  public Option(String key, Object value, DigestUpdater updater) {
    // Rejects both null and empty keys.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      // Only the key counts. Options with the same key but different defaults or updaters match as
      // map keys.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
