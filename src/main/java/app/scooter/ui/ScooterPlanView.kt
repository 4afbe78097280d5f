/*
 * FrameLayout that holds a presenter and optional listeners for scooter info, insurance plus, the
 * time-plan option and plan changes.
 */
package app.scooter.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dialog3.ComponentHolder
import app.map.MapPresenter
import app.parkinglot.InsuranceListener
import app.parkinglot.PlanChangedListener
import app.parkinglot.ScooterListener
import app.parkinglot.SearchMarker

class ScooterPlanView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr),
    ComponentHolder, ed.b_2<Any> {
    @JvmField
    var injector: cd.m_2? = null

    @JvmField
    var injected = false
    lateinit var presenter: MapPresenter

    var scooterInfoListener: ScooterListener? = null

    var insurancePlusListener: InsuranceListener? = null

    var timePlanOptionListener: SearchMarker? = null

    var planChangedListener: PlanChangedListener? = null

    override fun inject() {}

    /**
     * The first call creates cd.m_2(this, true) and keeps it in injector; each call, including
     * later ones, returns injector.d() from that same object.
     */
    override fun d(): Any {
        if (injector == null) {
            injector = cd.m_2(this, true)
        }
        return injector!!.d()
    }

}
