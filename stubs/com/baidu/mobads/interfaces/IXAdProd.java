// Stand-in for the Baidu mobads SDK internals the project's copied SDK classes call: only those members, no behaviour.
package com.baidu.mobads.interfaces;

public interface IXAdProd {
    IXAdConstants4PDK.SlotState getSlotState();

    void resize();
}
