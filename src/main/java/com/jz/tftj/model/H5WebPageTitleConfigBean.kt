/*
 * Holds the title that setWebPageTitle stores and shows in the web page's nav bar.
 */
package com.jz.tftj.model

class H5WebPageTitleConfigBean(
    val title: String?,
)
