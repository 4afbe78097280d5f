package app.scooters

import android.view.View
import app.home3.HomeItemAdapter
import app.parkinglot.ScooterListener
import com.lanvoza.model.domain.Scooter

/** A tap on a vehicle row: the adapter's host, when it listens for vehicles, gets the chosen [scooter]. */
class ScooterClickListener(val kind: Int, val adapter: HomeItemAdapter, val scooter: Scooter) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.host as? ScooterListener)?.onScooterSelected(scooter)
    }
}
