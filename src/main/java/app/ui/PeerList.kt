package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.p2p.discovery.FleetPeer

/** The peers a scan found, as the mesh page lists them. */
typealias PeerList = SnapshotStateList<FleetPeer>
