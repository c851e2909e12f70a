// Build step run by the pom (exec-maven-plugin runs `java AarPrep.java --k=v ...`: JDK 17 single-file launch,
// no dependencies, same on Arm and x86). For the AAR dependencies listed by maven-dependency-plugin:build-classpath:
//   1. unpacks classes.jar (+ libs/*.jar) into target/classes (main scope) or target/test-classes (test-only AARs),
//      and res/ (values files patched for aapt v1: <id name=".."/> -> <item type="id" name=".."/>) and assets/;
//   2. merges the <activity> elements of the AAR manifests into the app manifest (Robolectric registers
//      components from the manifest compiled into resources.ap_; createComposeRule() needs ComponentActivity);
//   3. builds a tiny "framework supplement" APK (package android, id 0x01) declaring the finalized public
//      android:attr ids that android-all knows and Debian's framework-res.apk (API 29) lacks, e.g. lStar;
//   4. runs aapt v1 once over the app's res + every AAR's res -> target/resources.ap_ and R.java for the app
//      package and every library package (--extra-packages: same ids everywhere), then javac's them
//      (javax.tools, in-process) into target/classes / target/test-classes;
//   5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric;
//   6. mirrors the --sources roots (comma-separated) into --src-out (hard links), leaving out the files that README.md lists between
//      <!-- left-out:begin --> and <!-- left-out:end --> (lines "- `path` ..."), so kotlinc and javac read only the rest.
// Does nothing when its inputs are unchanged (target/aar/stamp).
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    static Map<String, String> opt = new HashMap<>();

    static String o(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    static List<Path> readList(String f) throws IOException {
        Path p = Paths.get(f);
        if (!Files.exists(p)) return List.of();
        String s = Files.readString(p).trim();
        if (s.isEmpty()) return List.of();
        List<Path> out = new ArrayList<>();
        for (String x : s.split(Pattern.quote(File.pathSeparator))) if (!x.isBlank()) out.add(Paths.get(x.trim()));
        return out;
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        if (opt.containsKey("sources")) mirrorSources(o("sources").split(","), Paths.get(o("left-out")), Paths.get(o("src-out")));
        Path target = Paths.get(o("target"));
        Path work = target.resolve("aar");
        List<Path> mainAars = readList(o("main-list"));
        LinkedHashSet<Path> testOnly = new LinkedHashSet<>(readList(o("test-list")));
        testOnly.removeAll(mainAars);
        Path manifest = Paths.get(o("manifest"));
        Path appRes = Paths.get(o("res"));
        Path appAssets = Paths.get(opt.getOrDefault("assets", "none"));

        // ---- up-to-date check
        String stamp = stamp(mainAars, testOnly, manifest, appRes, appAssets);
        Path stampFile = work.resolve("stamp");
        Path apk = target.resolve("resources.ap_");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk) && Files.exists(cfg)
                && Files.exists(classes.resolve("META-INF/aar-unpacked")) ) {
            System.out.println("[aar-prep] up to date");
            return;
        }
        deleteTree(work.resolve("res"));
        deleteTree(work.resolve("assets"));
        deleteTree(target.resolve("generated-sources/r"));
        deleteTree(target.resolve("generated-test-sources/r"));

        // ---- 1+2: unpack (first delete what an earlier run unpacked, so a changed AAR set leaves no stale classes)
        Path record = work.resolve("unpacked-files.txt");
        if (Files.exists(record)) for (String f : Files.readAllLines(record)) Files.deleteIfExists(Paths.get(f));
        unpacked.clear();
        unpackedSet.clear();
        libManifests.clear();
        List<String[]> libs = new ArrayList<>(); // {package, resDir or null, scope, "R" if R.txt non-empty}
        int n = 0;
        for (Path aar : mainAars) libs.add(unpack(aar, classes, work, "main", n++));
        for (Path aar : testOnly) libs.add(unpack(aar, testClasses, work, "test", n++));
        Files.createDirectories(work);
        Files.write(record, unpacked);
        Files.createDirectories(classes.resolve("META-INF"));
        Files.writeString(classes.resolve("META-INF/aar-unpacked"), "");
        long tUnpack = System.currentTimeMillis();

        String appPkg = manifestPackage(Files.readString(manifest));

        // ---- 3: framework supplement for attrs newer than framework-res.apk
        Path supplement = frameworkSupplement(work);

        // ---- 4: aapt
        Path genMain = target.resolve("generated-sources/r");
        Path genTest = target.resolve("generated-test-sources/r");
        Files.createDirectories(genMain);
        Files.createDirectories(genTest);
        LinkedHashSet<String> extra = new LinkedHashSet<>();
        Set<String> mainPkgs = new HashSet<>();
        for (String[] l : libs) {
            if (l[0] == null || l[0].equals(appPkg)) continue;
            if (l[1] != null || "R".equals(l[3])) {
                extra.add(l[0]);
                if (l[2].equals("main")) mainPkgs.add(l[0]);
            }
        }
        // Robolectric (binary resources) registers components from the manifest compiled into resources.ap_,
        // so aapt gets the merged one
        Path merged = mergedManifest(manifest, work.resolve("merged-manifest/AndroidManifest.xml") /* aapt v1 insists on this file name */);
        List<String> cmd = new ArrayList<>(List.of(o("aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(),
                "-I", o("framework-res"), "-I", supplement.toString(),
                "-J", genMain.toString(), "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String[] l : libs) if (l[1] != null) { cmd.add("-S"); cmd.add(l[1]); }
        Path mergedAssets = work.resolve("assets");
        if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets);
        if (Files.isDirectory(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        long tAapt0 = System.currentTimeMillis();
        run(cmd, work.resolve("aapt.log"));
        long tAapt = System.currentTimeMillis();
        // R classes of test-only libraries go to the test side
        for (String p : extra) {
            if (mainPkgs.contains(p)) continue;
            Path rel = Paths.get(p.replace('.', '/'), "R.java");
            Path from = genMain.resolve(rel), to = genTest.resolve(rel);
            if (Files.exists(from)) {
                Files.createDirectories(to.getParent());
                Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // compile them here (javax.tools, in-process) so kotlinc/javac see R as classes, not 10+ MB of sources
        compileR(genMain, classes);
        compileR(genTest, testClasses);
        long tR = System.currentTimeMillis();

        // ---- 5: Robolectric
        Files.createDirectories(cfg.getParent());
        Properties pr = new Properties();
        pr.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
        pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        pr.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
        pr.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { pr.store(w, "written by build-tools/AarPrep.java"); }

        Files.writeString(stampFile, stamp);
        System.out.printf("[aar-prep] %d AARs (%d test-only), %d R packages, %d ms (unpack %d, aapt %d, javac R %d)%n",
                mainAars.size() + testOnly.size(), testOnly.size(), extra.size() + 1, System.currentTimeMillis() - t0,
                tUnpack - t0, tAapt - tAapt0, tR - tAapt);
    }

    static void mirrorSources(String[] roots, Path list, Path out) throws IOException {
        Set<String> leftOut = new HashSet<>();
        boolean in = false;
        for (String l : Files.readAllLines(list)) {
            if (l.contains("<!-- left-out:begin -->")) in = true;
            else if (l.contains("<!-- left-out:end -->")) in = false;
            else if (in && l.startsWith("- `")) leftOut.add(l.substring(3, l.indexOf('`', 3)));
        }
        deleteTree(out);
        int n = 0;
        for (String root : roots) try (Stream<Path> s = Files.walk(Paths.get(root))) {
            Path src = Paths.get(root);
            for (Path p : (Iterable<Path>) s::iterator) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (Files.isDirectory(p) || leftOut.remove(rel)) continue;
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                try { Files.createLink(d, p); } catch (IOException | UnsupportedOperationException e) { Files.copy(p, d); }
                n++;
            }
        }
        if (!leftOut.isEmpty()) throw new RuntimeException("README.md leaves out files that do not exist: " + leftOut);
        System.out.printf("[aar-prep] %d source files into the build, %s%n", n, out);
    }

    static String[] unpack(Path aar, Path classesOut, Path work, String scope, int idx) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        String pkg = null;
        boolean hasRes = false, hasRtxt = false;
        Path resOut = work.resolve("res").resolve(String.format("%03d-%s", idx, name));
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("AndroidManifest.xml")) {
                    String xml = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    pkg = manifestPackage(xml);
                    libManifests.add(xml);
                } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unjar(in, classesOut); }
                } else if (n.startsWith("res/")) {
                    hasRes = true;
                    Path dst = resOut.resolve(n.substring(4));
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        String xml = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Files.createDirectories(dst.getParent());
                        Files.writeString(dst, fixValuesForAaptV1(xml));
                    } else {
                        copy(z.getInputStream(e), dst);
                    }
                } else if (n.startsWith("assets/")) {
                    copy(z.getInputStream(e), work.resolve("assets").resolve(n.substring(7)));
                } else if (n.equals("R.txt")) {
                    hasRtxt = e.getSize() != 0;
                }
            }
        }
        return new String[]{pkg, hasRes ? resOut.toString() : null, scope, hasRtxt ? "R" : ""};
    }

    /** aapt2-only syntax that aapt v1 rejects in values files. */
    static String fixValuesForAaptV1(String xml) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        xml = xml.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        return xml;
    }

    static final List<String> unpacked = new ArrayList<>();
    static final Set<String> unpackedSet = new HashSet<>();
    static final List<String> libManifests = new ArrayList<>();

    /** The manifest Robolectric reads: the app's, plus the <activity> elements the AARs declare
     *  (e.g. ui-test-manifest's ComponentActivity, needed by createComposeRule()). Providers, receivers and
     *  services are left out on purpose (no androidx.startup initializers run in tests). */
    static Path mergedManifest(Path appManifest, Path out) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        org.w3c.dom.Document app = f.newDocumentBuilder().parse(appManifest.toFile());
        String ANDROID = "http://schemas.android.com/apk/res/android";
        org.w3c.dom.Element application = (org.w3c.dom.Element) app.getElementsByTagName("application").item(0);
        Set<String> have = new HashSet<>();
        String appPkg = app.getDocumentElement().getAttribute("package");
        org.w3c.dom.NodeList own = application.getElementsByTagName("activity");
        for (int i = 0; i < own.getLength(); i++) {
            String nm = ((org.w3c.dom.Element) own.item(i)).getAttributeNS(ANDROID, "name");
            have.add(nm.startsWith(".") ? appPkg + nm : nm);
        }
        for (String xml : libManifests) {
            org.w3c.dom.Document lib = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
            String libPkg = lib.getDocumentElement().getAttribute("package");
            org.w3c.dom.NodeList acts = lib.getElementsByTagName("activity");
            for (int i = 0; i < acts.getLength(); i++) {
                org.w3c.dom.Element a = (org.w3c.dom.Element) app.importNode(acts.item(i), true);
                String nm = a.getAttributeNS(ANDROID, "name");
                if (nm.startsWith(".")) { nm = libPkg + nm; a.setAttributeNS(ANDROID, "android:name", nm); }
                if (have.add(nm)) application.appendChild(a);
            }
        }
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        Files.createDirectories(out.getParent());
        t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
        return out;
    }

    static void compileR(Path srcRoot, Path out) throws IOException {
        List<String> files;
        try (Stream<Path> s = Files.walk(srcRoot)) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        if (files.isEmpty()) return;
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        List<String> a = new ArrayList<>(List.of("-d", out.toString(), "--release", opt.getOrDefault("release", "17"),
                "-proc:none", "-nowarn", "-encoding", "UTF-8", "-implicit:none"));
        a.addAll(files);
        int rc = javac.run(null, null, null, a.toArray(new String[0]));
        if (rc != 0) throw new RuntimeException("javac of R classes failed: " + rc);
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.startsWith("META-INF/versions/") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            if (n.startsWith("META-INF/services/") && unpackedSet.contains(p.toString())) {
                // two AARs registering the same service: concatenate, as a merged class path would
                Files.write(p, ("\n" + new String(zin.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.APPEND);
                continue;
            }
            Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            unpacked.add(p.toString());
            unpackedSet.add(p.toString());
        }
    }

    static void copy(InputStream in, Path p) throws IOException {
        Files.createDirectories(p.getParent());
        try (in) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
    }

    static String manifestPackage(String xml) {
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** An APK in package "android" (id 0x01) declaring the public attrs that android-all knows and
     *  framework-res.apk (API 29) lacks, at their real ids; aapt v1 takes it as a second -I. */
    static Path frameworkSupplement(Path work) throws Exception {
        Path dir = work.resolve("framework-supplement");
        Path apk = dir.resolve("supplement.apk");
        String key = o("framework-res") + "|" + o("android-all");
        Path keyFile = dir.resolve("key");
        if (Files.exists(apk) && Files.exists(keyFile) && Files.readString(keyFile).equals(key)) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // names framework-res.apk already has
        Set<String> known = new HashSet<>();
        if (!Files.exists(Paths.get(o("framework-res"))))
            throw new RuntimeException(o("framework-res") + " missing (Debian: apt-get install -y aapt android-framework-res)");
        Process p;
        try {
            p = new ProcessBuilder(o("aapt"), "dump", "resources", o("framework-res")).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new RuntimeException("cannot run " + o("aapt") + " (Debian: apt-get install -y aapt android-framework-res)", e);
        }
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        p.waitFor();
        TreeMap<Integer, String> missing = new TreeMap<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(o("android-all")).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Field f : attr.getDeclaredFields()) {
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                int id = f.getInt(null);
                // only finalized attrs (0x0101xxxx); flagged/staged ones live in other type ids
                if ((id >>> 16) == 0x0101 && !known.contains(f.getName())) missing.put(id, f.getName());
            }
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (var e : missing.entrySet()) {
            sb.append(String.format("  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>%n", e.getValue()));
            sb.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>%n", e.getValue(), e.getKey()));
        }
        sb.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), sb);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of(o("aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        Files.writeString(keyFile, key);
        System.out.println("[aar-prep] framework supplement: " + missing.size() + " attrs newer than framework-res");
        return apk;
    }

    static void run(List<String> cmd, Path log) throws Exception {
        Files.createDirectories(log.getParent());
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        } catch (IOException e) {
            throw new RuntimeException("cannot run " + cmd.get(0) + " (Debian: apt-get install -y aapt android-framework-res)", e);
        }
        int rc = p.waitFor();
        List<String> lines = Files.readAllLines(log);
        // aapt v1 prints harmless "ResourceType W" warnings when reading the supplement; show the rest
        List<String> shown = lines.stream().filter(l -> !l.contains("ResourceType W")).collect(Collectors.toList());
        if (rc != 0) {
            shown.stream().limit(60).forEach(System.err::println);
            throw new RuntimeException("aapt failed (rc=" + rc + "), see " + log + "\ncommand: " + String.join(" ", cmd));
        }
        shown.stream().filter(l -> !l.isBlank()).limit(20).forEach(l -> System.out.println("[aapt] " + l));
    }

    static String stamp(List<Path> a, Collection<Path> b, Path manifest, Path res, Path assets) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>();
        inputs.addAll(a);
        inputs.add(null);
        inputs.addAll(b);
        inputs.add(manifest);
        if (opt.containsKey("self")) inputs.add(Paths.get(opt.get("self")));
        for (Path d : List.of(res, assets)) if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.sorted().forEach(inputs::add); }
        for (Path p : inputs) {
            String s = p == null ? "|" : p + ":" + (Files.exists(p) ? Files.getLastModifiedTime(p).toMillis() + ":" + Files.size(p) : "-");
            md.update(s.getBytes(StandardCharsets.UTF_8));
        }
        md.update(String.join("|", new TreeMap<>(opt).values()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (Files.isDirectory(p)) continue;
                Path d = to.resolve(from.relativize(p).toString());
                Files.createDirectories(d.getParent());
                Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
