/*
 * Turns the AAR dependencies that Maven resolves into class files and aapt inputs before
 * compilation. main walks every AAR in the fourth argument. It unpacks each AAR once under
 * target/aars and patches its resource XML with fixResources. Through unzip it copies the AAR's
 * jar entries and records whether any class mentions the R prefix that rPrefix reads from the
 * manifest. Only AARs also in the third argument add res folders and extra R packages to the aapt
 * command, which is built up across the loop and run once at the end.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (single-file Java program, JDK only).
 * Maven puts no AAR on a class path, so this unpacks each AAR under target/aars, copies its
 * classes.jar and libs/*.jar contents into target/classes (test-scoped AARs into
 * target/test-classes), makes the AAR resources readable by Debian's aapt 1, then runs aapt to
 * write R.java (app and library packages) and target/resources.ap_ for Robolectric.
 * Arguments: basedir, framework-res.apk, main AAR paths, all AAR paths (path-separator lists).
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        List<String> mainAars = paths(args[2]);
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (String aar : paths(args[3])) {
            Path aarPath = Path.of(aar);
            // The unpack folder is the file name without ".aar", e.g. /repo/core-1.2.0.aar becomes
            // target/aars/core-1.2.0.
            Path dir = target.resolve("aars").resolve(aarPath.getFileName().toString().replace(".aar", ""));
            // An existing folder counts as already unpacked and patched, so fixResources runs once
            // per unpack, while the jars below are copied again on every run.
            if (!Files.isDirectory(dir)) {
                // The returned flag is ignored here, so the search text has no effect.
                unzip(aarPath, dir, "\0");
                fixResources(dir.resolve("res"));
            }
            // Compares path strings exactly, so a main AAR must be spelled the same way in both
            // lists.
            boolean main = mainAars.contains(aar);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            String rPrefix = rPrefix(dir.resolve("AndroidManifest.xml"));
            boolean usesR = false;
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    // usesR turns true when any one jar holds the prefix, e.g. a class that refers
                    // to com/example/lib/R$string.
                    usesR |= unzip(jar, classes, rPrefix);
                }
            }
            // Test-scoped AARs contribute only classes, under test-classes, and add neither
            // resources nor R packages.
            if (main && Files.isDirectory(dir.resolve("res"))) {
                command.add("-S");
                command.add(dir.resolve("res").toString());
            }
            if (main && usesR) {
                // Drops the trailing "/R$" and turns slashes into dots, so "com/example/lib/R$"
                // gives "com.example.lib".
                packages.add(rPrefix.substring(0, rPrefix.length() - 3).replace('/', '.'));
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // --extra-packages makes aapt write an R.java for each library package as well as for the
        // app, all with the same ids.
        command.addAll(List.of("-J", rDir.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the Maven log, and a non-zero exit status fails the
        // build.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }
    }

    private static List<String> paths(String list) {
        // Splits on the platform path separator (":" on Unix), and a blank argument gives an empty
        // list rather than one empty path.
        return list.isBlank() ? List.of() : Arrays.asList(list.split(java.io.File.pathSeparator));
    }

    /** "pkg/path/R$" of the package that the AAR's manifest names. */
    private static String rPrefix(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the text of the manifest.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1).replace('.', '/') + "/R$" : "\0";
    }

    /** Extracts every file of a zip below dir; true when a file's bytes contain the text. */
    private static boolean unzip(Path zip, Path dir, String text) throws IOException {
        boolean found = false;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Skips directory entries and any entry whose normalized path leaves dir, such as
                // a name containing "../"; instead, each file's parent folders are created.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir) || e.getName().startsWith("META-INF/MANIFEST")) {
                    continue;
                }
                byte[] bytes = in.readAllBytes();
                // ISO-8859-1 maps every byte to one char, so the search also works on binary class
                // files.
                found |= new String(bytes, StandardCharsets.ISO_8859_1).contains(text);
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
        return found;
    }

    /** Rewrites the three forms that aapt 1 rejects in newer AAR resources. */
    private static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> files = Files.walk(res)) {
            // The cast turns the stream into an Iterable, so the loop body may throw IOException,
            // which a forEach lambda could not.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(file);
                String fixed;
                // Folders such as values or values-v21 get all three rewrites, and all other XML
                // gets only the id rewrite.
                if (file.getParent().getFileName().toString().startsWith("values")) {
                    // For example, <id name="icon"/> becomes <item type="id" name="icon"/>, and
                    // <attr name="android:alpha" format="float"/> loses its format on either side
                    // of the name.
                    fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                } else {
                    // "@id/title" becomes "@+id/title", so the id is declared where it is used.
                    fixed = text.replace("\"@id/", "\"@+id/");
                }
                // Files with nothing to change are left untouched.
                if (!fixed.equals(text)) {
                    Files.writeString(file, fixed);
                }
            }
        }
    }
}
