/*
 * Contract that maps a descriptor to a SimpleCapturedType and reports isCaptured.
 */
package declarations;

public interface CapturedApproximator {
    SimpleCapturedType approximate(DeclarationDescriptor declarationDescriptor);

    boolean isCaptured();
}
