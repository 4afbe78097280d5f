/*
 * Fixed set of five dialog icon kinds. Each pairs a drawable resource, a description string and a
 * title color read from ColorPalette when the enum initializes.
 */
package app.ui.components;

import app.theme.ColorPalette;
import app.util.ClassIdResolver;
import com.lanvoza.R;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum DialogIcon {
    SUCCESS(R.drawable.ic_dialog_success, "Success dialog icon", ColorPalette.getAccentPink()),
    FAIL(R.drawable.ic_dialog_fail, "Fail dialog icon", ColorPalette.getAccentSky()),
    QUESTION(R.drawable.ic_dialog_question, "Question dialog icon", ColorPalette.getAccentLilac()),
    WARNING(R.drawable.ic_dialog_warning, "Warning dialog icon", ColorPalette.getAccentCoral()),
    CHECK(R.drawable.ic_dialog_check, "Check dialog icon", ColorPalette.getAccentPurple());

    /**
     * Built once from values() at class load, so getEntries returns the same instance on every
     * call.
     */
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());
    private final int iconRes;

    @NotNull
    private final String iconDescription;
    /**
     * Packed color value read once per constant from ColorPalette.
     */
    private final long titleColor;

    DialogIcon(int iconRes, String iconDescription, long titleColor) {
        this.iconRes = iconRes;
        this.iconDescription = iconDescription;
        this.titleColor = titleColor;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getIconDescription() {
        return this.iconDescription;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * Returns that packed long unchanged.
     */
    public final long getTitleColor_0d7_KjU() {
        return this.titleColor;
    }
}
