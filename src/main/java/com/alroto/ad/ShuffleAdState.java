/*
 * An empty subinterface whose state constants are those of ChargingAdState.
 */
package com.alroto.ad;

interface ShuffleAdState extends ChargingAdState {
}
