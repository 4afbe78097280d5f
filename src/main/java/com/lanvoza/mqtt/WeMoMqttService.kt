/*
 * Bound service that owns one MQTT client and subscribes it to the rented vehicle's topics.
 * onCreate takes the session and rent managers and the scooter API from the Hilt component once,
 * before the lifecycle starts. onBind launches MqttConnectJob and onUnbind launches
 * MqttDisconnectJob, each in lifecycleScope without waiting for it. connectAndSubscribe connects
 * with the shared options, then subscribes to every topic, and on an authentication or
 * authorization refusal hands off to MqttReconnectJob. The client and the topic list are built
 * lazily on first use.
 */
package com.lanvoza.mqtt

import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import app.mqtt2.MqttTokenListener
import dagger.hilt.internal.GeneratedComponentManager
import app.core2.connectSuspending
import app.core.RentManager
import app.core.SessionManager2
import app.di.AppComponent2
import app.di.ServiceHolder
import app.logging.Logger3
import dagger.hilt.android.internal.managers.ServiceComponentManager
import api.ScooterApi
import app.util.mapResultError
import app.mqtt.MqttClientWrapper
import service.LocalBinder
import app.mqtt2.MqttConnectJob
import app.mqtt2.MqttDisconnectJob
import app.mqtt2.MqttReconnectJob
import app.mqtt2.MqttTopicSupplier
import dagger.hilt.android.components.ServiceComponent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException

import kotlin.coroutines.suspendCoroutine

class WeMoMqttService : LifecycleService(), GeneratedComponentManager<Any> {
  /**
   * Volatile so that a thread reading outside the lock in generatedComponent sees a manager
   * published by another thread.
   */
  @Volatile
  var componentManager: ServiceComponentManager? = null
  val componentManagerLock = Any()

  lateinit var repository: SessionManager2
  lateinit var tokenStore: RentManager
  lateinit var mqttApi: ScooterApi
  var clientId: String? = null
  /** The rented vehicle's box, whose topics the service subscribes to. */
  var boxId: String? = null
  var retryCount = 0
  /**
   * Built on the first read of client through MqttTopicSupplier selector 0; a result of another
   * type fails with ClassCastException at that point, not at construction.
   */
  val clientLazy = lazy { MqttTopicSupplier(this, 0).invoke() as MqttClientWrapper }
  /**
   * Selector 1 gives the topic array; the cast is unchecked, so element types are not verified.
   */
  val topicsLazy = lazy { @Suppress("UNCHECKED_CAST") (MqttTopicSupplier(this, 1).invoke() as Array<String>) }
  var initialized = false
  val binder = LocalBinder(this)

  val client: MqttClientWrapper
    get() = clientLazy.value

  val connectOptions = MqttConnectOptions()
  val maxAttempts = 3
  val topics: Array<String>
    get() = topicsLazy.value

  val connectionState = MutableStateFlow<Any?>(null)
  /**
   * A replay of 1 hands each new collector the latest message; on overflow the oldest is dropped,
   * so emitting never suspends.
   */
  val messageFlow = MutableSharedFlow<Any>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val subscriptionState = MutableStateFlow<Any?>(null)
  val networkState = MutableStateFlow<Any?>(null)
  /**
   * There is no replay, so collectors see only values emitted after they start; one buffered slot
   * drops its oldest value on overflow.
   */
  val pendingRequests = MutableSharedFlow<Any>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val pendingEvents = MutableSharedFlow<Any>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  override fun generatedComponent(): Any {
    // Create the component manager once, guarded by double-checked locking
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = ServiceComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /** The broker credentials (user name = token) and the box of the current rent. */
  suspend fun fetchMqttAuth() = runCatching {
    // Any thrown exception, and a null data payload through requireNotNull below, ends as a failed
    // Result instead of propagating.
    mqttApi.createMqttAuth()
  }.map { requireNotNull(it.data) }.mapResultError()

  fun refreshCredentials() {
    // Fire-and-forget: this returns before the job runs, and each call starts its own job.
    lifecycleScope.launch { MqttReconnectJob(this@WeMoMqttService).run() }
  }

  override fun onBind(intent: Intent): IBinder {
    super.onBind(intent)
    Logger3.debug("onBind")
    // The binder is returned at once; the launched job makes the connection later.
    lifecycleScope.launch { MqttConnectJob(this@WeMoMqttService).run() }
    return binder
  }

  override fun onCreate() {
    // The guard makes injection run only once; it comes before super.onCreate so the lateinit
    // fields are set before the lifecycle moves on.
    if (!initialized) {
      initialized = true
      // Throws ClassCastException if the generated component does not also implement
      // ServiceHolder.
      val component = generatedComponent() as ServiceComponent as ServiceHolder
      val injected = component.appComponent
      this.repository = injected.bookingRepo.get() as SessionManager2
      this.tokenStore = injected.syncRepo.get() as RentManager
      AppComponent2.createPreferenceStore(injected)
      val apiService = AppComponent2.lookupServiceG(injected)
      AppComponent2.createAppContext(injected)
      this.mqttApi = apiService
    }
    super.onCreate()
  }

  override fun onDestroy() {
    super.onDestroy()
    Logger3.debug("onDestroy")
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Logger3.debug("onStartCommand")
    return super.onStartCommand(intent, flags, startId)
  }

  override fun onUnbind(intent: Intent?): Boolean {
    Logger3.debug("onUnbind")
    lifecycleScope.launch { MqttDisconnectJob(this@WeMoMqttService).run() }
    return super.onUnbind(intent)
  }

  suspend fun connectAndSubscribe() {
    // Subscribe runs only after connect returns without throwing; a failure in either step ends up
    // in result.
    val result = runCatching {
      client.connectSuspending(connectOptions)
      // MqttTokenListener resumes the coroutine from the callback; a synchronous MqttException
      // resumes it with failure so it cannot hang.
      suspendCoroutine<IMqttToken> { cont ->
        try {
          // QoS 1 for every topic
          client.subscribe(
              topics,
              IntArray(topics.size) { 1 },
              null,
              MqttTokenListener(cont)
          )
        } catch (e: MqttException) {
          cont.resumeWith(Result.failure(e))
        }
      }
    }
    val exception = result.exceptionOrNull()
    if (exception == null) {
      val token = result.getOrNull()
      Logger3.info("MQTT connect and subscribe success")
    } else {
      Logger3.error(exception)
      // Only a Paho exception carries a reason code: for example, reason 5 calls
      // refreshCredentials, while any other code or exception type is only logged.
      if (exception is MqttException) {
        val code = exception.reasonCode.toShort()
        // 4: failed authentication, 5: not authorized
        if (code == 4.toShort() || code == 5.toShort()) {
          refreshCredentials()
        }
      }
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
