/*
 * Holds an address list reply with a message, success flag, time taken and nested Addresse
 * entries, each carrying a default flag.
 */
package com.dravitec.supplyapply.model

data class AddressListModel(
        val addresses: ArrayList<Addresse>,
        val message: String,
        val success: Boolean,
        val time_taken: Double
) {
    data class Addresse(
            val address: String,
            val address_id: String,
            val default: Boolean,
            val name: String
    )
}
