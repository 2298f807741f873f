/*
 * Wraps an ActivityResultLauncher that is registered once at construction, so that each launch
 * call can pass its own callback; the latest callback is stored and then called when the result
 * arrives.
 */
package com.jz.core.utils.launcher

import android.annotation.SuppressLint
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

open class BaseResultLauncher<I, O>(
    private val caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>,
) {
    /**
     * Registration runs in the constructor, so an instance must be created before the caller
     * reaches STARTED, as the Activity Result API requires.
     */
    private val launcher = caller.registerForActivityResult(contract) { result ->
        // A result restored into a recreated caller finds no callback here, since none was launched.
        callback?.onActivityResult(result)
    }

    private var callback: ActivityResultCallback<O>? = null

    @JvmOverloads
    fun launch(
        @SuppressLint("UnknownNullness") input: I,
        options: ActivityOptionsCompat? = null,
        callback: ActivityResultCallback<O>
    ) {
        // Only one callback is kept, so launching again before a result arrives replaces the
        // earlier one.
        this.callback = callback
        launcher.launch(input, options)
    }
}
