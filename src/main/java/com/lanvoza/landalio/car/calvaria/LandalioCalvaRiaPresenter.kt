/*
 * Tracks the upload status of inspection photos, keyed by capture position. A behavior subject
 * starts with an empty map and a false completion flag. updatePhoto builds each new PhotoState
 * from a copy of the photos map plus one new entry, and it recomputes the completion flag every
 * time.
 */
package com.lanvoza.landalio.car.calvaria

import android.net.Uri

import com.lanvoza.BasePresenter
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest

import io.reactivex.rxjava3.subjects.BehaviorSubject

import calvaria.PhotoItem
import calvaria.PhotoState
import calvaria.CalvaRiaView

import com.lanvoza.model.ApiManager as PaymentRepository
import repository.TicketProcessor

class LandalioCalvaRiaPresenter(
    private val landalioRepository: PaymentRepository,
    private val photoUploader: TicketProcessor
) : BasePresenter<CalvaRiaView>() {

    private val photoState = BehaviorSubject.A(PhotoState(emptyMap(), false))
    val photoStateObservable = photoState.k()

    fun updatePhoto(take: UploadTourRentPhotoRequest.TAKE, uri: Uri, uploaded: Boolean) {
        // If this call yields null, the run block is skipped and no state is published.
        photoState.B()?.run {
            // The copy leaves the map held by the earlier PhotoState unchanged. A second call for
            // the same take replaces its entry.
            val tempMap = HashMap(photos)
            tempMap[take] = PhotoItem(uploaded, uri)
            // The inspection is complete only once all four corner photos are uploaded
            val required = listOf(
                UploadTourRentPhotoRequest.TAKE.FRONT_LEFT,
                UploadTourRentPhotoRequest.TAKE.BACK_LEFT,
                UploadTourRentPhotoRequest.TAKE.FRONT_RIGHT,
                UploadTourRentPhotoRequest.TAKE.BACK_RIGHT
            )
            // A take with no entry gives null, which is not == true. For example, three corners
            // uploaded and BACK_RIGHT with uploaded false gives false, and updating BACK_RIGHT
            // with uploaded true gives true.
            photoState.d(PhotoState(tempMap, required.all { tempMap[it]?.uploaded == true }))
        }
    }

}
