package br.com.velmeno.controlpay.model.request

/** The print intents of these people between two times (dd/MM/yyyy HH:mm). */
data class IntencaoImpressaoGetByFiltrosFormattedRequest(
    val idAvaliadores: ArrayList<Int>,
    val dateTimeStart: String,
    val dateTimeEnd: String,
)
