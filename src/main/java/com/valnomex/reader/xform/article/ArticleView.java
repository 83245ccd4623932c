/*
 * Renders one text-mode article as HTML in a WebView, with an optional image gallery pager above
 * it. updateViews is the entry point: it injects the article description into a shared HTML
 * template and shows the gallery with a dot indicator when the article has images. It also
 * registers this view for scroll callbacks so the gallery moves up as the article scrolls. The
 * template is read once from a raw resource and kept in a static field shared by every instance.
 */
package com.valnomex.reader.xform.article;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.valnomex.datainterface.api.pojo.PojoTextModeArticle;
import com.valnomex.datainterface.api.pojo.PojoTmArtImage;
import com.valnomex.reader.xform.article.indicator.CirclePageIndicator;
import com.valnomex.wl.library.R;
import com.valnomex.wl.view.ViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArticleView extends FrameLayout implements ObservableScrollViewCallbacks {

    /**
     * Cached template text, null until the first getHtmlTemplate call in the process.
     */
    private static String mTemplateHTML = null;

    private WebView mWebView = null;
    private LinearLayout mGalleryHolder = null;
    private int mGalleryHeight;

    private ArticleGalleryAdapter mAdapter = null;

    public ArticleView(Context context){
        super(context);
    }

    public ArticleView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Reads the raw template byte by byte into memory and decodes it with the platform default
     * charset. If reading throws, the bytes read so far are still cached and returned.
     */
    private String getHtmlTemplate(){
        if(mTemplateHTML != null)
            return mTemplateHTML;

        InputStream inputStream = getContext().getResources().openRawResource(R.raw.html_template);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mTemplateHTML = byteArrayOutputStream.toString();
        return mTemplateHTML;
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Shifts the gallery up by exactly the scroll offset, so it moves with the article. For
     * example, scrollY 150 gives translationY -150.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if(mGalleryHolder != null)
            ViewHelper.setTranslationY(mGalleryHolder, -scrollY);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    public void updateViews(PojoTextModeArticle article ){

        mGalleryHeight = (int)getResources().getDimension(R.dimen.article_gallery);

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);


        mGalleryHolder = (LinearLayout)findViewById(R.id.gallery_holder);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The article URL is the base, so relative links and images in the description resolve
        // against it. Every %article% placeholder in the template is replaced.
        mWebView.loadDataWithBaseURL(article.getUrl(), getHtmlTemplate().replace("%article%", article.getDescription()), "text/html", "utf-8", null);

        PojoTmArtImage[] images = article.getTmArtImages();
        if(images == null || images.length == 0){
            mGalleryHolder.setVisibility(GONE);
        }else{

            mGalleryHolder.setVisibility(VISIBLE);

            ViewPager pager = (ViewPager) findViewById(R.id.gallery);
            // Created once per view and reused when this view shows another article.
            if(mAdapter == null)
                mAdapter = new ArticleGalleryAdapter(getContext());
            pager.setAdapter(mAdapter);
            mAdapter.setDataSet(images);

            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.gallery_indicator);
            indicator.setViewPager(pager);
            indicator.setSnap(true);

            // Push the article below the gallery
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
            // The WebView starts at the gallery's height, so the untranslated gallery covers no
            // text.
            params.topMargin = mGalleryHeight;
            mWebView.setLayoutParams(params);
        }
    }
}
