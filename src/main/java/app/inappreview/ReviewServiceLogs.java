package app.inappreview;

import G8.B_2;

public abstract class ReviewServiceLogs {
    /**
     * Static logger created once when the class loads.
     */
    public static final B_2 logger = new B_2("PhoneskyVerificationUtils", 2);
}
