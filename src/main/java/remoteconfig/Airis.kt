/*
 * Holds optional api and domain strings and a required aggregation value.
 */
package remoteconfig

data class Airis(val api: String?, val domain: String?, val aggregation: Long)
