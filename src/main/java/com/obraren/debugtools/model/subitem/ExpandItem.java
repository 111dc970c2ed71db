package com.obraren.debugtools.model.subitem;

/**
 * One choice of a CHANGE row: its title, the value it stands for and whether it is ticked.
 *
 * @param <T> the value type
 */
public class ExpandItem<T> {

    private final String title;
    private final T value;
    public boolean isSelect;

    public ExpandItem(String title, T value) {
        this.title = title;
        this.value = value;
    }

    public String showTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }
}
