package com.obraren.debugtools.model.subitem;

/**
 * Row kinds of a debug page.
 */
public enum DebugModelItemType {
    /** A button that runs an action. */
    BUTTON,
    /** Pick one of a list. */
    CHANGE,
    /** A value that is shown and can be copied. */
    COPY,
    /** A value that can be edited. */
    EDIT,
    /** On or off. */
    SWITCH
}
