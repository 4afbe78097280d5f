package app.point.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanvoza.model.entity._Ticket
import com.lanvoza.ticket.TicketImageFragment

/**
 * The ticket screen's image pages: the ticket document, then the tow-yard receipt, each only when
 * the ticket has its URL.
 */
class FeatureQuestPagerAdapter(activity: FragmentActivity, ticket: _Ticket) : FragmentStateAdapter(activity) {
    private val urls: List<String> = listOfNotNull(ticket.fileUrl, ticket.towyardReceiptUrl).filter { it.isNotEmpty() }

    override fun getItemCount(): Int = urls.size

    override fun createFragment(position: Int): Fragment = TicketImageFragment.newInstance(urls[position])
}
