/*
 * A java.util.function.Predicate whose test behavior is chosen by kind: a point-in-polygon check
 * for kind 0, or a boxed Boolean from a wrapped function otherwise. Composition through and, or
 * and negate uses the default helpers for every kind.
 */
package app.map2;

import com.google.android.gms.maps.model.LatLng;

import j$.util.function.Predicate$_CC;

import app.util.GeoUtils;

import app.parcel.Polygon;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object delegate;

    /**
     * Argument order is delegate first, then kind; kind 0 needs a LatLng delegate, kind 1 a
     * CaseFunction, and any other kind a Function1.
     */
    public FilterPredicate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int kind = this.kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        int currentKind = this.kind;
        switch (currentKind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int kind = this.kind;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object object) {
        int currentKind = this.kind;
        boolean contained;
        switch (currentKind) {
            case 0:
                // True when the polygon contains the stored point.
                contained = false;
                Polygon polygon = (Polygon) object;
                // A null polygon yields false rather than an exception.
                if (polygon != null) {
                    ArrayList points = polygon.getPoints();
                    contained = GeoUtils.containsLocation((LatLng) this.delegate, points, false);
                }
                return contained;
            case 1:
                // The delegate must return a Boolean; a null result throws when unboxed, and any
                // other type throws ClassCastException.
                return (Boolean) ((CaseFunction) this.delegate).invoke(object);
            default:
                return (Boolean) ((Function1) this.delegate).invoke(object);
        }
    }
}
