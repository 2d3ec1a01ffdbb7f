/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

public class KsScene {
    public long posId;
    public int adNum = 1;
    public int screenOrientation;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int screenOrientation) {
            scene.screenOrientation = screenOrientation;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
