/*
 * Pairs a delegate type with its captured form through two abstract accessors.
 */
package declarations;

public interface TypeWithCapture {
    DeclarationDescriptor getDelegateType();

    SimpleCapturedType getCapturedType();
}
