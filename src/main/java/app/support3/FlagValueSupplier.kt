/*
 * Returns one typed flag value chosen by the flagType fixed at construction. The class also offers
 * a connectivity probe, a scheduler chain around an IndexedCallable that refers back to this
 * instance, and a hook that feeds a MediaMetadataRetriever from a ByteBuffer.
 */
package app.support3

import android.media.MediaMetadataRetriever
import callables.IndexedCallable
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import imaging.BufferMediaSource
import imaging.MediaInitializer
import rxmain.ObserveSchedulers
import rxoperators.SchedulerHop
import rxpools.SchedulerPool
import rxsources.CallableSource
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.util.Objects
import javax.net.ssl.HttpsURLConnection

/** Supplies the values of measurement flags */
class FlagValueSupplier(val flagType: Int): ValueSupplier, MediaInitializer {

	companion object
	{

		/** Returns whether a request to a well-known host gets an answer. */
		@Throws(IOException::class)
		@JvmStatic
		fun isInternetReachable(): Boolean {
			val connection = FirebasePerfUrlConnection.instrument(URL("https://www.google.com")
				.openConnection()) as URLConnection
			val httpsConnection = connection as HttpsURLConnection
			httpsConnection.setRequestProperty("User-Agent", "Android Application:1")
			httpsConnection.setRequestProperty("Connection", "close")
			httpsConnection.connectTimeout = 30000
			// The finally disconnects even when connect() throws, and that IOException still
			// reaches the caller.
			val responseCode = try {
				httpsConnection.connect()
				httpsConnection.responseCode
			} finally {
				httpsConnection.disconnect()
			}
			// 2xx and any code above 400 return true, while 400 itself, 1xx and 3xx return false;
			// so 404 gives true and 301 gives false.
			return responseCode in 200..299 || responseCode > 400
		}

	}

	fun buildObservable(): SchedulerHop {
		val callable = IndexedCallable(this, 20)
		val callableSource = CallableSource(callable, 1)
		val scheduler = SchedulerPool.background
		// A null background scheduler fails here with "scheduler is null" before any hop is built.
		Objects.requireNonNull(scheduler, "scheduler is null")
		val subscribed = SchedulerHop(callableSource, scheduler, 1)
		val observeScheduler = ObserveSchedulers.defaultScheduler()
		// The returned hop is the outer one, which wraps the background-scheduled source with the
		// default observe scheduler.
		return SchedulerHop(subscribed, observeScheduler, 0)
	}

	override fun initialize(
		retriever: MediaMetadataRetriever,
		data: Any?
	)
	{
		val buffer = data as ByteBuffer
		retriever.setDataSource(BufferMediaSource(buffer))
	}

	override fun flagValue(): Any? {
		// Each branch calls get() on one object and drops the result, then reads a() from another
		// object and casts it; the cast throws on a value of another type. Types 3, 6, 8 and 9
		// give nullable strings, 4 and 5 give Longs, 7 gives an Int, and the rest give Booleans.
		when (flagType) {
			0 -> {
				D3_2.b.get()
				return F3_2.b.a() as Boolean
			}
			1 -> {
				g3_2.b.get()
				return i3_2.b.a() as Boolean
			}
			2 -> {
				V3_2.b.get()
				return X3_2.a.a() as Boolean
			}
			3 -> {
				f3_2.b.get()
				return h3_2.a0.a() as String?
			}
			4 -> {
				f3_2.b.get()
				return h3_2.h.a() as Long
			}
			5 -> {
				f3_2.b.get()
				return h3_2.w.a() as Long
			}
			6 -> {
				o4_2.b.get()
				return q4_2.f.a() as String?
			}
			7 -> {
				f3_2.b.get()
				// toInt keeps only the low 32 bits, so 4294967301 (2^32 + 5) becomes 5.
				return (h3_2.s.a() as Long).toInt()
			}
			8 -> {
				f3_2.b.get()
				return h3_2.I.a() as String?
			}
			9 -> {
				f3_2.b.get()
				return h3_2.H.a() as String?
			}
			10 -> {
				K3_2.b.get()
				return M3_2.a.a() as Boolean
			}
			11 -> {
				E3_2.b.get()
				return G3_2.b.a() as Boolean
			}
			12 -> {
				P3_2.b.get()
				return R3_2.a.a() as Boolean
			}
			else -> {
				// Any flagType outside 0..12, negatives included, lands here.
				u4_2.b.get()
				return w4.d.a() as Boolean
			}
		}
	}

}
