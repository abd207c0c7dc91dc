/*
 * Stand-in for the Baidu map SDK's "my location" data (com.baidu.mapapi.map), which is not served
 * here: made with the Builder from the position, accuracy and direction, which no map is there to
 * show.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    private MyLocationData() {
    }

    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
