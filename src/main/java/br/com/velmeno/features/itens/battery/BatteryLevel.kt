/*
 * Classifies a charge percentage into one of four bands; isOkay is true only above 20.
 */
package br.com.velmeno.features.itens.battery

/**
 * Charge of the battery in percent and the band it falls in.
 */
data class BatteryLevel(val value: Level, val percentage: Int) {

    enum class Level { OKAY, LOW, VERY_LOW, DISCHARGED }

    fun isOkay() = value == Level.OKAY

    companion object {
        /**
         * Up to 5 % is discharged, up to 10 % very low and up to 20 % low.
         */
        fun of(percentage: Int) = BatteryLevel(
            when {
                // Bounds are inclusive and checked lowest first: 5 is DISCHARGED, 6 is VERY_LOW,
                // 20 is LOW and 21 is OKAY, while negative values fall into DISCHARGED.
                percentage <= 5 -> Level.DISCHARGED
                percentage <= 10 -> Level.VERY_LOW
                percentage <= 20 -> Level.LOW
                else -> Level.OKAY
            },
            percentage
        )
    }
}
