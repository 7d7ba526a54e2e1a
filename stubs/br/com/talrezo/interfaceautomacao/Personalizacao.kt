// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao): the calling
// app's screen personalisation.
package br.com.talrezo.interfaceautomacao

import java.io.Serializable

class Personalizacao(private val corFonte: String? = null) : Serializable {
    fun obtemCorFonte() = corFonte
}
