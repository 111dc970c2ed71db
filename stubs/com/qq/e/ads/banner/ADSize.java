// Stand-in for the GDT (qq.e) ad SDK: only the members the project calls.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
