/*
 * Stand-in for the bundled marketing SDK's (AIQUA) log level enum, imported as j7.LogLevel.
 * The SDK's own class is not in the tree and no registry serves it.
 */
package j7;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
