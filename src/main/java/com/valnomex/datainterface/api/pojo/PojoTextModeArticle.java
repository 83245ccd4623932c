package com.valnomex.datainterface.api.pojo;

/**
 * One text-mode article of a magazine: its HTML description and the images shown above it.
 */
public class PojoTextModeArticle {

    private int mId;
    private String mUrl;
    private String mDescription;
    private PojoTmArtImage[] mTmArtImages;

    public PojoTextModeArticle(int id, String url, String description, PojoTmArtImage[] tmArtImages){
        mId = id;
        mUrl = url;
        mDescription = description;
        mTmArtImages = tmArtImages;
    }

    public int getId(){
        return mId;
    }

    public String getUrl(){
        return mUrl;
    }

    public String getDescription(){
        return mDescription;
    }

    public PojoTmArtImage[] getTmArtImages(){
        return mTmArtImages;
    }
}
