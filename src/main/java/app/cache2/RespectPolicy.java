/*
 * Policy enum with three levels, from ignoring to respecting all.
 */
package app.cache2;

public enum RespectPolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL
}
