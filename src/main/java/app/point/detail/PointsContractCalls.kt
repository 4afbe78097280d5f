package app.point.detail

import app.di.HostContract
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct

/*
 * The point detail calls the callbacks make on their presenter's view (typed HostContract); they
 * reach the screen when it is the point detail screen and do nothing otherwise.
 */

fun HostContract.hideProgressAndShowError(errorStringRes: Int?) {
    (this as? PointsContract)?.hideProgressAndShowError(errorStringRes)
}

fun HostContract.finishWithError() {
    (this as? PointsContract)?.finishWithError()
}

fun HostContract.showError(error: Error) {
    (this as? PointsContract)?.showError(error)
}

fun HostContract.updateExchangeState(pointInfo: PointInfo?, product: PointProduct) {
    (this as? PointsContract)?.updateExchangeState(pointInfo, product)
}
