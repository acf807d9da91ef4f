// Stand-in for com.bluehomestudio.luckywheel (not served by Maven Central), for this app's build: called when a spin stops.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
