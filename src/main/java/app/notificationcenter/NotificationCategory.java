/*
 * Maps raw category strings to enum constants, with UNKNOWN as the fallback for any string that
 * does not match. The static block builds an insertion-ordered map once, keyed by each constant's
 * rawValue, so lookUp is a single hash lookup.
 */
package app.notificationcenter;

import kotlin.enums.EnumEntriesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public enum NotificationCategory
{
    /**
     * ALL's raw value is "dummy", so lookUp("all") returns UNKNOWN, not ALL.
     */
    ALL("dummy"),
    ANNOUNCEMENT("announcement"),
    PERSONAL("personal"),
    MARKETING("marketing"),
    UNKNOWN("unknown");


    @NotNull
    private final String rawValue;

    private static final EnumEntries $ENTRIES;
    @NotNull
    private static final Map<String, NotificationCategory> map;

    static
    {
        EnumEntries e = EnumEntriesKt.enumEntries(values());
        $ENTRIES = e;
        // For five constants, mapCapacity gives 7, which is then raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(e, 10));
        if (capacity < 16)
        {
            capacity = 16;
        }
        LinkedHashMap destination = new LinkedHashMap(capacity);
        for (Object element : e)
        {
            // Raw values must stay distinct, because a duplicate would overwrite the earlier
            // constant in the map.
            destination.put(((NotificationCategory) element).rawValue, element);
        }
        map = destination;
    }

    NotificationCategory(String rawValue)
    {
        this.rawValue = rawValue;
    }

    @NotNull
    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }

    @NotNull
    public static final NotificationCategory lookUp(@NotNull String rawValue)
    {
        NotificationCategory category = map.get(rawValue);
        if (category == null)
        {
            category = UNKNOWN;
        }
        return category;
    }

    @NotNull
    public final String getRawValue()
    {
        return rawValue;
    }
}
