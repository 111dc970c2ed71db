/*
 * Reuses the inherited entry activity unchanged, placing it under this package's wxapi path.
 */
package com.obraren.moneybags.wxapi;

public class WXEntryActivity extends com.obraren.business.wx.WXEntryActivity {

}
