package com.obraren.debugtools.model;

/**
 * The setting behind one row of a debug page; each row kind extends it with what it needs.
 */
public interface IDebugModelItemSetting {

    /** The row's title. */
    String showTitle();
}
