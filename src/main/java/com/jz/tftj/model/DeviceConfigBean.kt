/*
 * Wraps a nullable InfoBean that carries template, distributor, project and platform values.
 * InfoBean is open, so it can be subclassed, and AppHomeBean reuses it as its device_config.
 */
package com.jz.tftj.model

/**
 * 【数据实体类】
 */
class DeviceConfigBean(
    // 设备配置信息
    val info: InfoBean?,
) {
    open class InfoBean(
        /**
         *  设备配置信息  配置模版id
         */
        val template_id: Int?,
        val template_name: String?,

        /**
         *  设备配置信息  广告配置，路径
         */
        val path: Int?,

        /**
         *  分销方信息  项目id
         */
        val project_id: Int?,

        /**
         *  分销方信息  分销方id
         */
        val distributor_id: Int?,

        /**
         *  分销方信息  渠道商id
         */
        val channel_id: Int?,

        /**
         *  分销方信息(项目) 项目模板
         */
        val url: String?,

        /**
         *  分销方信息(项目) 0-否，1-是 是否属于新机
         */
        val is_new_device: Int?,

        /**
         *  版本信息(对应的平台): android表示您下载的是安卓包,apk表示您下载的是安卓专用包,tianji仅对电视专用,ios,exe
         */
        val download_platform: String?,
        /**
         * 设备信息(对应的平台)
         */
        val current_platform: String?,
    ) {
        /**
         * Closes the parenthesis after is_new_device and appends both platform fields outside it,
         * for example InfoBean(template_id=1, ...,
         * is_new_device=0),download_platform:android,current_platform:null. A null field prints as
         * the text null. The template_name is included, but the output has no separator between it
         * and the fields around it apart from the comma.
         */
        override fun toString(): String {
            return "InfoBean(" +
                    "template_id=$template_id, " +
                    "template_name=$template_name, " +
                    "path=$path, project_id=$project_id, " +
                    "distributor_id=$distributor_id, " +
                    "channel_id=$channel_id, " +
                    "url=$url, " +
                    "is_new_device=$is_new_device" +
                    "),download_platform:$download_platform,current_platform:$current_platform"
        }
    }
}
