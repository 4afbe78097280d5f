package app.popup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start-up network check (the network branch of the merged FlagValueSupplier): whether a
 * request to a well-known host (app.network.ServerConfig.reachabilityUrl) gets an answer.
 */
class NetworkChecker(@JvmField val kind: Int) {

    /** Runs the check on the I/O scheduler and delivers the answer on the main thread. */
    fun buildObservable(): Observable<Boolean> =
        Observable.fromCallable { isInternetReachable() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** 2xx or any code above 400 counts as reachable; an unreachable host throws IOException. */
        @Throws(IOException::class)
        @JvmStatic
        fun isInternetReachable(): Boolean {
            val connection = URL(app.network.ServerConfig.reachabilityUrl).openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("User-Agent", "Android Application:1")
                connection.setRequestProperty("Connection", "close")
                connection.connectTimeout = 30000
                connection.connect()
                val responseCode = connection.responseCode
                return responseCode in 200..299 || responseCode > 400
            } finally {
                connection.disconnect()
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun fetch(): Boolean = isInternetReachable()
    }
}
