/*
 * Stand-in for the OpenInstall SDK's install data (com.fm.openinstall), which is not served here.
 * The channel and the custom data that came with an install or a wake-up link.
 */
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
