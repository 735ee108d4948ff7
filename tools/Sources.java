/*
 * Reads the rule list, empties OUT, then walks every .java file under SRC, decides each one by the
 * rules and links the ones let in at the same relative path under OUT, so no link from an earlier
 * run survives.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step of the growing build, run by exec-maven-plugin in generate-sources as
 * `java tools/Sources.java LIST SRC OUT`: links each .java file under SRC that LIST lets in into
 * OUT (the compiler's only source folder besides the generated R classes and stubs/), so that
 * javac never compiles a left-out file through its source path.
 *
 * LIST holds one rule a line, read in order, the last rule that matches a file deciding:
 *   + GLOB   let in the files whose path under SRC matches GLOB (java.nio glob, e.g. app/util2/**)
 *   - GLOB   leave them out
 *   # ...    a comment
 */
public class Sources {
  public static void main(String[] args) throws IOException {
    // SRC is made absolute so that each link's target is absolute and still resolves from inside
    // OUT.
    Path src = Paths.get(args[1]).toAbsolutePath(), out = Paths.get(args[2]);
    List<Map.Entry<Boolean, PathMatcher>> rules = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(args[0]))) {
      line = line.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      // Any line not starting with + counts as a leave-out rule, and its first character is
      // dropped either way.
      rules.add(Map.entry(line.startsWith("+"), FileSystems.getDefault().getPathMatcher("glob:" + line.substring(1).trim())));
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        // Reverse order deletes children before their folders, and OUT itself goes too.
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int in = 0, all = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        boolean take = false;
        // A file that no rule matches stays out.
        for (Map.Entry<Boolean, PathMatcher> r : rules) if (r.getValue().matches(rel)) take = r.getKey();
        all++;
        if (!take) continue;
        Path link = out.resolve(rel);
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f);
        in++;
      }
    }
    System.out.printf("Sources: %d of %d files in the build%n", in, all);
  }
}
