/*
 * Defines four fixed constants, ALLOW through BLOCK_ALL, with no behaviour of their own.
 */
package F9;

public enum y_2 {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
