/*
 * Predicate that matches only TempSensorBreadcrumbsIntegration; SentryHelper passes it to
 * removeAll to drop that integration.
 */
package com.jz.tftj.common.helper

import io.sentry.Integration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration

object TempSensorFilter : (Integration) -> Boolean {
    override fun invoke(integration: Integration): Boolean {
        return integration is TempSensorBreadcrumbsIntegration
    }
}
