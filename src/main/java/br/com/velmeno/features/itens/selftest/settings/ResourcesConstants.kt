/*
 * Holds the CTLS, MAG and ICC arrow mipmap resource IDs and a fixed image bias of 0.1.
 */
package br.com.velmeno.features.itens.selftest.settings

import br.com.velmeno.features.R

object ResourcesConstants {
    val RES_ARROW_CTLS: Int = R.mipmap.gpos780_arrow_ctls
    val RES_ARROW_MAG: Int = R.mipmap.gpos780_arrow_mag
    val RES_ARROW_ICC: Int = R.mipmap.gpos780_arrow_icc
    val IMAGE_BIAS: Float = 0.1f
}
