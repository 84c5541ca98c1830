// Stand-in for the Wi-Fi camera maker's SDK: PlayerAttribute, the token a player hands to its
// listener so the listener can tell which player a callback comes from.
package com.manager.device.media.attribute;

/**
 * The app reads nothing from it. T is what the player plays; it is generic because the app's
 * Kotlin callers name it PlayerAttribute<*>.
 */
public class PlayerAttribute<T> {

    private final String devId;

    public PlayerAttribute(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "PlayerAttribute{devId=" + devId + "}";
    }
}
