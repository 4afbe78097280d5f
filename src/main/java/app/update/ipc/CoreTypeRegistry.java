/*
 * Holds one shared raw HashMap registry, created empty during class initialization. The same
 * initializer also calls Process.myUid and Process.myPid.
 */
package app.update.ipc;

import app.text.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class CoreTypeRegistry {
  public static final HashMap registry;

  static {
    // The sets and the built string are not kept.
    new HashSet<>(Arrays.asList("app_update", "review"));
    new HashSet<>(Arrays.asList("native", "unity"));
    registry = new HashMap();
    StringUtils.join("UID: [", android.os.Process.myUid(), "]  PID: [", "] ", android.os.Process.myPid())
        .concat("PlayCoreVersion");
  }
}
