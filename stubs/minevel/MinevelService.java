/*
 * Stand-in for the bundled marketing SDK's (Minevel / AIQUA) main singleton, which the release build
 * reaches as R4.f_2.o (o = instance, k() = its manager with user profile e, event logger f, sync g)
 * and R4.f_2.s (SDK state). The SDK's own class is not in the tree and no registry serves it.
 * It talks to no server: it records what the app sent (events, user attributes), so tests can read
 * them back.
 */
package minevel;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MinevelService {
    private static final MinevelService INSTANCE = new MinevelService();

    /** One logged event: its name and parameters (may be null). */
    public static final class LoggedEvent {
        public final String name;
        public final JSONObject params;

        LoggedEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /** The user profile the SDK attaches to every event. */
    public static final class User {
        public final Map<String, String> attributes = Collections.synchronizedMap(new LinkedHashMap<String, String>());

        public void setUserId(String id) { attributes.put("user_id", id); }
        public void setEmail(String email) { attributes.put("email", email); }
        public void setPhone(String phone) { attributes.put("phone", phone); }
        public void setRentId(String rentId) { attributes.put("rent_id", rentId); }
    }

    /** Logs events; the stand-in keeps them in {@link #logged}, oldest first. */
    public static final class Events {
        public final List<LoggedEvent> logged = Collections.synchronizedList(new ArrayList<LoggedEvent>());

        public void logEvent(String name, JSONObject params) {
            logged.add(new LoggedEvent(name, params));
        }
    }

    public final User user = new User();
    public final Events events = new Events();
    public volatile Application application;
    public volatile boolean debugLogging;
    /** How often flush was called (the real SDK uploads pending events then). */
    public volatile int flushCount;

    private MinevelService() {
    }

    public static MinevelService getInstance() {
        return INSTANCE;
    }

    /** Creates the SDK for the application (main thread, main process in the real SDK). */
    public synchronized void create(Application application) {
        if (this.application == null) {
            this.application = application;
        }
    }

    public boolean isCreated() {
        return application != null;
    }

    /** Readies the SDK's context-bound parts (the release build's k().d(context)). */
    public void init(Context context) {
        if (application == null && context.getApplicationContext() instanceof Application) {
            create((Application) context.getApplicationContext());
        }
    }

    public void flush() {
        flushCount++;
    }

    /** Forgets everything recorded; for tests. */
    public synchronized void reset() {
        user.attributes.clear();
        events.logged.clear();
        flushCount = 0;
        application = null;
    }
}
