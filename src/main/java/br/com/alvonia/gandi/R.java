package br.com.alvonia.gandi;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int default_wallpaper_720 = 2131951616;
        public static final int default_wallpaper_f = 2131951617;
        public static final int default_wallpaper_t = 2131951618;
        public static final int default_wallpaper_u = 2131951619;
        public static final int default_wallpaper_w = 2131951620;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017347;

        private string() {
        }
    }
}
