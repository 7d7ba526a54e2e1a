/*
 * Parses and builds pinpad frames made of SYN, a three-character command identifier, optional
 * data, ETB and a two-byte CRC over every byte from the identifier through ETB.
 * trataMensagemRecebida decides what kind of message it has from the first byte, checks the ETB
 * position and the CRC, and stores the data in dadosEntrada, which obtemDadosComando then returns.
 * montaComandoResposta frames the reply with a three-digit return code. The object keeps state
 * between calls: an unmatched identifier is remembered so the reply can echo it, so answering
 * MENSAGEM_DESCONHECIDA first needs the parse of that message.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util;

import br.com.talrezo.acessodireto.Excecoes.CRCInvalidoExcecao;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Protocolo {
	public static final byte _ACK = 0x06;
	public static final byte _CAN = 0x18;
	public static final byte _EOT = 0x04;
	public static final byte _ETB = 0x17;
	public static final byte _NAK = 0x15;
	public static final byte _SYN = 0x16;
	
	private static final String MSG_RECEB_ESPERADA_X = "Esperado: [%02X] - Recebido: [%02X] no indice %d";
	
	/**
	 * Holds the data from the last SYN or CAN message; a NAK leaves it unchanged.
	 */
	private byte[] dadosEntrada;

	/**
	 * Set only by extraiComando when nothing matches; it stays null until the first unknown
	 * identifier arrives.
	 */
	private String idComandoDesconhecido;

	class Substitution{
		private byte[] data;
		private int newLen;
		
		Substitution(byte[] data, int newLen) {
			this.data = data;
			this.newLen = newLen;
		}

		public int getNewLen() {
			return newLen;
		}

		public void setNewLen(int newLen) {
			this.newLen = newLen;
		}

		public byte[] getData() {
			return data;
		}

		public void setData(byte[] data) {
			this.data = data;
		}
		
	}

	/**
	 * Compares the text with every identifier in declaration order and returns the first match, so
	 * an incoming "???" would match MENSAGEM_DESCONHECIDA without being recorded.
	 */
	private Comandos extraiComando(String idComandoDesconhecido) {
		for (Comandos tipoComando : Comandos.values()) {
			if (tipoComando.identificadorComando.contentEquals(idComandoDesconhecido)) {
				return tipoComando;
			}
		}
		
		this.idComandoDesconhecido = idComandoDesconhecido;
		return Comandos.MENSAGEM_DESCONHECIDA;
	}
	
	/**
	 * A bitwise CRC-16 with polynomial 0x1021 and initial value 0, taking each byte most
	 * significant bit first. Only bit 15 of crc ^ b is tested. The sign extension of negative
	 * bytes only sets bits above 15, so it never changes the result after the final mask.
	 */
	private short calcCrc(byte[] data, int len, int offset) {
		int crc = 0x00;
		int polynomial = 0x1021;
		
		for(int i = 0; i < len; i++) {
			int b = data[i + offset] << 0x08;
			
			for(int j = 0; j < 8; j++) {
				if (((crc ^ b) & 0x00008000) != 0)
					crc = (crc << 1) ^ polynomial;
				else
					crc = crc << 1;
				
				b = b << 0x01;
			}
		}
		
		return (short) (crc & 0x0000FFFF);
	}

	private boolean crcCheck(byte[] resp) {
		// Length minus 3 starting at offset 1 covers indexes 1 through length-3, which includes
		// the ETB. For a 10-byte frame that is indexes 1..7.
		short msgCrc = calcCrc(resp, resp.length - 3, 1);
		// The CRC arrives high byte first. The low byte is masked so that its sign bit does not
		// spread over the high byte.
		short crc = (short) ((resp[resp.length - 2] << 8) | (resp[resp.length - 1] & 0xFF));
		
		return (msgCrc == crc); 
	}

	/**
	 * Gives the three-digit ASCII code for the reply. The default label shares the
	 * MENSAGEM_DESCONHECIDA branch, so any value not listed yields "999".
	 */
	private String traduzCodigoRetorno(CodigosRetorno res){
		switch (res) {
		case OK:
			return "000";
		case CHAMADA_INVALIDA:
			return "010";
		case PARAMETRO_INVALIDO:
			return "011";
		case TIMEOUT:
			return "012";
		case OPERACAO_CANCELADA:
			return "013";
		case PINPAD_NAO_INICIALIZADO:
			return "015";
		case MODELO_INVALIDO:
			return "016";
		case OPERACAO_NAO_SUPORTADA:
			return "018";
		case TABELAS_EXPIRADAS:
			return "020";
		case ERRO_GRAVACAO_TABELAS:
			return "021";
		case ERRO_LEITURA_CARTAO_MAG:
			return  "041";
		case CHAVE_PIN_AUSENTE:
			return "042";
		case CARTAO_AUSENTE:
			return "043";
		case PINPAD_OCUPADO:
			return "044";
		case ERRO_MODULO_SAM:
			return "050";
		case SAM_AUSENTE:
			return "051";
		case SAM_INVALIDO:
			return "052";
		case CARTAO_MUDO:
			return "060";
		case ERRO_COMUNICACAO_CARTAO:
			return "061";
		case CARTAO_INVALIDADO:
			return "067";
		case CARTAO_COM_PROBLEMAS:
			return "068";
		case CARTAO_COM_DADOS_INVALIDOS:
			return "069";
		case CARTAO_SEM_APLICACAO:
			return "070";
		case APLICACAO_NAO_UTILIZADA:
			return "071";
		case ERRO_FALLBACK:
			return "076";
		case VALOR_INVALIDO:
			return "077";
		case EXCEDE_CAPACIDADE_AID:
			return "078";
		case CARTAO_BLOQUEADO:
			return "079";
		case MULTIPLOS_CTLSS:
			return "080";
		case ERRO_COMUNICACAO_CTLSS:
			return "081";
		case CTLSS_INVALIDADO:
			return "082";
		case CTLSS_COM_PROBLEMAS:
			return "083";
		case CTLSS_SEM_APLICACAO:
			return "084";
		case CTLSS_APLICACAO_NAO_SUPORTADA:
			return "085";
		case CTLSS_DISPOSITIVO_EXTERNO:
			return "086";
		case CTLSS_MUDA_INTERFACE:
			return "087";
		case ERRO_INTERNO:
			return "040";
		default:
		case MENSAGEM_DESCONHECIDA:
			return "999";
		}
	}

	public byte[] obtemDadosComando(){
		return dadosEntrada;
	}

	public Comandos trataMensagemRecebida(byte[] msg) throws CRCInvalidoExcecao {
		byte[] msgFormatada = msg;
		
		// An empty array fails here with ArrayIndexOutOfBoundsException before any case runs.
		switch (msgFormatada[0]) {
		case Protocolo._SYN:
			int checkPos = Utils.indexOfByte(msg, Protocolo._ETB);
			// Trailing bytes after the CRC are dropped. If no ETB is found the whole buffer is
			// kept, and the ETB check below rejects it unless ETB sits at length-3.
			if (checkPos > 0) {
				// The frame ends with the ETB and the two CRC bytes after it.
				msgFormatada = new byte[checkPos + 3];
				// If the ETB lies within the last two received bytes, the frame is shorter than
				// checkPos+3 and this copy throws IndexOutOfBoundsException.
				System.arraycopy(msg, 0, msgFormatada, 0, msgFormatada.length);
			}
			
			// The identifier is decoded with the platform default charset. It is looked up before
			// the ETB and CRC checks, so even a frame that is rejected can update
			// idComandoDesconhecido.
			String idComandoRecebido = new String(Arrays.copyOfRange(msgFormatada, 1, 4));
			Comandos comando = extraiComando(idComandoRecebido);
			
			if (msgFormatada[msgFormatada.length - 3] != Protocolo._ETB)
				throw new IllegalArgumentException(String.format(Protocolo.MSG_RECEB_ESPERADA_X, Protocolo._ETB, msgFormatada[msgFormatada.length - 2], msgFormatada.length - 3));
			
			if (crcCheck(msgFormatada) == false)
				throw new CRCInvalidoExcecao();
			
			// A frame spends 7 bytes on SYN, identifier, ETB and CRC, so data exists only beyond
			// that. A 10-byte frame yields indexes 4..6, which is three data bytes.
			if (msgFormatada.length - 7 > 0)
				dadosEntrada = Arrays.copyOfRange(msgFormatada, 4, msgFormatada.length - 3);
			else
				dadosEntrada = null;
		
			//se é um comando desconhecido então retorna MENSAGEM_DESCONHECIDA
			return comando;
		case Protocolo._CAN:
			// CAN clears any earlier data, so obtemDadosComando returns null afterwards.
			dadosEntrada = null;
			return Comandos.ABORT;
		case Protocolo._NAK:
			// NAK asks for the last reply to be sent again and keeps dadosEntrada as it was.
			return Comandos.RETRANSMIT;
		default:
			throw new IllegalArgumentException(String.format(Protocolo.MSG_RECEB_ESPERADA_X, Protocolo._SYN, msgFormatada[0], 0));
		}
	}

	public byte[] montaComandoResposta(Comandos comando, byte[] dadosResp, CodigosRetorno codRetorno) {
		int pos = 0;
		// Fixed scratch buffer: the 10 framing bytes (SYN, identifier, code, ETB, CRC) leave room
		// for at most 1014 data bytes, and larger data makes arraycopy throw.
		byte[] retorno = new byte[1024];
		
		// An abort is acknowledged with a single EOT byte and no CRC.
		if (comando == Comandos.ABORT) {
			retorno[pos++] = Protocolo._EOT;
			return Arrays.copyOf(retorno, pos);
		}
		
		retorno[pos++] = Protocolo._SYN;
		
		//define o identificador do comando
		byte[] b = (comando == Comandos.MENSAGEM_DESCONHECIDA) ? idComandoDesconhecido.getBytes() : comando.identificadorComando.getBytes();
		System.arraycopy(b, 0, retorno, pos, 3);
		pos += 3;
		
		b = traduzCodigoRetorno(codRetorno).getBytes();
		System.arraycopy(b, 0, retorno, pos, b.length);
		pos += b.length;

		//define os dados
		if (dadosResp != null) {
			System.arraycopy(dadosResp, 0, retorno, pos, dadosResp.length);
			pos += dadosResp.length;
		}
		
		retorno[pos++] = Protocolo._ETB;

		//calcula o CRC
		short crc = calcCrc(retorno, pos - 1, 1);
		
		// The high byte is written first, which matches how crcCheck reads it.
		retorno[pos++] = (byte) (crc >> 8);
		retorno[pos++] = (byte) (crc & 0xFF);
		
		return Arrays.copyOf(retorno, pos);
	}

	private Substitution replaceControlBytes(byte[] msgRemontada, int posRemontada) {
		Byte prev = null;
		ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[1024]);
		
		for (byte current : msgRemontada) {
			if (prev == null) {
				byteBuffer.put(current);
				prev = current;
				continue;
			} 
			
			switch (current) {
			case _ETB:
				byteBuffer.put((byte) 0x13).put((byte) 0x37);
				posRemontada++;
				break;
			case _SYN:
				byteBuffer.put((byte) 0x13).put((byte) 0x36);
				posRemontada++;
				break;
			case 0x13:
				byteBuffer.put((byte) 0x13).put((byte) 0x33);
				posRemontada++;
				break;
			default:
				byteBuffer.put(current);
				break;
			}
			
			prev = current;
		}
		
		return new Substitution(byteBuffer.array(), posRemontada);
	}
}
