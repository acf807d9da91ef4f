/*
 * Applies the theme name from SupplyApplyPref.GETUSERAppTheme to each subclass screen. If the
 * stored name differs from the one applied in onCreate, onResume recreates the screen.
 */
package com.dravitec.supplyapply

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravitec.supplyapply.stuff.SupplyApplyPref

open class BaseActivity : AppCompatActivity()  {
    private lateinit var currentTheme: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Subclasses call setContentView after super.onCreate, so the style set here takes
         // effect. An empty name keeps the manifest theme.
         currentTheme = SupplyApplyPref.GETUSERAppTheme()
        if(currentTheme.isNotEmpty()) {
            setAppTheme(currentTheme)
        }
    }

    override fun onResume() {
        super.onResume()
        val newTheme = SupplyApplyPref.GETUSERAppTheme()
        if (currentTheme != newTheme) {
            recreate()
        }

    }

    private fun setAppTheme(theme: String) {
        when (theme) {
            THEME_ONE -> {
                setTheme(R.style.AppThemeSP)
            }
            THEME_TWO -> {
                setTheme(R.style.AppThemeTwo)
            }
            THEME_THREE -> {
                setTheme(R.style.AppThemeThree)
            }
            THEME_FOUR -> {
                setTheme(R.style.AppThemeFour)
            }
            else -> {
                // Any unknown name falls back to the first theme.
                setTheme(R.style.AppThemeSP)
            }
        }
    }

}
