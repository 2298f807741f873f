/*
 * Singleton Boolean callback that ignores its argument, for APIs requiring one.
 */
package com.jz.tftj.ui.main.mine.privacy

object NoOpBooleanCallback : (Boolean) -> Unit {

        override fun invoke(isGranted: Boolean) {
            // do nothing
        }
    }
