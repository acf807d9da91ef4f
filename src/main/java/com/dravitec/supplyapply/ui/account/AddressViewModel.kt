/*
 * Declares an empty ViewModel for the address screen, with no state or methods.
 */
package com.dravitec.supplyapply.ui.account

import androidx.lifecycle.ViewModel

class AddressViewModel : ViewModel() {
}
