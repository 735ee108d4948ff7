/*
 * Generates solid-colour placeholder PNGs under the resource directory given as the first
 * argument, one image for each TABLE row. For each row, main parses the size, shape, colour and
 * word, and shape builds a mask of 0 (clear) and 1 (fill). word then overwrites some fill pixels
 * with 2 (ink), and main picks an ink colour that contrasts with the fill. png packs the mask into
 * a 2-bit palette image, framed by chunk. The mask values are the palette indexes, so shape must
 * run before word, and both before png.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes the placeholder images that stand for the app's missing art, as
 * `java tools/Placeholders.java src/main/res`: each is one plain solid shape in its own colour, and
 * an image on a control that has no text of its own carries the short word that names what the
 * control does (a control's states get a word and a colour each). The images are small palette
 * PNGs; the words are drawn with the small pixel font below. Run it again after changing the table.
 *
 * A row of the table: path under res (no .png), width and height in pixels, shape (rect, oval, or
 * roundN for corners of N pixels), fill colour (AARRGGBB) and the word (_ for none). A button
 * mipmap is as large as its name says (buttons_48_* 48dp, 144 pixels at xxhdpi), as image buttons
 * show it unscaled; where no state tells them apart, the mipmaps keep the colours they had. The
 * drawables are drawn at xhdpi (twice their size in dp), where the start command draws its screens.
 */
public class Placeholders {
  /**
   * Each row holds exactly six fields split on single spaces, so a word can contain no space.
   * Every character of a word needs an entry in FONT, because word calls FONT.get on each
   * character and a missing entry gives null.
   */
  static final String[] TABLE = {
    // toolbars' and pages' back buttons
    "mipmap-xxhdpi/buttons_24_nav_back_nor 72 72 oval FF8E4B8F BACK",
    "mipmap-xxhdpi/buttons_44_nav_lback_nor 132 132 oval FFD624BA BACK",
    "mipmap-xxhdpi/buttons_24_nav_back_nor_dynamic 72 72 oval FF3A5D8D BACK",
    "mipmap-xxhdpi/buttons_36_del_nor 108 108 oval FF2C5DC0 CLEAR",
    "mipmap-xxhdpi/ab_flip_close_btn 96 96 oval FF9A2B4D CLOSE",
    "mipmap-xxhdpi/ab_more_share_ico 120 120 oval FF58D84B SHARE",
    // play and pause: one colour for each state wherever the button stands
    "mipmap-xxhdpi/buttons_24_play 72 72 oval FF00B894 PLAY",
    "mipmap-xxhdpi/buttons_24_pause 72 72 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/buttons_36_play_nor 108 108 oval FF00B894 PLAY",
    "mipmap-xxhdpi/buttons_36_stop_nor 108 108 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/buttons_40_qeplaylist 120 120 oval FF00B894 PLAY",
    "mipmap-xxhdpi/buttons_40_qestop 120 120 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/buttons_48_bofang_play_nor 144 144 oval FF00B894 PLAY",
    "mipmap-xxhdpi/buttons_48_bofang_zanting 144 144 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/buttons_64_bofang_play_nor 192 192 oval FF00B894 PLAY",
    "mipmap-xxhdpi/buttons_64_bofang_stop 192 192 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/cl_home_bt_start 144 144 oval FF00B894 PLAY",
    "mipmap-xxhdpi/cl_home_bt_zanting 144 144 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/yl_home_bt_start 144 144 oval FF00B894 PLAY",
    "mipmap-xxhdpi/yl_home_bt_zanting 144 144 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/ab_yl_home_bofang 144 144 oval FF00B894 PLAY",
    "mipmap-xxhdpi/ab_yl_home_zanting 144 144 oval FFFDCB6E PAUSE",
    "mipmap-xxhdpi/yl_home_bofang 144 144 oval FF00B894 PLAY",
    "mipmap-xxhdpi/yl_home_zanting 144 144 oval FFFDCB6E PAUSE",
    // favourite (collect): not yet, and done
    "mipmap-xxhdpi/icon_navigation_save_44px 132 132 oval FF7F8C8D LIKE",
    "mipmap-xxhdpi/icon_navigation_save_all_44px 132 132 oval FFE84393 LIKED",
    "mipmap-xxhdpi/cl_home_bt_collect1 120 120 oval FF7F8C8D LIKE",
    "mipmap-xxhdpi/cl_home_bt_collect2 120 120 oval FFE84393 LIKED",
    "mipmap-xxhdpi/yl_home_bt_collect1 120 120 oval FF7F8C8D LIKE",
    "mipmap-xxhdpi/yl_home_bt_collect2 120 120 oval FFE84393 LIKED",
    "mipmap-xxhdpi/yl_home_collect1 120 120 oval FF7F8C8D LIKE",
    "mipmap-xxhdpi/yl_home_collect2 120 120 oval FFE84393 LIKED",
    // the player's download: not yet, under way, done
    "mipmap-xxhdpi/buttons_44_nav_download_nor 132 132 oval FF5B8DEF DOWNLOAD",
    "mipmap-xxhdpi/buttons_44_nav_download_ing 132 132 oval FF74B9FF LOADING",
    "mipmap-xxhdpi/buttons_44_nav_downloaded_nor 132 132 oval FF00A383 SAVED",
    // the player's repeat modes (RepeatButton)
    "mipmap-xxhdpi/ico_play_cycle_48 144 144 oval FF0984E3 LOOP",
    "mipmap-xxhdpi/ico_play_sigle_48 144 144 oval FF8E44AD ONE",
    "mipmap-xxhdpi/ico_play_suiji_48 144 144 oval FFE17055 SHUFFLE",
    // onboarding's image buttons and the Me tab's VIP banner
    "mipmap-xxhdpi/pic_onboard_play_button_round 96 96 oval FF287BD8 LISTEN",
    "mipmap-xxhdpi/pic_onboard_aha_btn_lqhy 96 96 oval FF4B3FA7 FREE",
    "mipmap-xxhdpi/pic_onboard_aha_btn_gmhy 96 96 oval FF29DC71 BUY",
    "mipmap-xxhdpi/pic_onboard_aha_btn_lqhy_discount 96 96 oval FFCE6175 SALE",
    "mipmap-xxhdpi/pic_onboard_02_card_zm 96 96 oval FF5BA55B SLEEP",
    "mipmap-xxhdpi/pic_onboard_02_card_jy 96 96 oval FF6A74C2 RELAX",
    "mipmap-xxhdpi/pic_onboard_02_card_jy_ab 96 96 oval FF8D932E BOTH",
    "mipmap-xxhdpi/pic_onboard_03_nv 96 96 oval FFB1B54D FEMALE",
    "mipmap-xxhdpi/pic_onboard_03_nan 96 96 oval FF36B086 MALE",
    "mipmap-xxhdpi/pic_onboard_03_wph 96 96 oval FF4067C9 ANY",
    "mipmap-xxhdpi/pic_banner_huiuuan_ad 96 96 oval FF4858B9 VIP",
    // the player panel's controls (colours of values/colors_player.xml)
    "drawable-xhdpi/player_backward 48 48 oval FF5FA0C9 -15S",
    "drawable-xhdpi/player_forward 48 48 oval FF5FC9A8 +15S",
    "drawable-xhdpi/player_next 48 48 rect FFC95F9E NEXT",
    "drawable-xhdpi/ic_fast_forward_pink_24dp 48 48 rect FFC95F9E NEXT",
    "drawable-xhdpi/ic_fast_rewind_pink_24dp 48 48 rect FF9E5FC9 PREV",
    "drawable-xhdpi/queue_enqueue 48 48 oval FF5FC9A8 ADD",
    "drawable-xhdpi/queue_remove 72 28 rect FFE85D5D REMOVE",
    // pictures the code loads as images
    "drawable-xhdpi/feedback_add_picture 160 160 round16 FFAED6F1 ADD",
    "drawable-xhdpi/escape_bg 600 240 rect FF5D6D7E _",
    "drawable-xhdpi/restrict_dialog_new 540 360 round24 FFD4A04C _",
    "drawable-xhdpi/gradient_like_bg 64 64 rect FFE17055 _",
    "drawable-xhdpi/pic_banner_hyjs 686 160 round16 FF8E44AD VIP",
    "drawable-xhdpi/pic_banner_smsc 686 160 round16 FF16A085 ARTICLES",
    // image buttons of the layouts
    "drawable-xhdpi/word_play 56 56 rect FF00B894 PLAY",
    "drawable-xhdpi/word_pause 56 56 rect FFFDCB6E PAUSE",
    "drawable-xhdpi/word_queue 56 56 rect FF0984E3 QUEUE",
    "drawable-xhdpi/word_more 56 56 rect FF6C5CE7 MORE",
    "drawable-xhdpi/word_close 56 56 rect FF636E72 CLOSE",
    "drawable-xhdpi/word_delete 68 56 rect FFE74C3C DELETE",
    "drawable-xhdpi/word_copy 56 56 rect FF48C9B0 COPY",
    "drawable-xhdpi/word_join 56 56 rect FFFFCA28 JOIN",
    "drawable-xhdpi/word_mute 56 56 rect FF90A4AE MUTE",
    "drawable-xhdpi/word_remind 68 56 rect FFF7DC6F REMIND",
    "drawable-xhdpi/word_buy 56 56 rect FFD4A04C BUY",
    "drawable-xhdpi/word_minus 56 56 rect FF3A4058 -1",
    "drawable-xhdpi/word_plus 56 56 rect FFD9707F +1",
    "drawable-xhdpi/word_scene 56 56 rect FF00CEC9 SCENE",
  };

  /** A 7-row pixel font: each glyph's rows, X for ink. */
  static final Map<Character, String> FONT = new HashMap<>();
  static {
    // Each entry is its key character, a space, then seven space-separated rows of equal width,
    // from 3 to 5 columns. The glyph's width is therefore the length of its first row.
    String[] glyphs = {
      "A .XX. X..X X..X XXXX X..X X..X X..X", "B XXX. X..X X..X XXX. X..X X..X XXX.",
      "C .XX. X..X X... X... X... X..X .XX.", "D XXX. X..X X..X X..X X..X X..X XXX.",
      "E XXXX X... X... XXX. X... X... XXXX", "F XXXX X... X... XXX. X... X... X...",
      "G .XX. X..X X... X.XX X..X X..X .XXX", "H X..X X..X X..X XXXX X..X X..X X..X",
      "I XXX .X. .X. .X. .X. .X. XXX", "J ..XX ...X ...X ...X ...X X..X .XX.",
      "K X..X X..X X.X. XX.. X.X. X..X X..X", "L X... X... X... X... X... X... XXXX",
      "M X...X XX.XX X.X.X X.X.X X...X X...X X...X", "N X..X XX.X XX.X X.XX X.XX X..X X..X",
      "O .XX. X..X X..X X..X X..X X..X .XX.", "P XXX. X..X X..X XXX. X... X... X...",
      "Q .XX. X..X X..X X..X X.XX X..X .XXX", "R XXX. X..X X..X XXX. XX.. X.X. X..X",
      "S .XXX X... X... .XX. ...X ...X XXX.", "T XXXXX ..X.. ..X.. ..X.. ..X.. ..X.. ..X..",
      "U X..X X..X X..X X..X X..X X..X .XX.", "V X...X X...X X...X X...X .X.X. .X.X. ..X..",
      "W X...X X...X X...X X.X.X X.X.X XX.XX X...X", "X X..X X..X X..X .XX. X..X X..X X..X",
      "Y X...X X...X .X.X. ..X.. ..X.. ..X.. ..X..", "Z XXXX ...X ..X. .X.. X... X... XXXX",
      "0 .XX. X..X X.XX XX.X X..X X..X .XX.", "1 .X. XX. .X. .X. .X. .X. XXX",
      "2 .XX. X..X ...X ..X. .X.. X... XXXX", "3 XXX. ...X ...X .XX. ...X ...X XXX.",
      "4 X..X X..X X..X XXXX ...X ...X ...X", "5 XXXX X... XXX. ...X ...X X..X .XX.",
      "6 .XX. X... XXX. X..X X..X X..X .XX.", "7 XXXX ...X ..X. .X.. .X.. .X.. .X..",
      "8 .XX. X..X X..X .XX. X..X X..X .XX.", "9 .XX. X..X X..X .XXX ...X ..X. .X..",
      "+ ... ... .X. XXX .X. ... ...", "- ... ... ... XXX ... ... ...",
    };
    // This drops the key and its space, leaving only the rows, which word splits on spaces.
    for (String g : glyphs) FONT.put(g.charAt(0), g.substring(2));
  }

  public static void main(String[] args) throws IOException {
    // Only the first argument is read, and paths in the table resolve against it.
    Path res = Paths.get(args[0]);
    for (String row : TABLE) {
      String[] f = row.split(" ");
      int w = Integer.parseInt(f[1]), h = Integer.parseInt(f[2]);
      byte[][] px = shape(w, h, f[3]);
      // The word is stamped into the mask before any colour is known, because it only marks pixels
      // as index 2. Only "oval" gets the narrowed fit test; roundN is fitted like a rect, and the
      // per-pixel check in word catches text that reaches a rounded corner.
      if (!f[5].equals("_")) word(px, f[5], f[3].equals("oval"));
      // The value is parsed as a long because values such as FF8E4B8F exceed Integer.MAX_VALUE and
      // would make Integer.parseInt throw.
      long argb = Long.parseLong(f[4], 16);
      // Alpha is dropped, since the palette entry for the fill holds only RGB and stays opaque.
      int fill = (int) argb & 0xFFFFFF;
      // Weighted brightness, 0 to 255. For FFFDCB6E: (299·253 + 587·203 + 114·110)/1000 = 207,
      // above 150, so the ink is dark 0x222222. For FF00B894: (587·184 + 114·148)/1000 = 124, so
      // the ink is white.
      int luma = (299 * (fill >> 16) + 587 * (fill >> 8 & 0xFF) + 114 * (fill & 0xFF)) / 1000;
      int ink = luma > 150 ? 0x222222 : 0xFFFFFF;
      Path out = res.resolve(f[0] + ".png");
      // This covers the mipmap-xxhdpi and drawable-xhdpi folders, which may not exist yet.
      Files.createDirectories(out.getParent());
      // the plain shape this image took the place of
      Files.deleteIfExists(res.resolve("drawable").resolve(out.getFileName().toString().replace(".png", ".xml")));
      // Only rect is opaque, because rect is the only shape whose mask has no clear pixels.
      Files.write(out, png(px, fill, ink, f[3].equals("rect")));
    }
    // Reaching this line means every row was written, since any failing row throws out of main
    // first.
    System.out.printf("Placeholders: %d images written%n", TABLE.length);
  }

  /** 0 clear, 1 the shape's fill. */
  static byte[][] shape(int w, int h, String kind) {
    // N is the text after "round". For rect and oval r stays 0, and the rect test below then
    // admits every pixel.
    int r = kind.startsWith("round") ? Integer.parseInt(kind.substring(5)) : 0;
    byte[][] px = new byte[h][w];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        double dx, dy;
        boolean in;
        if (kind.equals("oval")) {
          // The pixel centre is normalised so that the ellipse edge is at distance 1. This keeps
          // the shape symmetric for even sizes.
          dx = (x + 0.5 - w / 2.0) / (w / 2.0);
          dy = (y + 0.5 - h / 2.0) / (h / 2.0);
          in = dx * dx + dy * dy <= 1;
        } else {
          // This is the horizontal distance from the pixel centre to the inner band [r, w−r], and
          // 0 inside it. Only pixels near a corner have both dx and dy above 0. For round16 at 160
          // wide, pixel (0,0) has dx = dy = 15.5, and 480.5 > 256, so it stays clear.
          dx = Math.max(0, Math.max(r - x - 0.5, x + 0.5 - (w - r)));
          dy = Math.max(0, Math.max(r - y - 0.5, y + 0.5 - (h - r)));
          in = dx * dx + dy * dy <= r * r;
        }
        px[y][x] = (byte) (in ? 1 : 0);
      }
    }
    return px;
  }

  /** Writes the word (2, ink) in the middle, at the largest whole scale that fits inside the shape. */
  static void word(byte[][] px, String word, boolean oval) {
    // tw starts at −1 so that the 1-column gaps count only between glyphs. For PLAY: 4+4+4+5
    // widths plus 3 gaps = 20.
    int h = px.length, w = px[0].length, tw = -1;
    for (char c : word.toCharArray()) tw += FONT.get(c).indexOf(' ') + 1;
    // Scale 1 is taken without calling fits. A word too wide even at 1 is only caught by the
    // per-pixel check below.
    int s = 1;
    while (fits(w, h, tw * (s + 1), 7 * (s + 1), oval)) s++;
    // For PLAY on a 72×72 oval, scale 4 would need 84 > 66.3 columns, so s = 3. The text is then
    // 60×21, placed at x0 = 6, y0 = 25.
    int x0 = (w - tw * s) / 2, y0 = (h - 7 * s) / 2;
    for (char c : word.toCharArray()) {
      String[] rows = FONT.get(c).split(" ");
      for (int y = 0; y < 7 * s; y++) {
        for (int x = 0; x < rows[0].length() * s; x++) {
          // Each font cell becomes an s×s block, found by integer division of the scaled position.
          if (rows[y / s].charAt(x / s) != 'X') continue;
          // Ink must land on fill pixels and keep clear of the outer left and right columns.
          // Otherwise the word's outline would merge with the edge or the transparent area.
          if (x0 + x < 1 || x0 + x >= w - 1 || px[y0 + y][x0 + x] != 1) throw new IllegalArgumentException("no room for " + word);
          px[y0 + y][x0 + x] = 2;
        }
      }
      // The next glyph starts after this glyph's width plus one scaled gap column.
      x0 += (rows[0].length() + 1) * s;
    }
  }

  /** Text of this size fits with a margin, and takes at most 2/5 of the height. */
  static boolean fits(int w, int h, int tw, int th, boolean oval) {
    // Rejects text taller than 2/5 of the height. For h = 72 this allows up to th = 28, since 28·5
    // = 140 ≤ 144.
    if (th * 5 > h * 2) return false;
    double room = w;
    // This is the ellipse's width at the text's top and bottom edges, which lie th/2 from the
    // centre: w·√(1 − (th/h)²). For th = 28 and w = h = 72, that is about 66.3.
    if (oval) room = w * Math.sqrt(1 - Math.pow(th / (double) h, 2));
    // The +4 leaves at least two pixels of fill on each side.
    return tw + 4 <= room;
  }

  /** A palette PNG, 2 bits a pixel: clear (unless the shape fills it all), fill, ink. */
  static byte[] png(byte[][] px, int fill, int ink, boolean opaque) throws IOException {
    // At 2 bits a pixel, four pixels fit in a byte, so 72 pixels take 18 bytes. Each row also gets
    // a leading filter byte, left at 0 (no filter).
    int h = px.length, w = px[0].length, stride = (w * 2 + 7) / 8;
    byte[] raw = new byte[h * (stride + 1)];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        // The first pixel goes in the top bits, as PNG orders sub-byte pixels. For x = 5 that is
        // byte 1, shifted left by 4.
        raw[y * (stride + 1) + 1 + x / 4] |= px[y][x] << (6 - 2 * (x % 4));
      }
    }
    // Deflater's default zlib wrapper is the format an IDAT stream must carry.
    Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
    deflater.setInput(raw);
    deflater.finish();
    ByteArrayOutputStream idat = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
    // The 13-byte header holds width, height, bit depth 2 and colour type 3 (palette). The three
    // trailing bytes stay 0 for the default compression, filter and interlace methods.
    chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 2).put((byte) 3).array());
    // The palette order matches the mask values: index 0 is black, 1 is the fill and 2 is the ink.
    chunk(out, "PLTE", ByteBuffer.allocate(9).put(rgb(0)).put(rgb(fill)).put(rgb(ink)).array());
    // One tRNS entry makes index 0 fully transparent. Indexes beyond the list stay opaque.
    if (!opaque) chunk(out, "tRNS", new byte[] {0});
    chunk(out, "IDAT", idat.toByteArray());
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  /**
   * The byte casts keep only the low 8 bits of each shifted channel, so any alpha above bit 23 is
   * ignored.
   */
  static byte[] rgb(int c) {
    return new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c};
  }

  /**
   * Writes one PNG chunk: its big-endian data length, the type, the data, then a CRC-32 over the
   * type and data but not the length.
   */
  static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    CRC32 crc = new CRC32();
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    crc.update(t);
    crc.update(data);
    out.write(ByteBuffer.allocate(4).putInt(data.length).array());
    out.write(t);
    out.write(data);
    out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
  }
}
