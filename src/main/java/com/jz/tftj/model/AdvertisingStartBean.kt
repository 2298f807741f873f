package com.jz.tftj.model

/**
 * 开屏广告
 */
class AdvertisingStartBean
