/*
 * Stand-in for the BeiZi ad SDK's settings holder (an ad service, not served): the aggregator hands
 * it its BeiZi settings before each load.
 */
package com.beizi.fusion.d;

public final class b_2 {
    public static Object a;

    public static void a() {
    }
}
