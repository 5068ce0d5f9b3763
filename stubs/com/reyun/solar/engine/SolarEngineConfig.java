package com.reyun.solar.engine;

/** Stand-in for SolarEngine's config (not served): the two attribution listeners. */
public class SolarEngineConfig {
    OnAttributionListener uaListener;
    OnAttributionListener reListener;

    public void setUAAttributionListener(OnAttributionListener listener) {
        uaListener = listener;
    }

    public void setREAttributionListener(OnAttributionListener listener) {
        reListener = listener;
    }

    public static class Builder {
        public Builder logEnabled() {
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig();
        }
    }
}
