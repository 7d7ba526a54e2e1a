/*
 * Lists the pinpad protocol commands, each with the three-character ASCII identifier that follows
 * SYN in a frame. Protocolo matches received identifiers against this list and writes them back
 * into replies.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util;

public enum Comandos {
	OPEN("OPN"),
	CLOSE("CLO"),
	GET_PIN("GPN"),
	REMOVE_CARD("RMC"),
	
	CHECK_EVENT("CKE"),
	CHECK_EVENT_ABECS("CEX"),
	
	GET_CARD("GCR"),
	GET_CARD_ABECS("GCX"),
	
	GO_ON_CHIP("GOC"),
	GO_ON_CHIP_ABECS("GOX"),
	
	FINISH_CHIP("FNC"),
	FINISH_CHIP_ABECS("FCX"),
	
	CHIP_DIRECT("CHP"),
	GET_INFO("GIN"),
	ENCRYPT_BUFFER("ENB"),
	ENCRYPT_BUFFER_ABECS("EBX"),
	ENCRYPT_BUFFER_EX_108("EBF"),
	
	TABLE_LOAD_INIT("TLI"),
	TABLE_LOAD_REC("TLR"),
	TABLE_LOAD_END("TLE"),
	GET_TIME_STAMP("GTS"),
	
	GET_DUKPT("GDU"),
	CHANGE_PARAMETER("CNG"),
	GENERIC_CMD("GEN"),
	DISPLAY_CMD("DSP"),
	
	GET_KEY("GKY"),
	
	ABORT("G01"),
	RETRANSMIT("G02"),
	
	NOTIFY("NTM"),
	GET_TERMINAL_INFO("GTI"),
	
	/**
	 * Returned when no identifier matches; its "???" is never sent, because Protocolo echoes the
	 * identifier it received instead.
	 */
	MENSAGEM_DESCONHECIDA("???");
	
	/**
	 * Each value must be exactly three bytes long, since Protocolo copies three bytes of it into
	 * every reply.
	 */
	public String identificadorComando;
	
	private Comandos(String idComando){
		identificadorComando = idComando;
	}
}
