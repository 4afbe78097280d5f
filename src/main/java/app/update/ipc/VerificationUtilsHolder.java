/*
 * Holds one shared NamedConstant built from a name string and 0.
 */
package app.update.ipc;

public abstract class VerificationUtilsHolder {
  public static final NamedConstant verificationUtils =
      new NamedConstant("PhoneskyVerificationUtils", 0);
}
