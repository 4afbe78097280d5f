/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanvoza.receipt;

public final class ReceiptMarker {}
