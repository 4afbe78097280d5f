/*
 * Reads a JSON object and keeps only its nextRequestWaitMillis value, giving the result
 * value-based equality, hashing and a text form.
 */
package app.netlog;

import android.util.JsonReader;
import android.util.JsonToken;

import app.strings.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  /**
   * Returns on the first nextRequestWaitMillis field, accepting either a number or a numeric
   * string such as "30000". Other fields are skipped, and a non-numeric string throws
   * NumberFormatException.
   */
  public static LogResponse parse(BufferedReader reader) throws IOException {
      JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
          long nextRequestWaitMillis;
          if (jsonReader.peek() == JsonToken.STRING) {
            nextRequestWaitMillis = Long.parseLong(jsonReader.nextString());
          } else {
            nextRequestWaitMillis = jsonReader.nextLong();
          }
          return new LogResponse(nextRequestWaitMillis);
        }
        jsonReader.skipValue();
      }
      // Reached when the object ends without the field, including when the object is empty.
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Closing the JsonReader also closes the passed reader, on success or failure.
      jsonReader.close();
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LogResponse)) {
      return false;
    }
    LogResponse that = (LogResponse) o;
    return this.nextRequestWaitMillis == that.nextRequestWaitMillis;
  }

  @Override
  public final int hashCode() {
    long value = nextRequestWaitMillis;
    // Folds the high 32 bits into the low ones and then XORs with 1000003; for a value of 1 this
    // gives 1000003 ^ 1 = 1000002.
    return (int) (1000003 ^ (value ^ (value >>> 32)));
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("LogResponse{nextRequestWaitMillis=");
    // The builder is seeded with the prefix, then passed with the value and the closing brace to
    // StringUtils.appendAndBuild.
    return StringUtils.appendAndBuild(nextRequestWaitMillis, "}", builder);
  }
}
