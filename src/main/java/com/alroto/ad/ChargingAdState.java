/*
 * Plain int constants; the other state interfaces inherit them unchanged.
 */
package com.alroto.ad;

/**
 * The states that an ad manager moves through.
 */
interface ChargingAdState {
    int IDLE = 0;
    int LOADING = 1;
    int LOADED = 2;
    int FAILED = 3;
}
