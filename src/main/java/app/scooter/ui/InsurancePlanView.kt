/*
 * FrameLayout that holds a presenter, optional listeners for scooter info, insurance plus and the
 * time-plan option, and an onSizeChanged callback.
 */
package app.scooter.ui

import J1.j_2
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dialog3.ComponentHolder
import app.map.MapPresenter
import app.parkinglot.InsuranceListener
import app.parkinglot.ScooterListener
import app.parkinglot.SearchMarker

class InsurancePlanView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr),
    ComponentHolder, ed.b_2<Any> {
    @JvmField
    var injector: cd.m_2? = null

    @JvmField
    var injected = false

    var onSizeChanged: ((j_2) -> Unit)? = null

    lateinit var presenter: MapPresenter

    var scooterInfoListener: ScooterListener? = null

    var insurancePlusListener: InsuranceListener? = null

    var timePlanOptionListener: SearchMarker? = null

    override fun inject() {}

    /**
     * The first call builds one cd.m_2 for this view; every call then returns that object's d().
     */
    override fun d(): Any {
        if (injector == null) {
            injector = cd.m_2(this, true)
        }
        return injector!!.d()
    }

}
