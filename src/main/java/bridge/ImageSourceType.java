/*
 * Kinds of image source, each with the fixed string that getType returns, for example base64Img
 * for BASE64_IMG.
 */
package bridge;

import org.jetbrains.annotations.NotNull;

public enum ImageSourceType {
    BASE64_IMG("base64Img"),
    UNKNOWN("unknown"),
    ;

    @NotNull
    private final String type;

    private ImageSourceType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
