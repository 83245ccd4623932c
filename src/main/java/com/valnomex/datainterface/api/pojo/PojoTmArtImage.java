package com.valnomex.datainterface.api.pojo;

import java.io.File;

/**
 * One image of a text-mode article: the picture file that the gallery shows.
 */
public class PojoTmArtImage {

    private File mFile;

    public PojoTmArtImage(File file){
        mFile = file;
    }

    public File getFile(){
        return mFile;
    }
}
