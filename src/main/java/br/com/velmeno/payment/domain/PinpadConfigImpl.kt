/*
 * Configures the payment library's pinpad with the chosen machine and remembers its name and
 * address locally.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.interfaces.PinpadConfig
import br.com.velmeno.payment.model.Machine
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.pgweblib.PGWPinpad
import br.com.talrezo.posplug.serial.ConfigSerial
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Points the payment library at the pinpad paired over Bluetooth. */
class PinpadConfigImpl @Inject constructor(@ApplicationContext private val context: Context) : PinpadConfig {

    @Inject lateinit var pgwPinpad: PGWPinpad
    @Inject lateinit var configSerial: ConfigSerial

    override suspend fun pairing(machine: Machine): Int {
        pgwPinpad.configurePinPad(hashMapOf(0 to machine.id, 1 to machine.address))
        // The configuration call comes first. Name and address are then saved in the private
        // "pinpad" preferences with apply, which writes in the background.
        context.getSharedPreferences("pinpad", Context.MODE_PRIVATE).edit()
            .putString("name", machine.name).putString("address", machine.address).apply()
        // The result is always PWRET's OK code.
        return PWRET.OK.int
    }
}
