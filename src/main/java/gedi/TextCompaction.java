package gedi;

final class TextCompaction extends h9 {
   public int a() {
      return 2;
   }

   int a(char c, StringBuilder sb) {
      if(c == 32) {
         sb.append('\u0003');
         return 1;
      } else if(c >= 48 && c <= 57) {
         sb.append((char)(c - 48 + 4));
         return 1;
      } else if(c >= 97 && c <= 122) {
         sb.append((char)(c - 97 + 14));
         return 1;
      } else if(c < 32) {
         sb.append('\u0000');
         sb.append((char)c);
         return 2;
      } else if(c <= 47) {
         sb.append('\u0001');
         sb.append((char)(c - 33));
         return 2;
      } else if(c <= 64) {
         sb.append('\u0001');
         sb.append((char)(c - 58 + 15));
         return 2;
      } else if(c >= 91 && c <= 95) {
         sb.append('\u0001');
         sb.append((char)(c - 91 + 22));
         return 2;
      } else if(c == 96) {
         sb.append('\u0002');
         sb.append((char)(c - 96));
         return 2;
      } else if(c <= 90) {
         sb.append('\u0002');
         sb.append((char)(c - 65 + 1));
         return 2;
      } else if(c <= 127) {
         sb.append('\u0002');
         sb.append((char)(c - 123 + 27));
         return 2;
      } else {
         sb.append("\u0001\u001e");
         int len = 2;
         len += this.a((char)(c - 128), sb);
         return len;
      }
   }
}
