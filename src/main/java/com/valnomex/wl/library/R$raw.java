package com.valnomex.wl.library;

public final class R$raw {

    public static final int android_css = 2131034112;
    public static final int android_js = 2131034114;
    public static final int appinfo;
    public static final int gtm_analytics = 2131034116;
    public static final int html_template;
    public static final int one_px_blue = 2131034118;
    public static final int android_header_css = 2131034113;

    static {
        // These two are not compile-time constants, so other classes read them at runtime.
        appinfo = 2131034115;
        html_template = 2131034117;

    }
}
