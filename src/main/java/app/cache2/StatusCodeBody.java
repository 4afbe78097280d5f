/*
 * A Body carrying one integer status code, fixed at construction.
 */
package app.cache2;

import common.Body;

public final class StatusCodeBody extends Body {
    public final int statusCode;

    public StatusCodeBody(int statusCode) {
        this.statusCode = statusCode;
    }
}
