/*
 * Encodes characters in mode 3 as values 0 to 39, writes them in groups of three, and hands
 * control back when another mode becomes preferable.
 */
package gedi;

final class TextEncoder2 extends C40Encoder {

  @Override
  public int getEncodingMode() {
    return 3;
  }

  @Override
  int encodeChar(char c, StringBuilder sb) {
    // Space, carriage return, * and > take values 3, 0, 1 and 2; digits map to 4-13 and capitals
    // to 14-39, so '7' gives 11 and 'A' gives 14.
    switch (c) {
    case ' ':
      sb.append((char) 3);
      return 1;
    case '\r':
      sb.append((char) 0);
      return 1;
    case '*':
      sb.append((char) 1);
      return 1;
    case '>':
      sb.append((char) 2);
      return 1;
    default:
      if (c >= '0' && c <= '9') {
        sb.append((char) (c - 48 + 4));
        return 1;
      }
      if (c >= 'A' && c <= 'Z') {
        sb.append((char) (c - 65 + 14));
        return 1;
      }
      TextEncoder.padChar(c);
      throw null;
    }
  }

  @Override
  public void onEvent(EncoderContext context){
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.currentChar();
      context.pos++;

      encodeChar(c, buffer);

      if (buffer.length() % 3 == 0) {
        writeNextTriplet(context, buffer);
        
        
        // The mode is chosen again only at triplet boundaries; a different choice switches to
        // encoder 0 and stops the loop.
        if (getEncodingMode() != TextEncoder.chooseMode(
				context.message(), context.pos,
				getEncodingMode())) {
          context.signalEncoderChange(0);
          break;
        }
      }
    }
    handleEndOfData(context, buffer);
  }

  @Override
  void handleEndOfData(EncoderContext context, StringBuilder buffer) {
    context.updateSymbolInfo();
    int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
    int count = buffer.length();
    // Buffered values not yet written are returned to the input by moving pos back by their count.
    context.pos -= count;
    // The 0xFE codeword is skipped only when remaining characters and free codewords are equal and
    // at most 1, for example one of each.
    if (context.getRemainingCharacters() > 1 ||
        available > 1 ||
        context.getRemainingCharacters() != available) {
      context.writeCodeword('\u00fe');
    }
    // If no new encoder was chosen, control returns to encoder 0.
    if (context.getNewEncoding() < 0) {
      context.signalEncoderChange(0);
    }
  }

}
