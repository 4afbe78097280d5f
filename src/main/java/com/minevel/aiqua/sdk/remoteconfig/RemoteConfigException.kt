/*
 * Fixed set of singleton failures for remote config loading. The result handler passes one of them
 * to the retry logic at each failed check.
 */
package com.minevel.aiqua.sdk.remoteconfig

public sealed class RemoteConfigException : Exception() {
    public object Empty : RemoteConfigException()
    public object NoData : RemoteConfigException()
    public object DecodeFailed : RemoteConfigException()
    public object MissingEndpoints : RemoteConfigException()
    public object MissingDback : RemoteConfigException()
}
