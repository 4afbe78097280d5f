package history

import androidx.paging.PagingSource
import api.LandalioApi
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.entity.ListResult
import java.lang.reflect.Proxy
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The car reservation history pages through /v24/tour/reservations by limit and offset. */
class HistoryPagingSourceTest {

    private val requests = mutableListOf<Pair<Int, Int>>()

    /** A backend holding [count] reservations; it answers listTourReservations only. */
    private fun api(count: Int): LandalioApi {
        val all = (0 until count).map { reservation("r$it") }
        return Proxy.newProxyInstance(LandalioApi::class.java.classLoader, arrayOf(LandalioApi::class.java)) { _, method, args ->
            if (method.name != "listTourReservations") throw UnsupportedOperationException(method.name)
            val limit = args[0] as Int
            val offset = args[1] as Int
            requests += limit to offset
            ListResult(all.drop(offset).take(limit))
        } as LandalioApi
    }

    private fun reservation(id: String) = LandalioReservation(
        id, LandalioReservation.VehicleType("v", "Car", null, null, null, null),
        ZonedDateTime.now(), ZonedDateTime.now(), null, "Taipei", 100.0, RentalStatus.RETURNED, 0,
    )

    @Test
    fun pagesFollowOffsetsUntilAShortPage() = runBlocking {
        val source = HistoryPagingSource(api(25))

        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("r0", "r1", "r2"), first.data.take(3).map { it.id })
        assertNull(first.prevKey)
        assertEquals(10, first.nextKey)

        val last = source.load(PagingSource.LoadParams.Append(20, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(5, last.data.size)
        assertEquals(10, last.prevKey)
        assertNull(last.nextKey)
        assertEquals(listOf(10 to 0, 10 to 20), requests)
    }

    @Test
    fun aFailingCallIsAnErrorResult() = runBlocking {
        val failing = Proxy.newProxyInstance(LandalioApi::class.java.classLoader, arrayOf(LandalioApi::class.java)) { _, _, _ ->
            throw java.io.IOException("offline")
        } as LandalioApi
        val result = HistoryPagingSource(failing).load(PagingSource.LoadParams.Refresh(null, 10, false))
        assertTrue(result is PagingSource.LoadResult.Error)
    }
}
