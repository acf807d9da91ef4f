package com.dordavex.johnschneider.multi_tab_option.model;

import com.dordavex.johnschneider.model.Xtraarray;

/**
 * A contact row of the contact list; the same entry as model.Xtraarray.
 */
public class ContactModel extends Xtraarray {
}
