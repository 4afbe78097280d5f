package service

import android.os.Binder
import com.lanvoza.mqtt.WeMoMqttService

/**
 * The binder WeMoMqttService hands to clients bound in the same process; they reach the service,
 * and through it its connection, message and request flows, directly.
 */
class LocalBinder(val service: WeMoMqttService) : Binder()
