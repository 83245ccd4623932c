/*
 * Moves a view vertically from its laid-out position, in pixels.
 */
package com.valnomex.wl.view;

import android.view.View;

public class ViewHelper {

    public static void setTranslationY(View view, float translationY){
        view.setTranslationY(translationY);
    }
}
