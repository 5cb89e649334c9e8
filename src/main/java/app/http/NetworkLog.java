/*
 * Sends network log text to the shared Logger under the "NetworkData" tag.
 */
package app.http;

import logging.Logger;

public abstract class NetworkLog {
    public static void logNetwork(String str) {
        Logger.info("NetworkData", str);
    }
}
