package app.map;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Two event channels, each with the flow its collectors read (the car-key panel's shared presenter). */
public final class ChannelPair {
    public final Channel firstBuffer = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * Built from firstBuffer, which is declared above so it is set first.
     */
    public final Flow firstWrapper = FlowKt.receiveAsFlow(firstBuffer);
    public final Channel secondBuffer = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final Flow secondWrapper = FlowKt.receiveAsFlow(secondBuffer);
}
