/*
 * Holds one public insertion-ordered map, null until some caller assigns it.
 */
package app.identity.review;

import java.util.LinkedHashMap;

public final class DocumentReviewCache {
   public LinkedHashMap entries;
}
