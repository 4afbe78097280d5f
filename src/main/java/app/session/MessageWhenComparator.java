/*
 * Orders android.os.Message objects by their getWhen time, earliest first. Any other element type
 * throws ClassCastException.
 */
package app.session;

import android.os.Message;

import java.util.Comparator;

public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object message, Object message2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Message) message).getWhen(), ((Message) message2).getWhen());
    }
}
