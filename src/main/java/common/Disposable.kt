package common

/** A cancellable background job of the camera host (kotlinx Job: cancel()). */
typealias Disposable = kotlinx.coroutines.Job
