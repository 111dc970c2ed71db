// Stand-in for the Mintegral (mobvista) ad SDK: only the members the project calls.
package com.mintegral.msdk;

public interface MIntegralConstans {
    String PLACEMENT_ID = "placement_id";
    String PROPERTIES_UNIT_ID = "unit_id";
}
