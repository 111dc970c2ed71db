package com.obraren.sceneadsdk.web.net;

import com.obraren.sceneadsdk.base.BaseModel;

/**
 * The reply of /api/adStimulate (AdRewardService).
 */
public class Award extends BaseModel {
}
