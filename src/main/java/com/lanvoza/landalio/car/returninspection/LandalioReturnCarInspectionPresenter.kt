/*
 * Tracks which photo slots of a car-return inspection are taken and publishes the result as a
 * stream of ReturnInspectionState. The state starts with no photos and not ready. uploadPhoto
 * sends a photo through the repository and hands the outcome to ErrorCallback and
 * UploadResultCallback. The static updatePhotoState copies the current photo map and changes one
 * slot. It then recomputes readiness and emits a new state, which the view reads through
 * stateObservable.
 */
package com.lanvoza.landalio.car.returninspection

import bn.Observable
import com.lanvoza.BasePresenter
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import ji.InspectionTracker
import com.lanvoza.model.ApiManager as PaymentRepository
import ji.SubscriptionStatus
import k9.RxUtils
import kj.ErrorCallback
import mn.BehaviorSubject
import zj.PhotoState
import zj.ReturnInspectionState
import zj.ReturnInspectionView
import zj.UploadResultCallback

class LandalioReturnCarInspectionPresenter(
    private val inspectionUseCase: PaymentRepository,
    private val tracker: InspectionTracker
) : BasePresenter<ReturnInspectionView>() {

    /**
     * Holds the latest inspection state; because it is private, only this class writes to it, in
     * the init block and in updatePhotoState.
     */
    private val stateSubject: BehaviorSubject<ReturnInspectionState>
    val stateObservable: Observable<ReturnInspectionState>

    init {
        val initState = ReturnInspectionState(emptyMap(), false)
        stateSubject = BehaviorSubject.createDefault(initState)
        // hide() exposes the subject only as an Observable, so subscribers can read states but
        // cannot push new ones.
        stateObservable = stateSubject.hide()
    }

    fun uploadPhoto(path: String, front: Boolean) {
        // The upload's subscription is registered with the presenter through addSubscription
        // rather than kept in a field here.
        this.addSubscription(
            RxUtils.subscribe(
                inspectionUseCase.uploadPhoto(path, front).j(SubscriptionStatus.uploadHandler),
                ErrorCallback(this, 5),
                UploadResultCallback(this, front, path)
            )
        )
    }

    companion object {
        @JvmStatic
        fun updatePhotoState(
            presenter: LandalioReturnCarInspectionPresenter,
            take: UploadTourRentPhotoRequest.TAKE,
            taken: Boolean
        ) {
            val subject = presenter.stateSubject
            val state = subject.value
            // A null current value skips the update, so no state is emitted.
            if (state != null) {
                // Works on a fresh copy, so maps held by earlier emitted states are never
                // modified.
                val photos = HashMap<UploadTourRentPhotoRequest.TAKE, PhotoState?>()
                photos.putAll(state.photos)

                if (taken) {
                    // Marking as taken keeps the photo of a slot that already exists; a missing
                    // slot is created as taken with no photo.
                    photos[take] = PhotoState(true, photos[take]?.photo)
                } else {
                    // Unmarking resets an existing slot to untaken and drops its photo; an absent
                    // slot stays absent. For example, FRONT_LEFT taken with photo p becomes
                    // PhotoState(false, null), and isReady turns false.
                    photos[take] = if (photos[take] != null) PhotoState(false, null) else null
                }

                // Ready only once all four corners have a taken photo
                val isReady = photos[UploadTourRentPhotoRequest.TAKE.FRONT_LEFT]?.taken == true
                        && photos[UploadTourRentPhotoRequest.TAKE.BACK_LEFT]?.taken == true
                        && photos[UploadTourRentPhotoRequest.TAKE.FRONT_RIGHT]?.taken == true
                        && photos[UploadTourRentPhotoRequest.TAKE.BACK_RIGHT]?.taken == true

                // Each call emits exactly one new state, even when the slot did not change.
                subject.onNext(ReturnInspectionState(photos, isReady))
            }
        }
    }
}
