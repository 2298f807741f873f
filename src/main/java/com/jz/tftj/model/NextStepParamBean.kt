/*
 * Carries a single step number that is never null.
 */
package com.jz.tftj.model

class NextStepParamBean(
    val step: Int,
)
