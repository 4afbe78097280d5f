package app.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.mqtt.MqttBrokerStandIn;

/**
 * The MQTT broker stand-in that the vehicle link talks to: a paho client (the library the app's
 * MQTT code is built on) signs in with the token as user name, gets the retained vehicle state on
 * subscribing, and receives what a vehicle publishes later.
 */
public class MqttBrokerStandInTest {

    private MqttBrokerStandIn broker;

    @Before
    public void setUp() throws Exception {
        broker = MqttBrokerStandIn.start();
        broker.requireCredentials((user, password) -> "mqtt-token".equals(user));
    }

    @After
    public void tearDown() {
        broker.close();
    }

    @Test
    public void appReceivesRetainedAndLaterVehicleState() throws Exception {
        broker.publish("boxes/BOX1/state", "{\"locked\":true}", true);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        MqttClient app = new MqttClient(broker.url(), "app-user-1", new MemoryPersistence());
        app.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                received.add(topic + " " + new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("mqtt-token");
        app.connect(options);
        app.subscribe("boxes/+/state", 1);

        assertEquals("boxes/BOX1/state {\"locked\":true}", received.poll(5, TimeUnit.SECONDS));

        MqttClient box = new MqttClient(broker.url(), "BOX1", new MemoryPersistence());
        box.connect(options);
        box.publish("boxes/BOX1/state", "{\"locked\":false}".getBytes(), 1, false);
        assertEquals("boxes/BOX1/state {\"locked\":false}", received.poll(5, TimeUnit.SECONDS));
        assertTrue(broker.connectedClients().contains("app-user-1"));

        box.disconnect();
        app.disconnect();
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        MqttClient app = new MqttClient(broker.url(), "intruder", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("guess");
        try {
            app.connect(options);
            throw new AssertionError("connected without a valid token");
        } catch (MqttException e) {
            assertEquals(MqttException.REASON_CODE_NOT_AUTHORIZED, e.getReasonCode());
        }
    }
}
