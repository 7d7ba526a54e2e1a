package br.com.alvonia.elmerex;

public final class R {

    private R() {
        // preventing instantiation
    }

    public static final class string {
        private string() {
            // preventing instantiation
        }

        public static final int app_name = 2132017347;
    }
}
