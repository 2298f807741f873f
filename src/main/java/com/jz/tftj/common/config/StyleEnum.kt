/*
 * Groups two option sets: navigation bar look and loading display style.
 */
package com.jz.tftj.common.config

class StyleEnum {

    enum class NavBar {
        Default, White
    }

    enum class LoadingType {
        Skeleton
    }
}
