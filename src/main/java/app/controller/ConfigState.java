/*
 * Holds a pending name and index in static fields that are shared across the process.
 */
package app.controller;

public class ConfigState {

    public static String pendingName = "";

    public static int pendingIndex = 0;

}
