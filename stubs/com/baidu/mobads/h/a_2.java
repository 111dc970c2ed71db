// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobads.h;

public interface a_2 {
    void a();

    void b();

    void c();
}
