/*
 * Runs the app under Robolectric: copies a sdcard folder into the emulated external storage,
 * starts the activity for a chosen magazine and article, and prints what the dialog shows; the
 * system properties sdcard, magazine and article choose the input.
 */
package com.valnomex.wl.modernpsykologi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.valnomex.wl.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * ViewPager places pages side by side and scrolls by whole pages, so the shown page is the
     * child whose left edge equals the scroll offset; null when no child matches, e.g. with no
     * pages.
     */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        return null;
    }

    @Test
    public void start() throws Exception {
        Path sdcard = new File(System.getProperty("sdcard", "stubs/sdcard")).toPath();
        // Files.walk lists a folder before its contents, so a subfolder is copied, as an empty
        // folder, before its files.
        for (Path file : (Iterable<Path>) Files.walk(sdcard)::iterator) {
            Path target = Environment.getExternalStorageDirectory().toPath().resolve(sdcard.relativize(file).toString());
            // The walked root maps to the storage folder itself, which exists and is skipped.
            if (!Files.isDirectory(target))
                Files.copy(file, target);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("magazine", System.getProperty("magazine", "sample"))
                .putExtra("article", Integer.parseInt(System.getProperty("article", "2")));
        // setup() runs the activity through create, start, resume and visible, so the dialog is
        // shown and laid out.
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Article dialog shows: " + dialog.isShowing());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.pager);
        System.out.println("Pages: " + pager.getAdapter().getCount() + ", current page: " + pager.getCurrentItem());
        View page = currentPage(pager);
        if (page != null) {
            ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
            System.out.println("Base URL: " + loaded.baseUrl + "\nHTML:\n" + loaded.data);
            ViewPager gallery = (ViewPager) page.findViewById(R.id.gallery);
            System.out.println("Gallery shows: " + gallery.isShown()
                    + ", images: " + (gallery.getAdapter() == null ? 0 : gallery.getAdapter().getCount()));
        }
    }
}
