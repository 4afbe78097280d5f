/*
 * Abstract descriptor whose replace and nullability methods return SimpleCapturedType. getSelf
 * returns the instance itself, so callers keep the narrower type without casting.
 */
package declarations;

public abstract class SimpleCapturedType extends DeclarationDescriptor {
    public abstract SimpleCapturedType replaceAnnotations(Annotations annotations);

    public abstract SimpleCapturedType replaceAttributes(vf.TypeRefiner refiner);

    public abstract SimpleCapturedType withNullability(boolean z);

    @Override
    public final SimpleCapturedType getSelf() {
        return this;
    }
}
