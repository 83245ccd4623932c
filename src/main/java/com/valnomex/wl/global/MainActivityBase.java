/*
 * On create it initialises Ton and analytics, then, if the intent has a magazine extra, opens an
 * ArticleDialog at the id in the article extra, 0 by default; on destroy it dismisses and clears
 * that dialog.
 */
package com.valnomex.wl.global;

import android.app.Activity;
import android.os.Bundle;

import com.valnomex.reader.xform.article.ArticleDialog;
import com.valnomex.wl.global.stpo.Ton;

/**
 * Sets up the app's singletons and analytics, then opens the intent's article.
 */
public class MainActivityBase extends Activity {

    private ArticleDialog mArticleDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede stGoogleAnalytics, which reads Ton's instance.
        Ton.init(this);
        Ton.stGoogleAnalytics().initialize(this);

        String magazine = getIntent().getStringExtra("magazine");
        if(magazine != null) {
            mArticleDialog = new ArticleDialog(this);
            mArticleDialog.loadArticle(magazine, getIntent().getIntExtra("article", 0));
            mArticleDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if(mArticleDialog != null) {
            // Dismissed before the activity goes so the dialog's window is not left open.
            mArticleDialog.dismiss();
            mArticleDialog.clearData();
        }
        super.onDestroy();
    }
}
