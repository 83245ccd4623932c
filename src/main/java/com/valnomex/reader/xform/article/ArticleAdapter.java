/*
 * Supplies one page per text-mode article to a ViewPager. setDataSet swaps in the list and clear
 * drops it, and both notify the pager. Each page is an ArticleView inflated from the article
 * layout and filled by its updateViews. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object.
 */
package com.valnomex.reader.xform.article;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnomex.datainterface.api.pojo.PojoTextModeArticle;
import com.valnomex.wl.library.R;

import java.util.ArrayList;

public class ArticleAdapter extends PagerAdapter {

    private Context mContext = null;
    private ArrayList<PojoTextModeArticle> mArticles = null;

    public ArticleAdapter(Context context){
        mContext = context;
    }

    /**
     * After clearing, getCount reports 0, so the pager shows no pages.
     */
    public void clear(){
        mArticles    = null;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mArticles == null ? 0 : mArticles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without attaching returns the inflated view rather than the container, which
        // the cast needs; it is filled first and then added explicitly. A dataset must be set,
        // since position indexes into it.
        ArticleView view = (ArticleView) inflater.inflate(R.layout.xform_article, container, false);
        view.updateViews(mArticles.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDataSet(ArrayList<PojoTextModeArticle> articles){
        mArticles = articles;
        notifyDataSetChanged();
    }
}
