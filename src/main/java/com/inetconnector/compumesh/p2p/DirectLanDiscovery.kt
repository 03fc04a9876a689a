package com.inetconnector.compumesh.p2p

/** Finds compute nodes on the LAN (UDP) and in the user's fleet (through the gateway). */
class DirectLanDiscovery(
    @JvmField val discoveryAddress: String = "255.255.255.255",
    @JvmField val discoveryPort: Int = 13379,
)
