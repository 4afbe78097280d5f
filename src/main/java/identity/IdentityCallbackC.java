/*
 * Has no members, so it serves only as a type to implement.
 */
package identity;

public interface IdentityCallbackC {}
