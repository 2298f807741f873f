/*
 * Declares the home view as a BaseInitView that receives AppHomeBean data.
 */
package com.jz.tftj.ui.main.home

import com.jz.tftj.common.base.view.BaseInitView
import com.jz.tftj.model.AppHomeBean

interface HomeView : BaseInitView<AppHomeBean>
