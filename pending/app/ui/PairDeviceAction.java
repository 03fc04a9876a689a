package app.ui;

import android.content.Context;

import app.p2p.discovery.FleetPeer;

public final class PairDeviceAction implements n4.a_2 {
    public final n4.n_2 onPair;
    public final String peerId;
    public final String pairCode;
    public final Context context;
    public final FleetPeer device;

    public PairDeviceAction(n4.n_2 onPair, String str, String str2, Context context, FleetPeer fleetPeer) {
        this.onPair = onPair;
        this.peerId = str;
        this.pairCode = str2;
        this.context = context;
        this.device = fleetPeer;
    }

    /**
     * Reports the pairing first, then confirms with a short toast naming the device.
     */
    @Override
    public final Object invoke() {
        String str = this.pairCode;
        this.onPair.invoke(this.peerId, str);
        android.widget.Toast.makeText(this.context, A.e_2.j("✓ Gekoppelt mit ", this.device.name, "!"), 0).show();
        return a4.y_2.a;
    }
}
