/*
 * One class serves three roles, chosen by kind: a marker built from the app context that detects a
 * cross-platform runtime, a plain name and version holder, and a value compared against Pair
 * objects. Only kind 2 overrides equals, hashCode and toString, and the other kinds keep Object's
 * identity behaviour. The detecting constructor looks for a Unity version string resource first,
 * then for the Flutter notices asset. When neither is found it leaves both fields null.
 */
package crashlytics;

import installation.ResourceLookup;
import app.data.Dispatcher;
import util.Pair;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class RuntimeMarker {
    // 0: detected platform, 1: given values, 2: compared as a pair
    public final int kind;
    public String name;
    public String version;

    public RuntimeMarker(String str, String str2) {
        this.kind = 1;
        this.name = str;
        this.version = str2;
    }

    /**
     * For kind 2, equal only to a Pair whose first matches name and whose second matches version,
     * null-safe on both sides, so a Pair of two nulls equals a marker with null fields.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 2:
                if (!(obj instanceof Pair)) {
                    return false;
                }
                Pair pair = (Pair) obj;
                Object obj2 = pair.first;
                String str = this.name;
                if (obj2 != str && (obj2 == null || !obj2.equals(str))) {
                    return false;
                }
                String str2 = this.version;
                Object obj3 = pair.second;
                if (obj3 != str2) {
                    return obj3 != null && obj3.equals(str2);
                }
                return true;
            default:
                return super.equals(obj);
        }
    }

    public final int hashCode() {
        switch (this.kind) {
            case 2:
                String str = this.name;
                int iHashCode = str == null ? 0 : str.hashCode();
                String str2 = this.version;
                // XOR of the two field hashes with null counted as 0, so two null fields, or equal
                // name and version strings, both give 0.
                return iHashCode ^ (str2 != null ? str2.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 2:
                return "Pair{" + this.name + " " + this.version + "}";
            default:
                return super.toString();
        }
    }

    // Unity is recognised by its version resource, Flutter by its notices asset.
    public RuntimeMarker(Dispatcher dispatcher) {
        this.kind = 0;
        Context context = (Context) dispatcher.context;
        // The code treats a resource id of 0 as no Unity marker and then falls through to the
        // Flutter check.
        int unityVersion = ResourceLookup.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        Context context2 = (Context) dispatcher.context;
        if (unityVersion != 0) {
            this.name = "Unity";
            this.version = context2.getResources().getString(unityVersion);
            return;
        }
        if (context2.getAssets() != null) {
            try {
                // Only whether the asset opens matters: the stream is closed at once, and an
                // IOException means Flutter was not found.
                InputStream inputStreamOpen = context2.getAssets().open("flutter_assets/NOTICES.Z");
                if (inputStreamOpen != null) {
                    inputStreamOpen.close();
                }
                this.name = "Flutter";
                this.version = null;
                return;
            } catch (IOException unused) {
            }
        }
        this.name = null;
        this.version = null;
    }

    public RuntimeMarker() {
        this.kind = 2;
    }
}
