/*
 * A click callback that passes a peer's name and URL to the pairing callback, then confirms with a
 * short toast naming the discovered device.
 */
package app.ui;

import android.content.Context;

import app.p2p.discovery.FleetPeer;

public final class PairDeviceAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 onPair;
    public final String peerName;
    public final String url;
    public final Context context;
    public final FleetPeer device;

    public PairDeviceAction(kotlin.jvm.functions.Function2 onPair, String peerName, String url, Context context, FleetPeer fleetPeer) {
        this.onPair = onPair;
        this.peerName = peerName;
        this.url = url;
        this.context = context;
        this.device = fleetPeer;
    }

    @Override
    public final Object invoke() {
        // The arguments go in name-then-URL order. If onPair throws, the toast below is skipped.
        this.onPair.invoke(this.peerName, this.url);
        // The toast uses the device's own name field rather than peerName, so the two can differ.
        android.widget.Toast.makeText(this.context, "✓ Gekoppelt mit " + this.device.name + "!", android.widget.Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
