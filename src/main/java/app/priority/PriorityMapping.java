/*
 * Two-way lookup between Priority values and integer codes. The static block fills
 * valueByPriority, then mirrors it into priorityByValue, so the reverse table always matches the
 * forward map.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import app.di.Utils;
import app.transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority : valueByPriority.keySet()) {
            // HashMap iteration order is arbitrary, but SparseArray.append falls back to a normal
            // insert for out-of-order keys; e.g. HIGHEST→2 makes priorityByValue.get(2) return
            // HIGHEST.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value != null) {
            return value;
        }
        // Only the three mapped priorities have codes; any other Priority throws here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int priorityValue) {
        Priority result = (Priority) priorityByValue.get(priorityValue);
        if (result != null) {
            return result;
        }
        // Codes other than 0, 1 and 2 throw, e.g. fromValue(5) fails instead of returning null.
        throw new IllegalArgumentException(Utils.concatWithInt(priorityValue, "Unknown Priority for value "));
    }
}
