package app.image.options;

import java.security.MessageDigest;

/**
 * Writes one option's key bytes and value into a cache-key digest.
 */
public interface DigestUpdater {
  /**
   * Updates the given message digest with the key bytes and the given value.
   *
   * @param keyBytes The key bytes.
   */
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
