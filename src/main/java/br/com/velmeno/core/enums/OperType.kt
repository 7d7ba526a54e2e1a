package br.com.velmeno.core.enums

/** The kind of operation the screens are in, for the toolbar. */
enum class OperType { SALE, ADMIN }
