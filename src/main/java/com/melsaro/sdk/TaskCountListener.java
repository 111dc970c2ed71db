/*
 * Notified with a copied list of every recorded task whenever tasks are added or removed.
 */
package com.melsaro.sdk;

import java.util.List;

public interface TaskCountListener {
    /**
     * @param list 更新后的集合
     */
    void onChange(List<TaskData> list);
}
