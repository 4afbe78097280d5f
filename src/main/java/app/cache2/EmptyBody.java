/*
 * A Body subtype that adds no state or behaviour of its own.
 */
package app.cache2;

import common.Body;

public final class EmptyBody extends Body {
}
