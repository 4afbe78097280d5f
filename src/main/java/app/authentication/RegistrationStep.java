package app.authentication;

import app.util.ClassIdResolver;

import je.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RegistrationStep {
    FILL_PROFILE,
    RESUBMIT,
    REGISTRATION_COMPLETION;

    /**
     * Built once from values() when the class loads; getEntries returns this same instance each
     * time.
     */
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
