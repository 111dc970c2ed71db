package com.obraren.hytechad.bean;

import java.util.ArrayList;

/**
 * A text creative with an icon (types 1, 3 and 5); ext_urls holds its further images.
 */
public class TextIconSnippet extends Snippet {

    private ArrayList<String> ext_urls;

    public ArrayList<String> getExt_urls() {
        return ext_urls;
    }
}
