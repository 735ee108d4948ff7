/*
 * Turns AAR dependencies into class files and generated R sources for a Maven build that has no
 * Android Gradle plugin. main parses key=value arguments and fills the shared frameworkAttrs set
 * from an aapt dump before any AAR is unpacked, because sanitize reads that set for every res/
 * folder it rewrites. Each AAR is unpacked and sanitized, and its jars are merged and jetified
 * into the class folder. A single aapt run over a copy of the app's res/ and the library res/
 * folders then yields the app's R.java and an R.txt. Those symbols, patched from the DROPPED lists
 * that sanitize left beside each res/ folder, feed one R class per library package.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step for a plain-Maven Android app, run by exec-maven-plugin in generate-sources as
 * `java tools/AarPrep.java key=value ...` (Java 11+ runs a single source file; no compile step).
 *
 * 1. Unpacks each AAR of the main list (a file from `dependency:build-classpath
 *    -DincludeTypes=aar`), in list order, into WORK/NAME/, and copies the classes of classes.jar
 *    and libs/*.jar into CLASSES (target/classes, on the compile and test class paths). AARs that
 *    are only in the test list go to TESTCLASSES.
 * 2. Rewrites AAPT2-era syntax in the unpacked res/ into what Debian's aapt 1 reads (sanitize).
 * 3. Runs aapt once: the app's res/ first, then every AAR's res/ in list order as overlays
 *    (--auto-add-overlay; the first match wins) against the API-29 framework-res.apk. aapt writes
 *    R.java for the app, R.txt and the resource APK (-F) that Robolectric loads.
 * 4. Writes R.java for each library package from the AAR's own R.txt, with the app's final IDs.
 *
 * Keys: aars testAars work classes testClasses manifest res assets framework androidJar gen apk aapt extraR
 */
public class AarPrep {
  /**
   * Assigned once in main before the first unpack or copyAppRes; sanitize calls contains on it, so
   * sanitizing earlier throws a NullPointerException.
   */
  static Set<String> frameworkAttrs; // attrs of the framework-res.apk that aapt compiles against

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      // Only the first '=' splits, so a value may contain more. An argument without '=' makes i -1
      // and substring throws. A repeated key keeps its last value.
      int i = s.indexOf('=');
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    String aapt = a.getOrDefault("aapt", "aapt");
    String framework = a.get("framework");
    Path work = Paths.get(a.get("work"));
    Files.createDirectories(work);
    frameworkAttrs = frameworkAttrs(aapt, framework);

    List<Path> aars = readList(a.get("aars"));
    List<Path> testOnly = new ArrayList<>(readList(a.get("testAars")));
    // An AAR on both lists counts as main only, so its classes land once, in CLASSES.
    testOnly.removeAll(aars);
    Path classes = Paths.get(a.get("classes"));
    // Without testClasses=, test-only AARs share the main class folder.
    Path testClasses = Paths.get(a.getOrDefault("testClasses", a.get("classes")));

    List<String> resDirs = new ArrayList<>();
    List<String> assetDirs = new ArrayList<>();
    Map<Path, String> libSymbols = new LinkedHashMap<>(); // AAR R.txt -> its package
    for (Path aar : aars) {
      Path dir = unpack(aar, work);
      copyClasses(dir, classes, "main");
      Path res = dir.resolve("res");
      // This check runs after unpack has sanitized the folder. A res/ whose only folders were API
      // 30+ ones is therefore empty now, and it is never passed to aapt.
      if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res.toString());
      Path assets = dir.resolve("assets");
      if (Files.isDirectory(assets) && hasFiles(assets)) assetDirs.add(assets.toString());
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rTxt = dir.resolve("R.txt");
      // An AAR without a manifest package or with an empty R.txt gets no R class of its own.
      if (pkg != null && Files.exists(rTxt) && Files.size(rTxt) > 0) libSymbols.put(rTxt, pkg);
    }
    // Test-only AARs are unpacked and sanitized, but they add only classes: their res/ and assets
    // never reach aapt.
    for (Path aar : testOnly) copyClasses(unpack(aar, work), testClasses, "test");
    // R.txt files of the stand-ins in stubs/ that hold resources of their own (PKG:FILE,...)
    for (String extra : a.getOrDefault("extraR", "").split(",")) {
      // Each entry is split at its first ':' into package and R.txt path. An entry without ':'
      // makes substring(0, -1) throw.
      if (!extra.isEmpty()) libSymbols.put(Paths.get(extra.substring(extra.indexOf(':') + 1)), extra.substring(0, extra.indexOf(':')));
    }

    Path manifest = Paths.get(a.get("manifest"));
    // The manifest must carry a package attribute. A null here makes the later lookup of aapt's
    // R.java throw.
    String appPkg = manifestPackage(manifest);
    Path gen = Paths.get(a.get("gen"));
    Files.createDirectories(gen);
    Path apk = Paths.get(a.get("apk"));

    // -m makes aapt put R.java under package folders inside -J. --output-text-symbols writes R.txt
    // into work, where readRTxt later looks for it. -f lets aapt overwrite the previous resource
    // APK.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "--no-crunch", "-M", manifest.toString(), "-I", framework,
        "-J", work.resolve("aapt-r").toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    // The R.java output folder is emptied before every run, so what is read afterwards comes from
    // this aapt run only.
    if (Files.exists(work.resolve("aapt-r"))) deleteTree(work.resolve("aapt-r"));
    Files.createDirectories(work.resolve("aapt-r"));
    List<String> navGraphs = new ArrayList<>();
    String appRes = a.get("res");
    if (appRes != null && Files.isDirectory(Paths.get(appRes))) {
      // The copy is made fresh on every run, so the navigation renaming and sanitize never alter
      // the project's own res/.
      Path copy = copyAppRes(Paths.get(appRes), work.resolve("app-res"), navGraphs);
      sanitize(copy);
      cmd.add("-S"); cmd.add(copy.toString());
    }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    String appAssets = a.get("assets");
    // The app's assets are put ahead of every AAR's assets in the -A order.
    if (appAssets != null && Files.isDirectory(Paths.get(appAssets))) assetDirs.add(0, appAssets);
    for (String d : assetDirs) { cmd.add("-A"); cmd.add(d); }
    // The command is saved with shell line continuations, so a failing aapt call can be rerun by
    // hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) {
      System.err.println("aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));
      // The build exits with aapt's own exit code, without an exception; nothing after this runs.
      System.exit(rc);
    }

    Path appR = work.resolve("aapt-r").resolve(appPkg.replace('.', '/')).resolve("R.java");
    String appRSource = Files.readString(appR);
    if (!navGraphs.isEmpty()) appRSource = addNavigationClass(appRSource, navGraphs);
    // The app's R.java is written here, before restoreDroppedAttrs, so it keeps aapt's styleable
    // arrays. Only the library R classes get the restored entries.
    writeIfChanged(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"), appRSource);
    Map<String, String> symbols = readRTxt(work.resolve("R.txt"));
    Map<String, Set<String>> dropped = droppedAttrs(work.resolve("app-res"), resDirs);
    // androidJar is needed only when some res/ folder recorded dropped attributes.
    if (!dropped.isEmpty()) restoreDroppedAttrs(symbols, dropped, a.get("androidJar"));
    Set<String> packages = writeLibraryRClasses(symbols, libSymbols, appPkg, gen, work);
    // The +1 counts the app's own R class, which writeLibraryRClasses leaves out of its result.
    System.out.printf("AarPrep: %d AARs (%d test-only), %d res dirs, %d R classes, %d ms%n",
        aars.size(), testOnly.size(), resDirs.size(), packages.size() + 1, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- AARs and classes

  static List<Path> readList(String file) throws IOException {
    // A missing or blank list file yields no AARs. Entries are split on the platform path
    // separator, ':' on Unix and ';' on Windows.
    if (file == null || !Files.exists(Paths.get(file))) return List.of();
    String s = Files.readString(Paths.get(file)).trim();
    List<Path> out = new ArrayList<>();
    if (s.isEmpty()) return out;
    for (String e : s.split(Pattern.quote(File.pathSeparator))) out.add(Paths.get(e.trim()));
    return out;
  }

  /** Unzips an AAR once into work/NAME/ and sanitizes its res/ (a stamp file marks it done). */
  static Path unpack(Path aar, Path work) throws IOException {
    Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    Path stamp = dir.resolve(".unpacked");
    // The stamp is written last, so an interrupted unpack leaves none and is redone. An AAR whose
    // modification time is newer than its stamp is unpacked again.
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
      return dir;
    }
    // Deleting the whole folder also drops the .copied-* stamps, which forces copyClasses to run
    // again for the new contents.
    if (Files.exists(dir)) deleteTree(dir);
    unzip(aar, dir, n -> true);
    // Sanitizing happens only on a fresh unpack. The DROPPED list it writes sits beside res/
    // inside this folder, so later runs still find it.
    if (Files.isDirectory(dir.resolve("res"))) sanitize(dir.resolve("res"));
    Files.writeString(stamp, aar.toString());
    return dir;
  }

  /** Copies the AAR's classes once (a stamp beside the unpacked AAR; `mvn clean` drops both). */
  static void copyClasses(Path dir, Path classes, String which) throws IOException {
    Path stamp = dir.resolve(".copied-" + which);
    // The copy is skipped only while the class folder exists and this stamp is at least as new as
    // .unpacked. After mvn clean removes target/classes, or after a re-unpack, the classes are
    // copied again.
    if (Files.exists(stamp) && Files.isDirectory(classes)
        && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(dir.resolve(".unpacked"))) >= 0) {
      return;
    }
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
    }
    for (Path jar : jars) {
      // All jars are merged into one folder. Entries that describe a whole jar (module-info, the
      // manifest, signature files, multi-release versions) are therefore left out, where they
      // would otherwise overwrite each other.
      unzip(jar, classes, n -> !n.equals("module-info.class") && !n.equals("META-INF/MANIFEST.MF")
          && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !n.startsWith("META-INF/versions/"));
      // A second pass over the jar's entry list rewrites the class files just extracted, in place.
      // A class that jetify leaves unchanged (null) is not written.
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          if (!e.getName().endsWith(".class")) continue;
          Path f = classes.resolve(e.getName());
          byte[] mapped = jetify(Files.readAllBytes(f));
          if (mapped != null) Files.write(f, mapped);
        }
      }
    }
    Files.writeString(stamp, classes.toString());
  }

  /** Old support-library classes that an AAR names (slidinguppanel 3.4.0), and their androidx homes. */
  static final String[][] JETIFIER = {
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/", "androidx/core/widget/"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  /**
   * What jetifier does for the Android Gradle plugin, for the few names above: rewrites the
   * UTF-8 entries of a class file's constant pool. Returns null when the class names none.
   */
  static byte[] jetify(byte[] b) throws IOException {
    // ISO-8859-1 maps each byte to exactly one char. The ASCII package prefixes therefore show up
    // verbatim if any constant-pool string holds them, which makes this a cheap prefilter.
    String text = new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
    if (Arrays.stream(JETIFIER).noneMatch(m -> text.contains(m[0]))) return null;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // The magic number, then the minor and major version, are copied unchanged.
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    // Constant-pool entries are numbered 1 to count-1, hence the loop starting at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1:
          // readUTF and writeUTF use the class file's own format, modified UTF-8 with a 2-byte
          // length. The length is recomputed after a replacement, such as one inside a descriptor
          // like "Landroid/support/v4/view/...;".
          String s = in.readUTF();
          for (String[] m : JETIFIER) s = s.replace(m[0], m[1]);
          out.writeUTF(s);
          break;
        // A long or double takes two pool slots, so the index skips one.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // These tags hold a single 2-byte index.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // A method handle holds a reference-kind byte followed by a 2-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: out.writeInt(in.readInt()); // 3, 4, 9, 10, 11, 12, 17, 18
      }
    }
    // Everything after the pool refers to entries by index only. Since only UTF-8 entries change
    // size and none is added or removed, the rest is copied as is.
    in.transferTo(out);
    return bytes.toByteArray();
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, for example one containing "../", stops the
        // whole unzip with an IOException.
        if (!out.startsWith(dest.normalize())) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        // Same-named files overwrite earlier ones, so across all the jars copied, the last jar
        // written wins.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path dir) throws IOException {
    // Reverse order deletes children before their folders. A failed File.delete returns false and
    // is not reported.
    try (Stream<Path> w = Files.walk(dir)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }

  /**
   * Takes the package attribute of the first <manifest> tag. DOTALL lets the tag span lines, and
   * [^>]*? keeps the match inside that tag.
   */
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = PKG.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  // ---------------------------------------------------------------- resources for aapt 1

  static Set<String> frameworkAttrs(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    // Output is read completely before waitFor, so a full pipe cannot stall aapt. stderr is merged
    // in and the exit code is not checked, so every android:attr/NAME in the text counts.
    Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) attrs.add(m.group(1));
    p.waitFor();
    return attrs;
  }

  /**
   * Copies the app's res/ to OUT. aapt 1 knows no res/navigation type (aapt2 added it), so every
   * navigation* folder becomes xml* and every "@navigation/" reference "@xml/"; addNavigationClass
   * then gives R an R.navigation class with the same IDs.
   */
  static Path copyAppRes(Path res, Path out, List<String> navGraphs) throws IOException {
    if (Files.exists(out)) deleteTree(out);
    try (Stream<Path> w = Files.walk(res)) {
      for (Path f : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
        Path rel = res.relativize(f);
        // Files lying directly in res/ get an empty folder name and are copied unrenamed.
        String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
        if (dir.startsWith("navigation")) {
          // Example: res/navigation-land/main.xml becomes xml-land/main.xml and adds "main" to
          // navGraphs. A graph found in several qualifier folders is listed once.
          rel = Paths.get("xml" + dir.substring("navigation".length())).resolve(rel.subpath(1, rel.getNameCount()));
          String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
          if (!navGraphs.contains(name)) navGraphs.add(name);
        }
        Path dest = out.resolve(rel);
        Files.createDirectories(dest.getParent());
        if (f.toString().endsWith(".xml")) {
          // Only .xml files are read as text and rewritten; every other file is copied byte for
          // byte.
          Files.writeString(dest, Files.readString(f).replace("@navigation/", "@xml/"));
        } else {
          Files.copy(f, dest);
        }
      }
    }
    return out;
  }

  /**
   * Matches qualifiers from -v30 to -v99 anywhere in the folder name, as in values-v31 or
   * values-night-v30. values-v29 and a three-digit -v100 do not match.
   */
  static final Pattern NEWER_THAN_FRAMEWORK = Pattern.compile(".*-v(3\\d|[4-9]\\d)(-.*)?");
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
  /**
   * The value must end in % or %p, so 30% and 12.5%p match, while 16dp stays a plain dimen.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([-0-9.]+%p?)</dimen>");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
  /**
   * Surrounding blanks and the trailing newline are included in the match, so removing an attr
   * leaves no empty line. Both the self-closing form and an attr with enum or flag children match.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("[ \\t]*<attr\\b[^>]*name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)[ \\t]*\\n?", Pattern.DOTALL);
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern ANDROID_ITEM = Pattern.compile("[ \\t]*<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>[ \\t]*\\n?", Pattern.DOTALL);
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
  static final String DROPPED = ".dropped-android-attrs"; // beside each res dir: lines "Styleable attr"

  /**
   * Rewrites AAPT2-era resources into what aapt 1 and the API-29 framework-res.apk accept, with
   * the same meaning wherever the app can tell:
   * - folders for API 30+ (values-v31, ...) are dropped: they refer to framework resources that
   *   API 29 lacks (@android:color/system_neutral1_1000); the app then looks as on API 29;
   * - {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>};
   * - {@code <dimen name="x">30%</dimen>} becomes an {@code <item type="dimen" format="fraction">};
   * - a format on an android: attribute in a declare-styleable (aapt 1 takes it for a second
   *   definition) is dropped;
   * - an android: attribute that API 29 does not have (android:lStar, API 31, in androidx.core
   *   1.7+) is taken out of its declare-styleable and recorded in DROPPED, so that
   *   restoreDroppedAttrs puts it back into the R.styleable arrays with its real ID; style items
   *   and XML attributes that set such an attribute are dropped;
   * - in layouts and other XML files a forward reference "@id/x" becomes "@+id/x".
   */
  static void sanitize(Path res) throws IOException {
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      // Unwanted folders go before the XML list is built, so their files are never rewritten.
      for (Path d : dirs) if (NEWER_THAN_FRAMEWORK.matcher(d.getFileName().toString()).matches()) deleteTree(d);
    }
    Set<String> dropped = new TreeSet<>();
    List<Path> xmls;
    try (Stream<Path> w = Files.walk(res)) { xmls = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // Macros are collected from the values files before any of them is changed, since the loop
    // below strips the <macro> tags.
    Map<String, String> macros = macros(xmls);
    // Inline extraction creates new files, so the XML list is walked again afterwards to include
    // the NAME__inline_N files.
    for (Path f : new ArrayList<>(xmls)) {
      if (!f.getParent().getFileName().toString().startsWith("values") && Files.readString(f).contains(AAPT_NS)) {
        extractInlineXml(f);
      }
    }
    try (Stream<Path> w = Files.walk(res)) { xmls = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : xmls) {
      String s = Files.readString(f);
      String t = s;
      if (!macros.isEmpty()) {
        t = MACRO_TAG.matcher(t).replaceAll("");
        // A reference to a macro not defined in this res/ is left as written.
        t = replace(MACRO_REF, t, mm -> macros.getOrDefault(mm.group(1), mm.group()));
      }
      if (f.getParent().getFileName().toString().startsWith("values")) {
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1/>");
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        t = replace(STYLEABLE, t, sm -> {
          String body = replace(ANDROID_ATTR, sm.group(2), am -> {
            if (!frameworkAttrs.contains(am.group(1))) {
              // Example: <attr name="android:lStar"/> inside ColorStateListItem is removed and
              // recorded as the line "ColorStateListItem lStar". A known attribute such as
              // android:alpha stays, without its format.
              dropped.add(sm.group(1) + " " + am.group(1));
              return "";
            }
            return FORMAT.matcher(am.group()).replaceAll("");
          });
          return sm.group().replace(sm.group(2), body);
        });
        // A style item for an unknown android: attribute is removed together with its value.
        t = replace(ANDROID_ITEM, t, im -> frameworkAttrs.contains(im.group(1)) ? im.group() : "");
      } else {
        // Only references written right after a quote, as in "@id/x", are changed. The @+id form
        // declares the ID at that point.
        t = t.replace("\"@id/", "\"@+id/");
        t = replace(ANDROID_XML_ATTR, t, xm -> frameworkAttrs.contains(xm.group(1)) ? xm.group() : "");
      }
      // Files whose text did not change keep their modification time.
      if (!t.equals(s)) Files.writeString(f, t);
    }
    // The old list is always deleted first, so a re-sanitized folder with nothing dropped leaves
    // no stale list. The TreeSet writes the lines sorted and without duplicates.
    Files.deleteIfExists(res.resolveSibling(DROPPED));
    if (!dropped.isEmpty()) Files.write(res.resolveSibling(DROPPED), dropped);
  }

  static final Pattern MACRO_TAG = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\n?", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");

  /**
   * {@code <macro name="x">?attr/colorError</macro>} (AAPT2, material 1.9+): aapt2 pastes the
   * value wherever "@macro/x" is written, at compile time; so does this, then drops the macros.
   */
  static Map<String, String> macros(List<Path> xmls) throws IOException {
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO_TAG.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    // Each round resolves one more level of macros naming macros. A chain deeper than five, or a
    // cycle, keeps some @macro/ text.
    for (int round = 0; round < 5; round++) { // macros that name other macros
      for (Map.Entry<String, String> e : macros.entrySet()) {
        e.setValue(replace(MACRO_REF, e.getValue(), mm -> macros.getOrDefault(mm.group(1), mm.group())));
      }
    }
    return macros;
  }

  static final String AAPT_NS = "http://schemas.android.com/aapt";

  /**
   * {@code <aapt:attr name="android:drawable"><vector .../></aapt:attr>} (AAPT2 inline XML, e.g.
   * in animated-vector drawables): like aapt2, moves each inline element to a file of its own,
   * of the same resource type (NAME__inline_N.xml), and sets the attribute to that resource.
   */
  static void extractInlineXml(Path file) throws IOException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      Document doc = dbf.newDocumentBuilder().parse(file.toFile());
      // The resource type is the folder name up to its first '-': drawable-v24 gives drawable.
      String type = file.getParent().getFileName().toString().split("-")[0];
      String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
      NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
      List<Element> attrs = new ArrayList<>();
      for (int i = 0; i < list.getLength(); i++) attrs.add((Element) list.item(i));
      int n = 0;
      for (Element attr : attrs) {
        Element inline = null;
        // When the aapt:attr element holds several elements, only the last one is kept.
        for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) inline = (Element) c;
        Element parent = (Element) attr.getParentNode();
        String name = attr.getAttribute("name"); // e.g. android:drawable
        // The aapt:attr element is removed even when it holds no element; in that case no
        // attribute is set.
        attr.getParentNode().removeChild(attr);
        if (inline == null) continue;
        // n counts per file, so names start at __inline_0 in every file.
        String resName = base + "__inline_" + n++;
        Document out = dbf.newDocumentBuilder().newDocument();
        Element root = (Element) out.importNode(inline, true);
        NamedNodeMap ns = doc.getDocumentElement().getAttributes();
        // Namespace declarations on the source root are copied onto the new root unless it already
        // has them, so prefixes like android: still resolve in the extracted file.
        for (int i = 0; i < ns.getLength(); i++) {
          Attr a = (Attr) ns.item(i);
          if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) root.setAttribute(a.getName(), a.getValue());
        }
        out.appendChild(root);
        write(out, file.resolveSibling(resName + ".xml"));
        String prefix = name.contains(":") ? name.substring(0, name.indexOf(':')) : null;
        String nsUri = prefix == null ? null : parent.lookupNamespaceURI(prefix);
        // Example: name android:drawable in drawable/avd.xml sets
        // android:drawable="@drawable/avd__inline_0" on the parent, in the namespace its android
        // prefix is bound to.
        parent.setAttributeNS(nsUri, name, "@" + type + "/" + resName);
      }
      // The rewritten source is serialized by the Transformer, so its formatting may differ from
      // the original.
      write(doc, file);
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      // Parser and transformer errors are wrapped with the file name; IOExceptions pass through
      // unchanged.
      throw new IOException("inline XML in " + file + ": " + e, e);
    }
  }

  static void write(Document doc, Path file) throws Exception {
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
  }

  interface Fn { String apply(Matcher m); }

  static String replace(Pattern p, String s, Fn fn) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  static Map<String, Set<String>> droppedAttrs(Path appRes, List<String> resDirs) throws IOException {
    Map<String, Set<String>> out = new TreeMap<>(); // styleable -> android attrs
    List<Path> dirs = new ArrayList<>();
    dirs.add(appRes);
    for (String r : resDirs) dirs.add(Paths.get(r));
    for (Path d : dirs) {
      // Each list is read from beside its res/ folder: work/.dropped-android-attrs for the app
      // copy, and work/NAME/ for an AAR.
      Path f = d.resolveSibling(DROPPED);
      if (!Files.exists(f)) continue;
      for (String line : Files.readAllLines(f)) {
        String[] p = line.split(" ");
        // Lines that are not exactly two words are ignored. The same styleable from several
        // folders is merged into one set.
        if (p.length == 2) out.computeIfAbsent(p[0], k -> new TreeSet<>()).add(p[1]);
      }
    }
    return out;
  }

  // ---------------------------------------------------------------- R classes

  /** R.txt lines ("int type name 0x7f..." / "int[] styleable Name { 0x1, 0x2 }") by "type name". */
  static Map<String, String> readRTxt(Path rTxt) throws IOException {
    Map<String, String> out = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // The limit of 4 keeps an array's "{ 0x1, 0x2 }" whole in the last field. Keys look like
      // "attr lStar" or "styleable Name". A repeated key keeps its last line.
      String[] f = line.split(" ", 4);
      if (f.length == 4) out.put(f[1] + " " + f[2], line);
    }
    return out;
  }

  /**
   * Puts each android attribute that sanitize took out of a declare-styleable back into that
   * R.styleable array, with its ID from android-all's android.R$attr (the runtime framework knows
   * it), at its sorted place, and shifts the indices after it: library code that reads
   * R.styleable.ColorStateListItem_android_lStar then finds the field and a consistent array.
   */
  static void restoreDroppedAttrs(Map<String, String> symbols, Map<String, Set<String>> dropped, String androidJar)
      throws Exception {
    if (androidJar == null) throw new IllegalArgumentException("androidJar= is needed to restore " + dropped);
    // A null parent means android.R$attr comes only from androidJar, never from this tool's own
    // class path. forName(..., false, ...) loads the class without initializing it.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidJar).toUri().toURL()}, null)) {
      Class<?> rAttr = Class.forName("android.R$attr", false, cl);
      for (Map.Entry<String, Set<String>> e : dropped.entrySet()) {
        String styleable = e.getKey();
        String arrayLine = symbols.get("styleable " + styleable);
        // A styleable that aapt did not put into the app's table has no array and is skipped.
        if (arrayLine == null) continue;
        String body = arrayLine.substring(arrayLine.indexOf('{') + 1, arrayLine.lastIndexOf('}')).trim();
        List<Integer> ids = new ArrayList<>();
        if (!body.isEmpty()) for (String v : body.split(",")) ids.add(Integer.decode(v.trim()));
        // index fields of this styleable, by index
        Map<String, Integer> idx = new LinkedHashMap<>();
        for (String k : new ArrayList<>(symbols.keySet())) {
          if (k.startsWith("styleable " + styleable + "_")) {
            // An index line reads "int styleable Name_attr 3"; its fourth word is the index.
            idx.put(k, Integer.decode(symbols.get(k).split(" ")[3]));
          }
        }
        for (String attr : e.getValue()) {
          int id;
          try {
            Field fld = rAttr.getField(attr);
            id = fld.getInt(null);
          } catch (NoSuchFieldException ex) {
            System.out.println("AarPrep: android:" + attr + " is not in " + androidJar + "; left out of " + styleable);
            continue;
          }
          int pos = 0;
          while (pos < ids.size() && Integer.compareUnsigned(ids.get(pos), id) < 0) pos++;
          ids.add(pos, id);
          // Existing indices are shifted before the new field is added, so the new one is never
          // shifted itself.
          for (Map.Entry<String, Integer> i : idx.entrySet()) if (i.getValue() >= pos) i.setValue(i.getValue() + 1);
          idx.put("styleable " + styleable + "_android_" + attr, pos);
        }
        // The array line is rebuilt in R.txt's own shape, which writeLibraryRClasses parses.
        symbols.put("styleable " + styleable, "int[] styleable " + styleable + " { "
            + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
        for (Map.Entry<String, Integer> i : idx.entrySet()) {
          symbols.put(i.getKey(), "int styleable " + i.getKey().substring("styleable ".length()) + " " + i.getValue());
        }
      }
    }
  }

  /**
   * Writes R.java for each library package: the symbols named in the AAR's own R.txt, with the IDs
   * (and styleable arrays and indices) of this app's resource table. This is what the Android
   * Gradle plugin does; aapt --extra-packages would put every symbol into every package (here
   * 150 MB of source instead of 4 MB). Symbols a library names but the app's table lacks (e.g.
   * resources of another version of one of its dependencies) are listed in missing-symbols.txt.
   */
  static Set<String> writeLibraryRClasses(Map<String, String> app, Map<Path, String> libSymbols, String appPkg,
      Path gen, Path work) throws IOException {
    Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>(); // pkg -> type -> lines
    List<String> missing = new ArrayList<>();
    for (Map.Entry<Path, String> e : libSymbols.entrySet()) {
      // An AAR that shares the app's package is skipped, because the app's R.java already holds
      // those symbols.
      if (e.getValue().equals(appPkg)) continue;
      TreeMap<String, TreeSet<String>> types = byPkg.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
      Set<String> names = new LinkedHashSet<>(readRTxt(e.getKey()).keySet());
      // styleable index fields restored by restoreDroppedAttrs
      for (String k : new ArrayList<>(names)) {
        if (!k.startsWith("styleable ")) continue;
        // Adds every app field named Name_android_*, which includes the ones restoreDroppedAttrs
        // created, for each styleable that the library names.
        for (String extra : app.keySet()) if (extra.startsWith(k + "_android_")) names.add(extra);
      }
      for (String k : names) {
        String own = app.get(k);
        if (own == null) { missing.add(e.getValue() + " " + k); continue; }
        // Lines sort as text within a type, so plain int fields come before int[] ones. The
        // sorted, repeatable output lets writeIfChanged recognize an unchanged file.
        types.computeIfAbsent(k.split(" ")[0], x -> new TreeSet<>()).add(own);
      }
    }
    for (Map.Entry<String, TreeMap<String, TreeSet<String>>> p : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("/* generated by tools/AarPrep.java from R.txt */\npackage ")
          .append(p.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeSet<String>> t : p.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String line : t.getValue()) {
          String[] f = line.split(" ", 4);
          // "{ 0x1, 0x2 }" becomes "{0x1, 0x2}". For a plain int the value is taken as it stands.
          String v = f[0].equals("int[]") ? "{" + f[3].replaceAll("^\\{|\\}$", "").trim() + "}" : f[3];
          sb.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      // AARs that share a package are merged into one R class, since byPkg is keyed by package.
      writeIfChanged(gen.resolve(p.getKey().replace('.', '/')).resolve("R.java"), sb.toString());
    }
    // The list file is written on every run, empty when nothing is missing, so an old list never
    // lingers.
    Files.write(work.resolve("missing-symbols.txt"), missing);
    if (!missing.isEmpty()) {
      System.out.println("AarPrep: " + missing.size() + " library R.txt symbols are not in the app's resources"
          + " (left out, see " + work.resolve("missing-symbols.txt") + ")");
    }
    return byPkg.keySet();
  }

  /** Writes only when the content differs, so the compiler plugin sees unchanged R.java as unchanged. */
  static void writeIfChanged(Path file, String content) throws IOException {
    if (Files.exists(file) && Files.readString(file).equals(content)) return;
    Files.createDirectories(file.getParent());
    Files.writeString(file, content);
  }

  static String addNavigationClass(String src, List<String> navGraphs) {
    StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
    // Example: navGraphs [main] adds "public static final int main=xml.main;". These are constant
    // expressions with the same values as the R.xml fields.
    for (String n : navGraphs) cls.append("        public static final int ").append(n).append("=xml.").append(n).append(";\n");
    cls.append("    }\n");
    // The last '}' of aapt's R.java closes class R, so the new class is inserted inside it.
    int end = src.lastIndexOf('}');
    return src.substring(0, end) + cls + src.substring(end);
  }
}
