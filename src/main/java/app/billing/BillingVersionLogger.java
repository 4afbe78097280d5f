/*
 * Decides which in-app purchase logger to start. startIapLogging does nothing unless the enabled
 * flag is set and CrashGuard has not disabled the class. It then starts PurchaseLoggerV2 with the
 * application context only when isBillingLibraryV2OrNewer reports a major version of at least 2
 * and the IapLoggingLib2 feature flag is on. In every other case it falls back to PurchaseLogger.
 * Any Throwable is passed to CrashGuard instead of propagating.
 */
package app.billing;

import featureflags.FeatureChecker;
import featureflags.FeatureFlag;

import safety.CrashGuard;

import sdk.SdkContext;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt__StringsKt;

public final class BillingVersionLogger {
    public static final BillingVersionLogger INSTANCE = new BillingVersionLogger();
    /**
     * Starts false, and while it is false startIapLogging returns without starting either logger.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final void startIapLogging() {
        if (!CrashGuard.isDisabled(BillingVersionLogger.class)) {
            try {
                if (enabled.get()) {
                    BillingVersionLogger billingVersionLogger = INSTANCE;
                    if (billingVersionLogger.isBillingLibraryV2OrNewer()) {
                        FeatureChecker featureChecker = FeatureChecker.INSTANCE;
                        if (FeatureChecker.isEnabled(FeatureFlag.IapLoggingLib2)) {
                            PurchaseLoggerV2.start(SdkContext.getApplicationContext());
                            return;
                        }
                    }
                    PurchaseLogger.start();
                }
            } catch (Throwable th) {
                CrashGuard.handleThrowable(th, BillingVersionLogger.class);
            }
        }
    }

    public final boolean isBillingLibraryV2OrNewer() {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            Context context = SdkContext.getApplicationContext();
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // metaData is null when the manifest declares no meta-data, and the check then reports
            // false.
            if (bundle == null) {
                return false;
            }
            String string = bundle.getString("com.google.android.play.billingclient.version");
            if (string == null) {
                return false;
            }
            // The first element of the list that J returns for the version string and "." is
            // parsed and compared with 2. A first element of "5" gives true and "1" gives false. A
            // non-numeric element throws NumberFormatException, which is caught below as false.
            return Integer.parseInt((String) StringsKt__StringsKt.J(string, 3, 2, new String[]{"."}).get(0)) >= 2;
        } catch (Exception unused) {
            return false;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }
}
