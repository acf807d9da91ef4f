package com.dordavex.johnschneider.model.side_menu;

import com.dordavex.johnschneider.model.Xtraarray;

/**
 * The same contact entry as model.Xtraarray, as read by MenuModel.
 */
public class Xtra extends Xtraarray {
}
