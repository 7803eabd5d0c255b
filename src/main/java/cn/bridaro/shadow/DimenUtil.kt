/*
 * Converts a dp value to pixels using the system-wide display density.
 */
package cn.bridaro.shadow

import android.content.res.Resources

object DimenUtil{
    fun dp2px(dpValue: Float):Float{
        val scale = Resources.getSystem().displayMetrics.density
        return dpValue * scale + 0.5f
    }}
