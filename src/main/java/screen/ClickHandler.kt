package screen

import com.lanvoza.model.domain.PelveVoPageInfo

/** Hears the car key page (PelveVoComposables.PelveVoContent): its page info each time it changes, null included. */
interface ClickHandler {
    fun onPelveVoPageInfoChanged(pageInfo: PelveVoPageInfo?)
}
