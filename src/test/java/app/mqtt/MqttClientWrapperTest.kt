/*
 * Checks that MqttClientWrapper, pointed by ServerConfig at an MqttBrokerStandIn, connects with a
 * token as its user name, subscribes to one box's topics and delivers the broker's messages to its
 * callback. Messages are pushed into a queue from the callback and polled with a timeout, so
 * delivery is checked in order and unsubscribed topics never show up.
 */
package app.mqtt

import app.network.ServerConfig
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.mqtt.MqttBrokerStandIn
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The app's MQTT client, pointed by ServerConfig at the broker stand-in, signs in with its token,
 * subscribes to a box's topics and receives the vehicle events the broker passes on.
 */
@RunWith(RobolectricTestRunner::class)
class MqttClientWrapperTest {

    private lateinit var broker: MqttBrokerStandIn

    @Before
    fun setUp() {
        broker = MqttBrokerStandIn.start()
        // The broker accepts only the user name "token-42".
        broker.requireCredentials { user, _ -> user == "token-42" }
        ServerConfig.mqttUrl = broker.url()
    }

    @After
    fun tearDown() {
        broker.close()
    }

    @Test
    fun receivesTheBoxEventsItSubscribedTo() {
        // The second argument shows up later among the broker's connected clients.
        val client = MqttClientWrapper(RuntimeEnvironment.getApplication(), "u7r99")
        val received = LinkedBlockingQueue<String>()
        client.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {}
            override fun messageArrived(topic: String, message: MqttMessage) {
                received.add("$topic ${String(message.payload)}")
            }
            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        val options = MqttConnectOptions().apply { userName = "token-42" }
        // Each asynchronous step blocks for up to 5000 ms.
        client.connect(options).waitForCompletion(5000)
        val topics = arrayOf("wemo/bb/42/event/vehicle/power", "wemo/bb/42/error/battery")
        client.subscribe(topics, intArrayOf(1, 1)).waitForCompletion(5000)

        broker.publish("wemo/bb/42/event/vehicle/power", "{\"on\":true}", false)
        // Box 7 is not subscribed, so the next poll gets the battery error instead.
        broker.publish("wemo/bb/7/event/vehicle/power", "{\"on\":false}", false)
        broker.publish("wemo/bb/42/error/battery", "{\"code\":3}", false)

        // poll returns null after 5 seconds, which fails the comparison.
        assertEquals("wemo/bb/42/event/vehicle/power {\"on\":true}", received.poll(5, TimeUnit.SECONDS))
        assertEquals("wemo/bb/42/error/battery {\"code\":3}", received.poll(5, TimeUnit.SECONDS))
        assertTrue(broker.connectedClients().contains("u7r99"))
        client.disconnect().waitForCompletion(5000)
        client.close()
    }
}
