/*
 * Reads installation data kept in a fixed shared preferences file: a stored id, and a Base64
 * public key that is turned into a short fingerprint. The constructor opens the preferences and
 * works out senderId once. Both readers lock on the same SharedPreferences object, so they run one
 * at a time with each other and with any other code holding that lock.
 */
package app.installations;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import s8.g_2;
import s8.h_2;

public final class InstallationIdStore {
    public final SharedPreferences prefs;
    public final String senderId;

    public static final String[] SCOPES;

    static {
        String str = "*";
        String str2 = "FCM";
        String str3 = "GCM";
        String str4 = "";
        String[] arr = new String[]{str,str2,str3,str4};
         SCOPES = arr;
    }

    /**
     * Opens the preferences in mode 0 (private). senderId is final and is worked out only here.
     */
    public InstallationIdStore(g_2 firebaseApp) {
        firebaseApp.a();
        prefs = firebaseApp.a.getSharedPreferences("com.google.android.gms.appid", 0);
        firebaseApp.a();
        h_2 options = firebaseApp.c;
        String str3 = options.e;

        // When options.e is null, the code falls back to options.b. An id starting with 1: or 2:
        // gives its second colon-separated part; any other value is kept whole.
        if (str3 == null) {
            firebaseApp.a();
            str3 = options.b;
            // application ids starting with "1:" or "2:" carry the sender id as their second part
            if (str3.startsWith("1:") || str3.startsWith("2:")) {
                String[] arr2 = str3.split(":");
                // Exactly four parts are needed. 1:1234:android:abc gives 1234, while 1:1234 (two
                // parts) or 1::android:abc (empty second part) give null.
                if (arr2.length == 4) {
                    str3 = arr2[1];
                    if (str3.isEmpty()) {
                        str3 = null;
                    }
                } else {
                    str3 = null;
                }
            }
        }
        senderId = str3;

    }
    /**
     * Returns the saved id string, or null when none was stored, read under the prefs lock.
     */
    public final String getStoredFid() {
        synchronized (prefs) {
            String str = "|S|id";
            String str2= prefs.getString(str, null);
            return str2;
        }
    }
    /**
     * Returns null when no key is stored or it cannot be parsed as a URL-safe Base64 X.509 RSA
     * public key. Otherwise it hashes the key's encoded bytes with SHA1.
     */
    public final String getKeyFingerprint() {
        synchronized (prefs) {
            final String str = prefs.getString("|S||P|", null);

            if (str != null) {
                Key key = null;
                try {
                    // Flag 8 is Base64.URL_SAFE. Bad Base64, a bad key spec or a missing RSA
                    // factory are all caught and only leave key null.
                    byte[] bytes = Base64.decode(str,8);
                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
                } catch (IllegalArgumentException localIllegalArgumentException) {
                    localIllegalArgumentException.toString();
                }
                catch (InvalidKeySpecException ex) {
                        ex.toString();

                }
                catch (NoSuchAlgorithmException ex2) {
                    ex2.toString();

                }

                if(key == null) { return null; }
                else {
                    byte[] k = key.getEncoded();
                    try {
                        String ha = "SHA1";
                        MessageDigest d = MessageDigest.getInstance(ha);
                        byte[] bs = d.digest(k);
                        int off = 0;
                        // The first digest byte keeps its low four bits and gets a high nibble of
                        // 7, so it lands in 112 to 127; for example 0xA3 becomes 0x73 (115). Eight
                        // bytes encode to an 11-character string.
                        bs[off] = ((byte) (112 + (bs[off] & 15) & 255));
                        // first 8 bytes, URL safe, without padding or wrapping
                        return Base64.encodeToString(bs, off, 8, 11);
                    } catch (java.security.NoSuchAlgorithmException ex3) {
                        // no fingerprint without SHA1
                    }
                }
            }
            return null;
        }

    }
}
