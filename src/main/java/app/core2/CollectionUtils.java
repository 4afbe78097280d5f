/*
 * Null-tolerant list and map helpers: most return a new ArrayList or HashMap, and a null
 * collection or map argument yields an empty container instead of an error.
 */
package app.core2;

import j$.util.DesugarCollections;

import app.util.function.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CollectionUtils {
    public static ArrayList concat(List... listArr) {
        if (listArr.length == 0) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        // The varargs array and each list are copied into CopyOnWriteArrayList snapshots before
        // iterating; null or empty lists are skipped, so concat([a, b], null, [c]) gives [a, b,
        // c]. A null array throws at listArr.length.
        for (List list : new CopyOnWriteArrayList<List>(listArr)) {
            if (isNotEmpty(list)) {
                for (Object obj : new CopyOnWriteArrayList(list)) {
                    arrayList.add(obj);
                }
            }
        }
        return arrayList;
    }

    public static ArrayList copy(List list) {
        if (list == null) {
            return new ArrayList();
        }
        // Iterates a snapshot of the input rather than the input itself; the result keeps the same
        // order and size.
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList(list);
        ArrayList arrayList = new ArrayList(copyOnWriteArrayList.size());
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static HashMap copyMap(Map map) {
        if (map == null) {
            return new HashMap();
        }
        // The input is read through a synchronized wrapper; the returned HashMap is a new map, so
        // later changes to the input do not show in it.
        Map mapSynchronizedMap = DesugarCollections.synchronizedMap(map);
        HashMap map2 = new HashMap();
        map2.putAll(mapSynchronizedMap);
        return map2;
    }

    public static List orEmpty(List list) {
        // Returns the same list when it has elements; null or empty input gets a new ArrayList.
        return isEmpty(list) ? new ArrayList() : list;
    }

    public static ArrayList filter(Collection collection, Function function) {
        if (collection == null) {
            return new ArrayList(0);
        }
        ArrayList arrayList = new ArrayList(collection.size());
        for (Object obj : collection) {
            // The predicate must return a Boolean; a null result throws NullPointerException on
            // unboxing. Kept elements stay in iteration order.
            if (((Boolean) function.apply(obj)).booleanValue()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static ArrayList map(Collection collection, Function function) {
        if (collection == null) {
            return new ArrayList(0);
        }
        ArrayList arrayList = new ArrayList(collection.size());
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Every function result is added, null included, so the output size equals the input
            // size.
            arrayList.add(function.apply(it.next()));
        }
        return arrayList;
    }
}
