package com.elredex.presentation.base

import app.network.NetworkStateListener

/** A screen that MainActivity tells when the network is lost or back. */
interface NetworkListener : NetworkStateListener
