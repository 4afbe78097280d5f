/*
 * Pairs a network type with a mobile subtype as an immutable value with field-wise equality,
 * hashing and a text form.
 */
package app.netlog;

public final class NetworkConnectionInfo extends NetworkInfo2 {

  public final NetworkType networkType;
  public final MobileSubtype mobileSubtype;

  public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NetworkInfo2)) {
      return false;
    }
    NetworkConnectionInfo that = (NetworkConnectionInfo) o;
    // A null field compares equal only to a null field; non-null fields use equals.
    return (networkType == null
        ? that.networkType == null
        : networkType.equals(that.networkType))
        && (mobileSubtype == null
        ? that.mobileSubtype == null
        : mobileSubtype.equals(that.mobileSubtype));
  }

  @Override
  public final int hashCode() {
    // Starts at 1000003, XORs in the network type hash, multiplies by 1000003, then XORs in the
    // subtype hash. A null field counts as 0, so two nulls give 1000003 * 1000003 in wrapping int
    // arithmetic.
    int h = 1000003;
    h ^= (networkType == null) ? 0 : networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "NetworkConnectionInfo" +
        "{" +
        "networkType=" +
        networkType +
        ", " +
        "mobileSubtype=" +
        mobileSubtype +
        "}" ;
  }
}
