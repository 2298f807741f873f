package com.jz.tftj.model

/**
 * 网页播放页的神策参数，由 JS 通过 getVideoPlaySensorsAnalyticsData 读取
 */
class H5VideoPlayParamBean(
    val page_name: String?,
    val scene_name: String?,
    val page_type: String?,
    val template_id: Int?,
    val template_name: String?,
    val popularize_distributor_id: Int?,
    val channel_id: Int?,
    val business_type: String?,
    val business_value: Int?,
    val latest_traffic_source_type: String?,
    val latest_utm_medium: String?,
)
