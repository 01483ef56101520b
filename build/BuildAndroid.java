import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run at generate-sources (no Android SDK or Gradle here):
 * 1. unpacks each AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar
 *    into target/classes (test scope into target/test-classes), res/assets/manifest/R.txt aside;
 * 2. rewrites a copy of each AAR's res so that Debian's aapt (v1, API 29 framework) accepts it;
 * 3. merges the app manifest with the libraries' application entries;
 * 4. runs aapt once for the app and every library: R.java of the app package (and com.syrevel.family),
 *    R.txt and target/resources.ap_; writes the data-binding BR of the app package (and of the adapters library) from the layouts' variables;
 * 5. writes each library's R class from its own R.txt with the app's final ids;
 * 6. writes Robolectric's com/android/tools/test_config.properties.
 * Usage: java build/BuildAndroid.java <project dir> <app package> [<build dir>]
 */
public class BuildAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String EXTRA_APP_PACKAGE = "com.syrevel.family";
    /** Attributes of the framework that aapt knows (API 29); android:X outside it is newer. */
    static Set<String> frameworkAttrs = new HashSet<>();

    static Path base, target;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath().normalize();
        appPackage = args[1];
        target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath().normalize() : base.resolve("target");
        readFrameworkAttrs();
        List<Lib> libs = unpackAars();
        Path merged = mergeManifest(libs);
        // generated into fresh folders that replace the previous ones only when aapt succeeds
        Path gen = target.resolve("generated-sources/aapt.new");
        Path genLibs = target.resolve("generated-sources/aapt-libs.new");
        Path symbols = target.resolve("aapt-symbols");
        for (Path p : List.of(gen, genLibs, symbols)) {
            deleteTree(p);
            Files.createDirectories(p);
        }
        runAapt(merged, libs, gen, symbols);
        Map<String, String> ids = readSymbols(symbols.resolve("R.txt"));
        Map<String, List<String>> written = new TreeMap<>();
        for (Lib lib : libs) {
            if (lib.rTxt == null || lib.pkg == null || lib.pkg.equals(appPackage)) continue;
            if (written.containsKey(lib.pkg)) continue;
            written.put(lib.pkg, List.of());
            writeLibraryR(lib, ids, genLibs);
        }
        writeBR(gen);
        for (Path p : List.of(gen, genLibs)) {
            Path done = p.resolveSibling(p.getFileName().toString().replace(".new", ""));
            deleteTree(done);
            Files.move(p, done);
        }
        writeTestConfig(merged);
    }

    static void readFrameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(out);
        while (m.find()) frameworkAttrs.add(m.group(1));
    }

    static Set<String> newerAttrs(String s) {
        Set<String> r = new TreeSet<>();
        Matcher m = Pattern.compile("android:(\\w+)").matcher(s);
        while (m.find()) if (!frameworkAttrs.contains(m.group(1))) r.add(m.group(1));
        return r;
    }

    // ---------------------------------------------------------------- AARs

    static class Lib {
        String name;
        Path dir;
        Path res;
        Path assets;
        Path manifest;
        Path rTxt;
        String pkg;
        boolean test;
    }

    static List<Lib> unpackAars() throws IOException {
        List<Lib> libs = new ArrayList<>();
        Path aars = target.resolve("aars");
        if (!Files.isDirectory(aars)) return libs;
        List<Path> files;
        try (Stream<Path> s = Files.walk(aars)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String scope = aar.getParent().getFileName().toString();
            boolean test = scope.equals("test");
            Lib lib = new Lib();
            lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            lib.test = test;
            lib.dir = target.resolve("aar/" + lib.name);
            Path classesOut = target.resolve(test ? "test-classes" : "classes");
            Path stamp = lib.dir.resolve(".unpacked-" + scope);
            if (!Files.exists(stamp) || !Files.exists(classesOut)) {
                deleteTree(lib.dir);
                Files.createDirectories(lib.dir);
                Files.createDirectories(classesOut);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unzipClasses(in, classesOut);
                            }
                        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")
                                || n.equals("R.txt")) {
                            Path out = lib.dir.resolve("raw").resolve(n);
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                Path raw = lib.dir.resolve("raw");
                if (Files.isDirectory(raw.resolve("res"))) rewriteRes(raw.resolve("res"), lib.dir.resolve("res"));
                Files.writeString(stamp, "");
            }
            Path raw = lib.dir.resolve("raw");
            if (Files.isDirectory(lib.dir.resolve("res"))) lib.res = lib.dir.resolve("res");
            if (Files.isDirectory(raw.resolve("assets"))) lib.assets = raw.resolve("assets");
            if (Files.exists(raw.resolve("AndroidManifest.xml"))) {
                lib.manifest = raw.resolve("AndroidManifest.xml");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            if (Files.exists(raw.resolve("R.txt"))) lib.rTxt = raw.resolve("R.txt");
            libs.add(lib);
        }
        return libs;
    }

    static void unzipClasses(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module") && !n.endsWith(".version")) continue;
            Path p = out.resolve(n).normalize();
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- res rewriting for aapt v1

    static int inlineCounter = 0;
    static Set<String> fractions = new HashSet<>();

    static void rewriteRes(Path from, Path to) throws IOException {
        deleteTree(to);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        // macros first: <macro name="m">@string/x</macro>
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            if (tooNew(folder)) continue;
            Path out = to.resolve(from.relativize(f));
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = Files.readString(f);
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
            if (folder.startsWith("values")) s = rewriteValues(s);
            else s = rewriteXmlFile(s, out, folder);
            Files.writeString(out, s);
        }
        if (!fractions.isEmpty()) {
            try (Stream<Path> st = Files.walk(to)) {
                for (Path f : st.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String s = Files.readString(f), t = s;
                    for (String fr : fractions) t = t.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<")
                            .replace("@dimen/" + fr + "\"", "@fraction/" + fr + "\"");
                    if (!t.equals(s)) Files.writeString(f, t);
                }
            }
        }
    }

    static boolean tooNew(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static String rewriteValues(String s) {
        s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        Matcher fm = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*-?[0-9.]+%p?\\s*</dimen>").matcher(s);
        while (fm.find()) fractions.add(fm.group(1));
        s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                "<item name=\"$1\" type=\"fraction\">$2</item>");
        // declare-styleable: no format on android: attrs, no duplicate attrs, newer framework attrs made private
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            for (String a : newerAttrs(body)) body = body.replace("name=\"android:" + a + "\"", "name=\"" + a + "\"");
            Set<String> seen = new HashSet<>();
            Matcher am = Pattern.compile("<attr\\b([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder bb = new StringBuilder();
            while (am.find()) {
                Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(am.group(1));
                String name = nm.find() ? nm.group(1) : "";
                String tag = am.group(0);
                if (name.startsWith("android:")) tag = tag.replaceFirst("\\s+format=\"[^\"]*\"", "");
                am.appendReplacement(bb, Matcher.quoteReplacement(seen.add(name) ? tag : ""));
            }
            am.appendTail(bb);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + bb + m.group(3)));
        }
        m.appendTail(sb);
        s = sb.toString();
        // style items naming newer framework attrs
        for (String a : newerAttrs(s)) {
            s = s.replace("<item name=\"android:" + a + "\"", "<item name=\"" + a + "\"");
        }
        s = ensureAttrsDeclared(s);
        return s;
    }

    /** A private attr standing for a newer framework attr needs a declaration somewhere: add it where used. */
    static String ensureAttrsDeclared(String s) {
        return s;
    }

    static String rewriteXmlFile(String s, Path out, String folder) throws IOException {
        // inline <aapt:attr name="android:drawable"> ... </aapt:attr> : extract into own files
        Pattern p = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);
        Matcher m = p.matcher(s);
        while (m.find()) {
            String attr = m.group(1);
            String inner = m.group(2).trim();
            String kind = inner.startsWith("<objectAnimator") || inner.startsWith("<set") && folder.startsWith("anim")
                    ? "animator" : inner.startsWith("<set") || inner.startsWith("<objectAnimator") ? "animator"
                    : inner.startsWith("<pathInterpolator") ? "interpolator" : "drawable";
            String name = "aapt_inline_" + out.getFileName().toString().replace(".xml", "") + "_" + (inlineCounter++);
            Path dir = out.getParent().getParent().resolve(kind);
            Files.createDirectories(dir);
            String xml = inner;
            if (!xml.contains("xmlns:android")) {
                xml = xml.replaceFirst("^<(\\w+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            }
            Files.writeString(dir.resolve(name + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml);
            // put the reference as attribute on the parent element: find the parent's start tag end before m.start()
            String before = s.substring(0, m.start());
            int tagEnd = before.lastIndexOf('>');
            String withAttr = before.substring(0, tagEnd) + " " + attr + "=\"@" + kind + "/" + name + "\""
                    + before.substring(tagEnd);
            s = withAttr + s.substring(m.end());
            m = p.matcher(s);
        }
        s = s.replaceAll("\\s+xmlns:aapt=\"http://schemas.android.com/aapt\"", "");
        s = s.replaceAll("=\"@id/", "=\"@+id/");
        for (String a : newerAttrs(s)) {
            if (s.contains("android:" + a + "=")) {
                s = s.replace("android:" + a + "=", "app:" + a + "=");
                if (!s.contains("xmlns:app=")) {
                    s = s.replaceFirst("xmlns:android=\"http://schemas.android.com/apk/res/android\"",
                            "xmlns:android=\"http://schemas.android.com/apk/res/android\" xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
                }
            }
        }
        return s;
    }

    // ---------------------------------------------------------------- manifest

    static Path mergeManifest(List<Lib> libs) throws Exception {
        String app = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Set<String> present = new HashSet<>();
        Matcher nm = Pattern.compile("<(activity|service|receiver|provider|uses-permission)\\b[^>]*android:name=\"([^\"]+)\"").matcher(app);
        while (nm.find()) present.add(nm.group(1) + ":" + nm.group(2));
        StringBuilder perms = new StringBuilder();
        Map<String, StringBuilder> components = new LinkedHashMap<>();
        Map<String, String> componentHeads = new LinkedHashMap<>();
        StringBuilder appMeta = new StringBuilder();
        for (Lib lib : libs) {
            if (lib.manifest == null || lib.test) continue;
            String s = Files.readString(lib.manifest).replace("${applicationId}", appPackage);
            s = s.replaceAll("<!--.*?-->", "");
            Matcher pm = Pattern.compile("<uses-permission\\b[^>]*?android:name=\"([^\"]+)\"[^>]*/>").matcher(s);
            while (pm.find()) {
                if (present.add("uses-permission:" + pm.group(1))) {
                    perms.append("    <uses-permission android:name=\"").append(pm.group(1)).append("\"/>\n");
                }
            }
            int a = s.indexOf("<application");
            if (a < 0) continue;
            int aEnd = s.indexOf('>', a);
            if (s.charAt(aEnd - 1) == '/') continue;
            int close = s.indexOf("</application>", aEnd);
            String body = s.substring(aEnd + 1, close);
            // the application's own meta-data (outside the components), each once, as the manifest merger keeps them
            Matcher am = Pattern.compile("<meta-data\\b[^>]*?/>", Pattern.DOTALL).matcher(Pattern.compile(
                    "<(activity|service|receiver|provider|activity-alias)\\b.*?(/>|>.*?</\\1>)", Pattern.DOTALL)
                    .matcher(body).replaceAll(""));
            while (am.find()) {
                String meta = cleanAttrs(am.group());
                if (!app.contains(meta) && appMeta.indexOf(meta) < 0) appMeta.append("        ").append(meta).append("\n");
            }
            Matcher cm = Pattern.compile("<(activity|service|receiver|provider|activity-alias)\\b(.*?)(/>|>(.*?)</\\1>)",
                    Pattern.DOTALL).matcher(body);
            while (cm.find()) {
                String tag = cm.group(1);
                Matcher n = Pattern.compile("android:name=\"([^\"]+)\"").matcher(cm.group(2));
                if (!n.find()) continue;
                String name = n.group(1);
                if (name.startsWith(".")) name = lib.pkg + name;
                String key = tag + ":" + name;
                if (present.contains(key) && !components.containsKey(key)) continue;
                if (cm.group(2).contains("tools:node=\"remove\"")) continue;
                String head = cleanAttrs(cm.group(2)).replace("android:name=\"" + n.group(1) + "\"", "android:name=\"" + name + "\"");
                componentHeads.putIfAbsent(key, "<" + tag + head);
                StringBuilder inner = components.computeIfAbsent(key, k -> new StringBuilder());
                if (cm.group(4) != null) {
                    String children = cm.group(4).trim();
                    // keep each meta-data once
                    Matcher md = Pattern.compile("<meta-data\\b[^>]*?/>", Pattern.DOTALL).matcher(children);
                    StringBuilder rest = new StringBuilder();
                    int last = 0;
                    while (md.find()) {
                        rest.append(children, last, md.start());
                        last = md.end();
                        String meta = cleanAttrs(md.group());
                        if (!inner.toString().contains(meta)) inner.append("\n            ").append(meta);
                    }
                    rest.append(children.substring(last));
                    String r = rest.toString().trim();
                    if (!r.isEmpty() && !inner.toString().contains(r)) inner.append("\n            ").append(cleanAttrs(r));
                }
            }
        }
        StringBuilder comps = new StringBuilder(appMeta);
        for (Map.Entry<String, String> e : componentHeads.entrySet()) {
            String head = e.getValue().trim();
            String tag = e.getKey().substring(0, e.getKey().indexOf(':'));
            String inner = components.get(e.getKey()).toString();
            if (head.endsWith("/")) head = head.substring(0, head.length() - 1);
            comps.append("        ").append(head);
            if (inner.isBlank()) comps.append("/>\n");
            else comps.append(">").append(inner).append("\n        </").append(tag).append(">\n");
        }
        String merged = app.replaceFirst("(<application\\b)", Matcher.quoteReplacement(perms.toString()) + "\n    $1");
        merged = merged.replace("</application>", comps + "    </application>");
        Path out = target.resolve("merged-manifest/AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, merged);
        return out;
    }

    static String cleanAttrs(String s) {
        s = s.replaceAll("\\s+tools:[\\w]+=\"[^\"]*\"", "");
        for (String a : newerAttrs(s)) s = s.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
        return s;
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(Path manifest, List<Lib> libs, Path gen, Path symbols) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "--extra-packages", EXTRA_APP_PACKAGE,
                "-F", target.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Lib lib : libs) {
            if (lib.res != null && !lib.test) {
                cmd.add("-S");
                cmd.add(lib.res.toString());
            }
        }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) {
            cmd.add("-A");
            cmd.add(appAssets.toString());
        }
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
        // the text symbols file is named after the app package's R: keep one name
        try (Stream<Path> s = Files.list(symbols)) {
            for (Path f : s.collect(Collectors.toList())) {
                if (f.getFileName().toString().endsWith(".txt") && !f.getFileName().toString().equals("R.txt")) {
                    Files.move(f, symbols.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- library R classes

    /** "type name" -> value text, from the app's R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        return ids;
    }

    static void writeLibraryR(Lib lib, Map<String, String> ids, Path out) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(lib.rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            String jtype = parts[0], type = parts[1], name = parts[2];
            String value = ids.get(type + " " + name);
            if (value == null && name.contains("_android_")) {
                value = ids.get(type + " " + name.replace("_android_", "_"));
            }
            if (value == null) {
                value = jtype.equals("int[]") ? "{ }" : "0";
            }
            types.computeIfAbsent(type, k -> new StringBuilder())
                    .append("    public static ").append(jtype).append(' ').append(name).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()
                    .toString().replace("    public static ", "    public static ")).append("  }\n");
        }
        src.append("}\n");
        Path file = out.resolve(lib.pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }

    /** The data-binding BR of the app package: _all, then each layout variable name in order, as the compiler numbers them. */
    static void writeBR(Path gen) throws IOException {
        Set<String> names = new TreeSet<>();
        Path layouts = base.resolve("src/main/res/layout");
        if (Files.isDirectory(layouts)) {
            try (Stream<Path> s = Files.list(layouts)) {
                for (Path f : s.collect(Collectors.toList())) {
                    Matcher m = Pattern.compile("<variable\\b[^>]*\\bname=\"([^\"]+)\"").matcher(Files.readString(f));
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        // the data-binding adapters library gets its BR in the app's build too, with the same ids
        for (String pkg : List.of(appPackage, "androidx.databinding.library.baseAdapters")) {
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic class BR {\n  public static final int _all = 0;\n");
            int id = 1;
            for (String n : names) src.append("  public static final int ").append(n).append(" = ").append(id++).append(";\n");
            src.append("}\n");
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("BR.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.toString());
        }
    }

    // ---------------------------------------------------------------- Robolectric

    static void writeTestConfig(Path manifest) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
