/*
 * Immutable record of one installation's registration: an id, a status, two token strings, two
 * long time values and an error text. Equality and hashing cover all seven fields in the same
 * order. toBuilder copies them out into a fresh C1_2.
 */
package app.installations;

import B0.n_2;

import androidx.appcompat.widget.C1_2;

public final class PersistedInstallationEntry {
    public final String firebaseInstallationId;

    public final RegistrationStatus registrationStatus;

    public final String authToken;

    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;
    public static final int NO_EXPIRY;

    /**
     * Copies all seven fields, in declaration order, into fields a to g of a new C1_2; this entry
     * itself is left unchanged.
     */
    public final C1_2 toBuilder() {
        C1_2 builder = new C1_2();
        builder.a = firebaseInstallationId;
        builder.b = registrationStatus;
        builder.c = authToken;
        builder.d = refreshToken;
        builder.e = expiresInSecs;
        builder.f = tokenCreationEpochInSecs;
        builder.g = fisError;
        return builder;
    }

    /**
     * Stores every argument as given, without checks. The four string fields may be null, which
     * equals, hashCode and toString all handle.
     */
    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    static {
        NO_EXPIRY = 0;
        C1_2 builder = new C1_2();
        builder.f = 0L;
        builder.f(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.b();
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. A null string
     * equals only null, and registrationStatus is compared with its own equals. Any field added
     * here needs the same handling in hashCode, or equal entries could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof PersistedInstallationEntry) {
            boolean z3;
            String str2;
            PersistedInstallationEntry p = (PersistedInstallationEntry) o;
            str2 = firebaseInstallationId;
            boolean z = str2 == null ? p.firebaseInstallationId == null : str2.equals(p.firebaseInstallationId);
            if(z) {
                if (registrationStatus.equals(p.registrationStatus)) {
                    str2 = authToken;
                    z = str2 == null ? p.authToken == null : str2.equals(p.authToken);
                    if(z) {
                        str2 = refreshToken;
                        z = str2 == null ? p.refreshToken == null : str2.equals(p.refreshToken);
                        if(z) {
                            long l = expiresInSecs;
                            if (l == p.expiresInSecs) {
                                l = tokenCreationEpochInSecs;
                                if (l == p.tokenCreationEpochInSecs) {
                                    String str3;
                                    str2 = fisError;
                                    z3 = true;
                                    str3 = p.fisError;
                                    z = str2 == null ? str3 == null : str2.equals(str3);
                                    return z ? z3 : false;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Mixes fields in the same order as equals. It starts with the id hash XOR 1000003, then for
     * each later field multiplies by 1000003 and XORs in that field's hash. Null strings
     * contribute 0.
     */
    @Override
    public int hashCode() {
        String str;
        int hash = ((firebaseInstallationId != null ? firebaseInstallationId.hashCode() : 0) ^ 1000003) * 1000003 ^ registrationStatus.hashCode();
        str = this.authToken;
        hash = (hash * 1000003) ^ (str != null ? str.hashCode() : 0);
        str = this.refreshToken;
        hash = (hash * 1000003) ^ (str != null ? str.hashCode() : 0);
        long l = this.expiresInSecs;
        // A long folds its high and low 32 bits together. For example, 3600 has no high bits and
        // contributes 3600, while -1 folds to 0.
        hash = (hash * 1000003) ^ (int) (l ^ l >>> 32);
        l = this.tokenCreationEpochInSecs;
        hash = (hash * 1000003) ^ (int) (l ^ l >>> 32);
        str = this.fisError;
        return (str != null ? str.hashCode() : 0) ^ (hash * 1000003);
    }

    /**
     * Lists every field by name, including both token values. The built text is passed to n_2.v
     * together with fisError and the closing brace.
     */
    @Override
    public String toString() {
        return n_2.v(new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=")
                        .append(firebaseInstallationId)
                        .append(", registrationStatus=")
                        .append(registrationStatus)
                        .append(", authToken=")
                        .append(authToken)
                        .append(", refreshToken=")
                        .append(refreshToken)
                        .append(", expiresInSecs=")
                        .append(expiresInSecs).append(", tokenCreationEpochInSecs=")
                        .append(tokenCreationEpochInSecs)
                        .append(", fisError="),
                fisError, "}");
    }
}
