/*
 * Groups five read-only, nullable sections: one owned course, a teacher cover, knowledge items,
 * further courses and device settings. Both course kinds describe their tap target with a shared
 * JumpInfoBean, and device_config reuses DeviceConfigBean.InfoBean instead of a local type.
 */
package com.jz.tftj.model

class AppHomeBean(
    val my_course: MyCourseBean?,
    val teacher_introduce: TeacherIntroduceBean?,
    val knowledge_list: List<KnowledgeBean>?,
    val more_course_list: List<MoreCourseBean>?,
    val device_config: DeviceConfigBean.InfoBean?,
) {
    class MyCourseBean(
        val product_type: Int?,
        val product_id: Int?,
        val product_name: String?,
        val cover: String?,
        val background_image: String?,
        val btn_text: String?,
        val is_buy: Int?,
        val jump_info: JumpInfoBean?,
    )

    class TeacherIntroduceBean(
        val cover: String?,
    )

    class KnowledgeBean(
        val cover: String?,
        val url: String?,
        val type: String?,
    )

    class MoreCourseBean(
        val cover: String?,
        val jump_info: JumpInfoBean?,
    )

    /**
     * Nothing here checks the notes on the fields below: jump_url is meant only for jump_type 2,
     * yet all four fields may arrive null in any combination.
     */
    class JumpInfoBean(
        // 跳转信息 跳转类型，1-内部跳转，2-外部H5跳转
        val jump_type: Int?,
        // 如果jump_type= 2,跳转外部WebView，则为h5的路径
        val jump_url: String?,
        // 所需跳转传递的参数
        val origin_id: String?,
        // 内部跳转，跳转路径，eg:AppCourseDetail
        val path: String?,
    )
}
