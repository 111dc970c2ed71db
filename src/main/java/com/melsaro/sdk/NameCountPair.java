/*
 * Mutable holder of a name, a count and an ordering index. Equality and hashing use only the name
 * and count, so pairs that differ only in index are equal.
 */
package com.melsaro.sdk;

/**
 * 名称与数量 对
 */
public class NameCountPair {
    /** 排列顺序 */
    public int index;
    /** 名称 */
    public String name;
    /** 数量 */
    public int count;

    /**
     * 不带参数的构造函数
     */
    public NameCountPair() {
    }

    /**
     * 构造函数，（通常）一定拥有名称与数量
     * @param name  名称
     * @param count 数量
     */
    public NameCountPair(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /**
     * 带有排序顺序的构造方法
     */
    public NameCountPair(String name, int count, int index) {
        super();
        this.index = index;
        this.name = name;
        this.count = count;
    }


    /**
     * 复制对象
     */
    @Override
    public Object clone() {
        return new NameCountPair(this.name,this.count, this.index);
    }

    /**
     * 比较两个对象是否相等
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        NameCountPair other = (NameCountPair) obj;
        return other.name.equals(this.name) && other.count == this.count;
    }

    @Override
    public int hashCode() {
        // Matches equals by combining the name's hash (0 for a null name) with the count; for
        // example, a name hash of 10 and a count of 3 give 313.
        return 31 * (name != null ? name.hashCode() : 0) + count;
    }

    /**
     * 对象的toString， 形如name:count 或  name（没有count）
     * @return name:count
     */
    @Override
    public String toString() {
        // A negative count is treated as absent: ("a", 3) prints "a:3", ("a", -1) prints "a", and
        // a count of 0 still prints "a:0".
        if (count >= 0) {
            return this.name + ":" + this.count;
        } else {
            return this.name;
        }
    }
}
