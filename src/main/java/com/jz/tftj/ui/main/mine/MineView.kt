/*
 * Callbacks MinePresenter makes into the page with loaded user info or the case number.
 */
package com.jz.tftj.ui.main.mine

import com.jz.tftj.model.AppCaseNumberBean
import com.jz.tftj.model.UserInfoBean

interface MineView {
  fun getUserInfoCallback(it: UserInfoBean?)
  fun onAppCaseNumberSuccess(appCaseNumberBean: AppCaseNumberBean)
}
