package com.rey.material.widget;

/** Stand-in for the material widget library (not served here): the Switch's change listener. */
public interface l {
    void a(boolean checked);
}
