package com.obraren.hytechad.bean;

/**
 * The ad server's answer, parsed with Gson (field names are the wire names).
 */
public class Response {

    private Ads ads;

    public Ads getAds() {
        return ads;
    }

    /** The served ad. */
    public static class Ads {
        private NativeMaterial native_material;

        public NativeMaterial getNative_material() {
            return native_material;
        }
    }
}
