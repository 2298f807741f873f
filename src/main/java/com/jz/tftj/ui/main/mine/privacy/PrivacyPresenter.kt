/*
 * Presenter for the privacy screen that only holds its view and adds no behaviour of its own.
 */
package com.jz.tftj.ui.main.mine.privacy

import com.jz.tftj.common.base.presenter.BasePresenter

class PrivacyPresenter(val view: PrivacyView) : BasePresenter() {
}
