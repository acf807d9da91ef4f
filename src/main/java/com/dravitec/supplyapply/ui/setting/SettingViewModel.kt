package com.dravitec.supplyapply.ui.setting

import androidx.lifecycle.ViewModel

/**
 * Holds no state. The fragment obtains it but reads nothing from it.
 */
class SettingViewModel : ViewModel() {}
