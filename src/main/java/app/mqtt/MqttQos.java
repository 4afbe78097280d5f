/*
 * MQTT quality-of-service levels, each keeping its protocol number: 0, 1 or 2.
 */
package app.mqtt;

import app.util.ClassIdResolver;

import enumeration.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MqttQos {
    AtMostOnce(0),
    AtLeastOnce(1),
    ExactlyOnce(2);

    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());
    @NotNull
    public static final QosCompanion Companion = new QosCompanion();
    private final int value;

    MqttQos(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static final MqttQos valueOf(int value) {
        // Looks up by list position. This matches value only because the constants are declared in
        // order 0, 1, 2; numbers outside 0..2 have no entry.
        return (MqttQos) getEntries().get(value);
    }
}
