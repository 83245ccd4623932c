/*
 * Full-screen translucent dialog that pages through the text-mode articles of one magazine. The
 * constructor wires an ArticleAdapter into the layout's ArticleViewPager. loadArticle fetches the
 * magazine's articles through XformData only when the magazine changes, then moves the pager to
 * the requested article. clearData releases the adapter and pager, so loadArticle must not be
 * called after it.
 */
package com.valnomex.reader.xform.article;

import android.app.Dialog;
import android.content.Context;

import com.valnomex.datainterface.api.pojo.PojoTextModeArticle;
import com.valnomex.datainterface.sdcard.XformData;
import com.valnomex.wl.library.R;

import java.util.ArrayList;

public class ArticleDialog extends Dialog {

    private ArticleAdapter mAdapter = null;
    private ArticleViewPager mPager = null;
    private ArrayList<PojoTextModeArticle> mArticles = null;
    private String mMagazine = null;

    public ArticleDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.xform_article_pager);
        mAdapter = new ArticleAdapter(getContext());
        mPager = (ArticleViewPager) findViewById(R.id.pager);
        mPager.setChildId(R.id.gallery);
        mPager.setAdapter(mAdapter);
    }

    public void clearData(){
        mAdapter.clear();
        mAdapter = null;
        mPager = null;
        System.gc();
    }

    public void loadArticle(String magazineKey, int articleId){
        // magazineKey must be non-null because equals is called on it; repeating the same key
        // reuses the cached list without refetching.
        if(mArticles == null || !magazineKey.equals(mMagazine)) {
            mArticles = XformData.getAllTextModeArticles(magazineKey);
            mMagazine = magazineKey;
            mAdapter.setDataSet(mArticles);
        }

        // Falls back to the first page when the id is absent. For example, ids [7, 12, 30] with
        // articleId 12 give pos 1, and with 99 they give pos 0.
        int pos = 0;
        for(int i = 0; i <  mArticles.size(); i++){
            if(mArticles.get(i).getId() == articleId){
                pos = i;
                break;
            }
        }

        mPager.setCurrentItem(pos);
    }
}
