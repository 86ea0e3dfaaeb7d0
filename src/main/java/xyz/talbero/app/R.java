package xyz.talbero.app;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 2130771996;

    public static int slide_up = 2130772013;

    private anim() {}
  }

  public static final class color {
    public static int black = 2131099682;

    public static int brand_accent = 2131099683;

    public static int brand_primary = 2131099684;

    public static int brand_primary_dark = 2131099685;

    public static int brand_secondary = 2131099686;

    public static int splash_end = 2131100416;

    public static int splash_start = 2131100417;

    public static int status_bar = 2131100418;

    public static int white = 2131100427;

    public static int window_background = 2131100428;

    public static int window_background_dark = 2131100429;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131230866;

    public static int ic_launcher_foreground = 2131230867;

    public static int ic_splash_logo = 2131230876;

    public static int splash_background = 2131230949;

    private drawable() {}
  }

  public static final class id {
    public static int biometric_overlay = 2131296348;

    public static int biometric_overlay_text = 2131296349;

    public static int fullscreen_container = 2131296460;

    public static int progress_bar = 2131296616;

    public static int splash_app_name = 2131296670;

    public static int splash_logo = 2131296671;

    public static int splash_progress = 2131296672;

    public static int splash_tagline = 2131296673;

    public static int webview = 2131296755;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131492892;

    public static int activity_splash = 2131492893;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755036;

    public static int app_not_found = 2131755037;

    public static int app_tagline = 2131755038;

    public static int bio_disable_message = 2131755040;

    public static int bio_disable_title = 2131755041;

    public static int bio_disable_yes = 2131755042;

    public static int bio_offer_again = 2131755043;

    public static int bio_offer_message = 2131755044;

    public static int bio_offer_no = 2131755045;

    public static int bio_offer_title = 2131755046;

    public static int bio_offer_yes = 2131755047;

    public static int bio_unavailable_title = 2131755048;

    public static int biometric_subtitle = 2131755049;

    public static int biometric_title = 2131755050;

    public static int biometric_verifying = 2131755051;

    public static int cannot_open_chooser = 2131755065;

    public static int choose_file = 2131755069;

    public static int download_error = 2131755073;

    public static int downloading = 2131755074;

    public static int exit_message = 2131755077;

    public static int exit_no = 2131755078;

    public static int exit_title = 2131755079;

    public static int exit_yes = 2131755080;

    public static int logout_clears_bio = 2131755097;

    public static int no_connection_message = 2131755198;

    public static int no_connection_title = 2131755199;

    public static int ssl_cancel = 2131755211;

    public static int ssl_continue = 2131755212;

    public static int ssl_error_message = 2131755213;

    public static int ssl_error_title = 2131755214;

    public static int try_again = 2131755216;

    private string() {}
  }

  public static final class style {
    public static int Theme_TalbeRoApp = 2131821169;

    public static int Theme_TalbeRoApp_Splash = 2131821170;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int file_paths = 2131951618;

    public static int network_security_config = 2131951619;

    private xml() {}
  }
}
