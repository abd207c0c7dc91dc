package com.melladex.health.model;

/**
 * 卡券.
 */
public class CardVolumeBean extends BaseBean {
}
