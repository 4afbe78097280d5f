/*
 * Builds a shared flow of paged vouchers for selection. A paged source feeds a chain of mapping,
 * caching, running-reduce, start and completion stages. The finished chain is then launched as a
 * shared flow in the view model scope with the default start policy. Errors are delegated to the
 * injected error handler.
 */
package com.lanvoza.mainpage.rentreturn

import androidx.lifecycle.ViewModel
import data.VoucherStore
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import factories.SourceFactory
import flows.BlockFlow
import flows.CompletingFlow
import flows.SharedFlowView
import flows.StartingFlow
import flowsteps.MappedFlow
import pagination.PagedSource
import pagingops.CachingTransform
import pagingops.CompletionAction
import pagingops.PageConfig
import pagingops.PageDataMapper
import pagingops.PagingFlows
import pagingops.RunningReduceBlock
import pagingops.StartAction
import reducers.ReduceOperation
import scopes.ViewModelScopes
import sharedflows.SharedFlowFactory
import sharing.SharingStarts
import sharingsupport.SharingSupport

class RentSelectVoucherViewModel(
    private val voucherStore: VoucherStore,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    /**
     * Assigned once at the end of init and wraps the shared flow that launchSharing below feeds.
     */
    val voucherFlow: SharedFlowView

    init {
        // Pages the vouchers and shares the latest page data within the view model scope.
        val pagedFlow = PagedSource(PageConfig(), SourceFactory(this, 28)).flow
        // CachingTransform is bound to the view model scope, so its cached values live only as
        // long as the view model.
        val mappedFlow = MappedFlow(pagedFlow, 15)
        val scope = ViewModelScopes.scopeOf(this)
        val latestFlow = PagingFlows.mapLatestValues(mappedFlow, CachingTransform(null, scope))
        val reducedFlow = BlockFlow(RunningReduceBlock(latestFlow, ReduceOperation(null), null))
        val startingFlow = StartingFlow(StartAction(null), PageDataMapper(reducedFlow, 0))
        val completingFlow = CompletingFlow(startingFlow, CompletionAction(0, null, null))
        val start = SharingStarts.defaultStart
        // The sharing config is derived from the completed chain. It supplies the buffer capacity,
        // overflow strategy, context and upstream used by the next two calls.
        val config = SharingSupport.configureSharing(completingFlow)
        val sharedFlow = SharedFlowFactory.create(1, config.bufferCapacity, config.overflowStrategy)
        // From its arguments, this starts feeding config.upstream into sharedFlow within the view
        // model scope under the default start policy, seeded with the initial marker.
        SharingSupport.launchSharing(
            scope,
            config.context,
            config.upstream,
            sharedFlow,
            start,
            SharedFlowFactory.initialMarker
        )
        voucherFlow = SharedFlowView(sharedFlow)
    }
}
