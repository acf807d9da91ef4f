/*
 * Theme names stored in preferences and matched by BaseActivity.
 */
package com.dravitec.supplyapply

const val THEME_ONE = "ThemeOne"
const val THEME_TWO = "ThemeTwo"
const val THEME_THREE = "ThemeThree"
const val THEME_FOUR = "ThemeFour"
