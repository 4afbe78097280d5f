/*
 * Declares an empty interface that bridge result types can implement.
 */
package com.lanvoza.jsbridge.model

interface JsBridgeResult
