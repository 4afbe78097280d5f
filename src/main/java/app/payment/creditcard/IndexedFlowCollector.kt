package app.payment.creditcard

import app.session.RegistrationStepFlow
import kotlinx.coroutines.flow.Flow

/**
 * The onEach step the registration screens build (kind 6): runs [collector] (a suspend block
 * taking each value) for every value of [source] and passes the value on.
 */
class IndexedFlowCollector(source: Flow<*>, collector: Any, kind: Int) :
    flow.FlowHolder<Any?> by RegistrationStepFlow(source, collector, kind)
