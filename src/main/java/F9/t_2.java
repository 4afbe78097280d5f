/*
 * Holds one immutable Boolean, Number or String, and each constructor rejects null. It converts
 * the value on demand: s() yields a Number, wrapping a String in a new i_2, while b(), d() and r()
 * build on s() or on the text from m(). Equality and hashing group integral numbers by their long
 * value and other numbers by their double value, and other values use the held object's own equals
 * and hashCode.
 */
package F9;

import j$.util.Objects;

import H9.i_2;

import java.io.Serializable;
import java.math.BigInteger;

public final class t_2
        extends q_2 {
    public final Serializable a;

    public t_2(Boolean value) {
        Objects.requireNonNull(value);
        this.a = value;
    }

    public t_2(Number value) {
        Objects.requireNonNull(value);
        this.a = value;
    }

    public t_2(String value) {
        Objects.requireNonNull(value);
        this.a = value;
    }

    /**
     * True only for the integral wrappers BigInteger, Long, Integer, Short and Byte. A Double, a
     * BigDecimal or the string "5" gives false, which steers equals and hashCode away from the
     * long comparison.
     */
    public static boolean t(t_2 primitiveValue) {
        Serializable serializable = primitiveValue.a;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    /**
     * A Boolean is not a Number, so it reaches Double.parseDouble("true") and throws
     * NumberFormatException.
     */
    @Override
    public final double b() {
        if (this.a instanceof Number) {
            return this.s().doubleValue();
        }
        return Double.parseDouble(this.m());
    }

    /**
     * Numbers narrow through intValue, so a Long of 4294967297 yields 1. Strings go through
     * Integer.parseInt, so "3.5" throws NumberFormatException.
     */
    @Override
    public final int d() {
        if (this.a instanceof Number) {
            return this.s().intValue();
        }
        return Integer.parseInt(this.m());
    }

    /**
     * Requires the exact same class, then tries the integral comparison before the double one. So
     * Integer 1 equals Long 1, and Integer 1 equals Double 1.0. String "1" never equals Integer 1,
     * because that case reaches the held object's equals.
     */
    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class clazz = object.getClass();
            if (t_2.class == clazz) {
                t_2 other = (t_2) object;
                Serializable serializable = this.a;
                Serializable serializable2 = other.a;
                if (serializable == null) {
                    if (serializable2 != null) {
                        bl = false;
                    }
                    return bl;
                }
                if (t_2.t(this) && t_2.t(other)) {
                    if (this.s().longValue() != other.s().longValue()) {
                        bl = false;
                    }
                    return bl;
                }
                if (serializable instanceof Number && serializable2 instanceof Number) {
                    double d = this.s().doubleValue();
                    double d2 = other.s().doubleValue();
                    // Plain == treats NaN as unequal to itself, so two NaN values are matched
                    // explicitly.
                    if (!(d == d2 || Double.isNaN(d) && Double.isNaN(d2))) {
                        bl = false;
                    }
                    return bl;
                }
                return serializable.equals(serializable2);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.a;
        if (serializable == null) {
            return 31;
        }
        if (t_2.t(this)) {
            long l = this.s().longValue();
            // Folds the 64-bit value into an int by XORing its high and low halves; Long 5 gives
            // 5.
            return (int)(l ^ l >>> 32);
        }
        if (serializable instanceof Number) {
            long l = Double.doubleToLongBits(this.s().doubleValue());
            return (int)(l ^ l >>> 32);
        }
        return serializable.hashCode();
    }

    @Override
    public final String m() {
        Serializable serializable = this.a;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return this.s().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any case, so a Number 1 or the string "yes"
     * gives false rather than throwing.
     */
    public final boolean r() {
        Serializable serializable = this.a;
        if (serializable instanceof Boolean) {
            return (Boolean) serializable;
        }
        return Boolean.parseBoolean(this.m());
    }

    /**
     * A String is wrapped anew on every call rather than parsed once. A Boolean has no numeric
     * form here and throws.
     */
    public final Number s() {
        Serializable serializable = this.a;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new i_2((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
}
