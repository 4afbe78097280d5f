/*
 * Abstract type projection. Subclasses supply the kind, type, star flag and refinement, while this
 * class fixes equality, hashing and text for all of them.
 */
package declarations;

public abstract class TypeProjection {
    public abstract Variance getProjectionKind();

    public abstract DeclarationDescriptor getType();

    public abstract boolean isStarProjection();

    public abstract TypeProjection refine(vf.TypeRefiner refiner);

    /**
     * Two projections are equal when their star flags match, their kinds are the same constant,
     * and their types are equal. The type is compared even for star projections.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection typeProjection = (TypeProjection) obj;
        if (isStarProjection() != typeProjection.isStarProjection()) {
            return false;
        }
        if (getProjectionKind() != typeProjection.getProjectionKind()) {
            return false;
        }
        return getType().equals(typeProjection.getType());
    }

    /**
     * Starts from the kind's hash h. A special type gives 31h + 19, a star projection gives 31h +
     * 17, and otherwise the result is 31h plus the type's hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = getProjectionKind().hashCode();
        if (TypeUtils.isSpecialType(getType())) {
            return (hashCode * 31) + 19;
        }
        return isStarProjection() ? (hashCode * 31) + 17 : (hashCode * 31) + getType().hashCode();
    }

    /**
     * A star projection prints "*", an INVARIANT kind prints only the type, and any other kind
     * prints the kind, a space, then the type.
     */
    @Override
    public final String toString() {
        if (isStarProjection()) {
            return "*";
        }
        if (getProjectionKind() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getProjectionKind() + " " + getType();
    }
}
