/*
 * Supplies one ImageView per image to a ViewPager, decoding each file when its page is created and
 * removing the view when the pager destroys it; setDataSet swaps the images and asks the pager to
 * refresh.
 */
package com.valnomex.reader.xform.article;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnomex.datainterface.api.pojo.PojoTmArtImage;

/**
 * Pages the images of one article.
 */
public class ArticleGalleryAdapter extends PagerAdapter {

    private Context mContext;
    private PojoTmArtImage[] mImages = null;

    public ArticleGalleryAdapter(Context context){
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Before setDataSet, or after it gets null, there are no pages, so instantiateItem is not
        // asked for one.
        return mImages == null ? 0 : mImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // decodeFile returns null for an unreadable file, leaving that page blank.
        view.setImageBitmap(BitmapFactory.decodeFile(mImages[position].getFile().getPath()));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setDataSet(PojoTmArtImage[] images){
        mImages = images;
        notifyDataSetChanged();
    }
}
