/*
 * Adds no members; it only inherits the ChargingAdState constants.
 */
package com.alroto.ad;

interface ProPopupAdState extends ChargingAdState {
}
