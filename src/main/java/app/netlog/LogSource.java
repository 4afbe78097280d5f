/*
 * Tags log sources with an integer code: UNKNOWN 0, ANDROID_FIREBASE 23.
 */
package app.netlog;

public enum LogSource {
  UNKNOWN(0),

  
  ANDROID_FIREBASE(23);

  private final int value;

  LogSource(int value) {
    this.value = value;
  }
}
