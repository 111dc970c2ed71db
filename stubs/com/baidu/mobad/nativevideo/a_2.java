// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobad.nativevideo;

import com.baidu.mobad.feeds.NativeErrorCode;

import java.util.List;

public class a_2 {
    public interface a_3 {
        void a(List<e> responses);

        void a(NativeErrorCode code);
    }
}
