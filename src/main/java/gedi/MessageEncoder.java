package gedi;

final class MessageEncoder implements Callback {
    private static char shiftChar(char c, int i) {
        int i2 = (i * 149) % 255;
        int c2 = c + i2 + 1;
        return c2 <= 255 ? (char) c2 : (char) (c2 - 256);
    }

    public int getBlockSize() {
        return 5;
    }

    @Override // gedi.Callback
    public void onEvent(EncoderContext encoderContext) {
        StringBuilder sb = new StringBuilder();
        sb.append('\u0000');
        while (encoderContext.hasNext()) {
            sb.append(encoderContext.nextChar());
            encoderContext.position++;
            if (TextEncoder.chooseMode(encoderContext.text(), encoderContext.position, getBlockSize()) != getBlockSize()) {
                encoderContext.setMode(0);
                break;
            }
        }
        int length = sb.length() - 1;
        int length2 = encoderContext.getSymbolCount() + sb.length();
        encoderContext.setSymbolCount(length2);
        boolean z = encoderContext.getSymbolInfo().getCapacity() - length2 > 0;
        if (encoderContext.hasNext() || z) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(length)));
            }
        }
        for (int i = 0; i < sb.length(); i++) {
            encoderContext.writeChar(shiftChar(sb.charAt(i), encoderContext.getSymbolCount() + 1));
        }
    }
}
