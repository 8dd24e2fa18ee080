/*
 * Declares nothing itself; all four state constants come from ChargingAdState.
 */
package com.alroto.ad;

interface RecentAdState extends ChargingAdState {
}
