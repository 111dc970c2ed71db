package com.obraren.hytechad.bean;

/**
 * An image creative (types 2, 6 and 7).
 */
public class ImageSnippet extends Snippet {
}
