/*
 * Checks the article dialog the activity opens: which article is current, reloading, the page's
 * web text and gallery, who takes a drag, teardown, and the analytics trackers set up at start.
 * Each test writes its magazine JSON into Robolectric's external storage and launches through
 * start or buildActivity.
 */
package com.valnomex.wl.modernpsykologi;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.analytics.Tracker;
import com.valnomex.reader.xform.article.ArticleDialog;
import com.valnomex.wl.global.stpo.StGoogleAnalytics;
import com.valnomex.wl.global.stpo.Ton;
import com.valnomex.wl.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static com.valnomex.wl.global.stpo.TrackerName.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> mController;
    private ArticleDialog mDialog;
    private ViewPager mPager;

    private static void writeMagazine(String key, String articles) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "xform/" + key);
        folder.mkdirs();
        // Single quotes are turned into double ones so the JSON can be written inline.
        Files.write(new File(folder, "articles.json").toPath(), articles.replace('\'', '"').getBytes());
    }

    private View start(int articleId) throws IOException {
        // Three articles, ids 4, 7 and 9 at pages 0, 1 and 2; only 4 has images.
        writeMagazine("mag", "[{'id': 4, 'url': 'http://a/4', 'description': '<p>Four</p>', 'images': ['a.png', 'b.png']},"
                + "{'id': 7, 'url': 'http://a/7', 'description': ''}, {'id': 9, 'url': 'http://a/9', 'description': ''}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("magazine", "mag").putExtra("article", articleId);
        mController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mDialog = (ArticleDialog) ShadowDialog.getLatestDialog();
        mPager = (ViewPager) mDialog.findViewById(R.id.pager);
        return Launch.currentPage(mPager);
    }

    @Test
    public void startOpensTheIntentsArticleAndDestroyDropsIt() throws IOException {
        // Article 9 has no images, so its gallery holder is gone.
        assertEquals(View.GONE, start(9).findViewById(R.id.gallery_holder).getVisibility());
        assertTrue(mDialog.isShowing());
        assertEquals(3, mPager.getAdapter().getCount());
        assertEquals(2, mPager.getCurrentItem());

        mController.destroy();
        assertFalse(mDialog.isShowing());
        // After destroy the dialog is dismissed and its pager has no pages.
        assertEquals(0, mPager.getAdapter().getCount());
    }

    @Test
    public void loadArticleReloadsOnlyAnotherMagazine() throws IOException {
        // An unreadable magazine gives no articles, not those read before its fault
        writeMagazine("other", "[{'id': 1, 'url': '', 'description': ''}, {'id': 2}]");
        start(9);
        mDialog.loadArticle("mag", 42);
        // No article has id 42, so the first page is taken.
        assertEquals(0, mPager.getCurrentItem());
        // The file is emptied, yet the next call still shows three pages: loading the same
        // magazine again does not reread it.
        writeMagazine("mag", "[]");
        mDialog.loadArticle("mag", 7);
        assertEquals(3, mPager.getAdapter().getCount());
        assertEquals(1, mPager.getCurrentItem());
        // The magazine other has an entry without url, so reading it throws and leaves no pages.
        mDialog.loadArticle("other", 0);
        assertEquals(0, mPager.getAdapter().getCount());
    }

    @Test
    public void pageShowsArticleUnderGalleryThatScrollsAway() throws Exception {
        View page = start(4);
        WebView webView = (WebView) page.findViewById(R.id.webView);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        // The article url is the base URL and the description sits inside a body.
        assertEquals("http://a/4", loaded.baseUrl);
        assertTrue(loaded.data.contains("<body><p>Four</p></body>"));
        View holder = page.findViewById(R.id.gallery_holder);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.gallery)).getAdapter().getCount());
        // The web view's top margin equals the gallery height, so the text starts below the
        // gallery.
        assertEquals((int) page.getResources().getDimension(R.dimen.article_gallery),
                ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).topMargin);

        // Robolectric's WebView has no size to scroll, so the scroll view reports a scroll itself
        Method onScrollChanged = View.class.getDeclaredMethod("onScrollChanged", int.class, int.class, int.class, int.class);
        // onScrollChanged is protected in View, so reflection makes it callable.
        onScrollChanged.setAccessible(true);
        onScrollChanged.invoke(page.findViewById(R.id.scroll), 0, 50, 0, 0);
        // A scroll of 50 px moves the gallery holder up by 50.
        assertEquals(-50f, holder.getTranslationY(), 0f);
    }

    @Test
    public void dragOverGalleryPagesTheImagesNotTheArticles() throws IOException {
        // The first image can't page back itself, so only setChildId keeps the drag from the pager
        start(4);
        int x = mPager.getWidth() / 2;
        // y 50 lies on the gallery at the top of the page; near the bottom the drag lands on the
        // text and the pager takes it.
        assertFalse(dragIsTakenByPager(x, 50));
        assertTrue(dragIsTakenByPager(x, mPager.getHeight() - 50));
    }

    private boolean dragIsTakenByPager(int x, int y) {
        // A down at (x, y), then a move 100 px right 10 ms later, well past touch slop; true means
        // the pager intercepts the drag.
        mPager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return mPager.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 100, y, 0));
    }

    @Test
    public void startWithoutMagazineSetsUpOnlyTheTrackers() {
        // A fresh analytics object, never initialised, has no app tracker.
        assertNull(new StGoogleAnalytics().getTracker(APP_TRACKER));

        // Without a magazine extra no dialog opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        StGoogleAnalytics analytics = Ton.stGoogleAnalytics();
        Tracker app = analytics.getTracker(APP_TRACKER);
        assertEquals("UA-00000000-1", app.get("&tid"));
        assertEquals(Ton.get().getTokenUid().getUid(), app.get("&uid"));
        // Asking again returns the same tracker object.
        assertSame(app, analytics.getTracker(APP_TRACKER));
        assertEquals("UA-00000000-2", analytics.getTracker(GLOBAL_TRACKER).get("&tid"));

        StGoogleAnalytics.LIVE_DEBUG = true;
        Tracker debug = analytics.getTracker(GLOBAL_TRACKER);
        // The flag is reset before asserting so a failure cannot leave it set for later tests.
        StGoogleAnalytics.LIVE_DEBUG = false;
        assertEquals("UA-00000000-0", debug.get("&tid"));

        Ton.init(RuntimeEnvironment.getApplication());
        // A new init rereads the stored uid, so the id survives.
        assertEquals(app.get("&uid"), Ton.get().getTokenUid().getUid());
    }
}
