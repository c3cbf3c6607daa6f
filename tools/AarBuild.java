/*
 * Prepares Android library archives for a plain JDK build. main first asks aapt for the
 * framework's attr names and records the app's own attr definitions. It then unpacks each AAR in
 * name order, copies its jar classes into the compile output and, for the main scope only, notes
 * its manifest package and rewrites its res folder. Next it runs aapt package once over all res
 * folders to write R.java files and resources.ap_, and finally patches those R.java files. The
 * three static collections carry state between these steps, so frameworkAttrs must be filled
 * before fixLibraryRes, and droppedStyleableAttrs is complete only after the last library is
 * rewritten.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper (JDK only), run by Maven in generate-sources:
 * unpacks the AARs that copy-dependencies put in target/aar/{main,test}, puts their classes on the
 * class paths, makes the libraries' resources readable for Debian's aapt 1, runs aapt to make R and
 * resources.ap_, and adds back the styleable fields libraries read for dropped framework attrs.
 * Arguments: project dir, target dir, framework-res.apk.
 */
public class AarBuild {
    /**
     * Bare names (without "android:") of the framework's attrs. If the aapt dump matches no line,
     * this stays empty and every android: attr in the libraries is dropped.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * The app is collected first and libraries follow in sorted file order, so the first definer
     * of a name keeps its definition.
     */
    static Set<String> definedAttrs = new HashSet<>();
    /** styleable name -> framework attrs dropped from it */
    static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String framework = args[2];
        Path aars = target.resolve("aars");
        // For example, a dump line containing "android:attr/textColor:" adds "textColor".
        for (String line : run(List.of("aapt", "dump", "resources", framework)).split("\n")) {
            Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(line);
            if (m.find()) frameworkAttrs.add(m.group(1));
        }
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        resDirs.add(appRes);
        collectAttrs(appRes);
        // Test-scope AARs only contribute classes, because the loop leaves early for them below.
        for (String scope : List.of("main", "test")) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> files = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { ds.forEach(files::add); }
            // Sorting fixes which library keeps a duplicated attr and the order of the -S folders
            // and extra packages.
            Collections.sort(files);
            for (Path aar : files) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = aars.resolve(name);
                // The old unpacked copy is cleared so files no longer in the AAR do not linger.
                deleteTree(out);
                unzip(aar, out, null);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
                // Jars share one output folder and unzip overwrites, so a class present in several
                // jars ends up as the copy from the last one.
                for (Path jar : jars) unzip(jar, classes, n -> !n.startsWith("META-INF") && !n.endsWith("module-info.class"));
                if (!scope.equals("main")) continue;
                // An AAR without AndroidManifest.xml makes this throw and stops the build.
                String manifest = Files.readString(out.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // The manifest attribute package="androidx.core" yields "androidx.core", so aapt
                // also writes an R class in that package.
                if (m.find()) packages.add(m.group(1));
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) {
                    fixLibraryRes(res);
                    resDirs.add(res);
                }
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // aapt gives precedence to the first -S folder, and the app's res is first.
        // --auto-add-overlay keeps resources that exist only in later folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // For example, the packages a.b and c.d become "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
        // aapt writes one R.java per package, and each gets the same aliases wherever its fields
        // exist.
        try (var walk = Files.walk(rDir)) {
            for (Path r : walk.filter(p -> p.getFileName().toString().equals("R.java")).toList()) addStyleableAliases(r);
        }
    }

    /** Records the attrs the app defines itself, so a library's second definition becomes a reference. */
    static void collectAttrs(Path res) throws Exception {
        for (Path xml : valuesFiles(res)) {
            NodeList attrs = parse(xml).getElementsByTagName("attr");
            for (int i = 0; i < attrs.getLength(); i++) {
                Element a = (Element) attrs.item(i);
                // An attr with a format or child elements (enum or flag values) is a definition,
                // while a bare <attr name="x"/> only refers to one.
                if (a.hasAttribute("format") || a.getElementsByTagName("*").getLength() > 0) definedAttrs.add(a.getAttribute("name"));
            }
        }
    }

    /**
     * Edits the unpacked copy under target/aars in place, never the AAR itself. Values files get
     * three passes, then every other XML file loses unknown android: attributes.
     */
    static void fixLibraryRes(Path res) throws Exception {
        for (Path xml : valuesFiles(res)) {
            Document doc = parse(xml);
            // Each <id name="x"/> is rewritten into the equivalent <item type="id" name="x"/>
            // form.
            for (Element id : elements(doc, "id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", id.getAttribute("name"));
                id.getParentNode().replaceChild(item, id);
            }
            for (Element a : elements(doc, "attr")) {
                String name = a.getAttribute("name");
                if (name.startsWith("android:")) {
                    // substring(8) strips the "android:" prefix, so "android:lStar" becomes
                    // "lStar".
                    String bare = name.substring(8);
                    if (!frameworkAttrs.contains(bare)) {
                        Node parent = a.getParentNode();
                        // Only drops inside a declare-styleable are recorded, for example
                        // ColorStateListItem -> {lStar}. The attr is removed wherever it sits.
                        if (parent instanceof Element p && p.getTagName().equals("declare-styleable"))
                            droppedStyleableAttrs.computeIfAbsent(p.getAttribute("name"), k -> new TreeSet<>()).add(bare);
                        parent.removeChild(a);
                    }
                    continue;
                }
                boolean defines = a.hasAttribute("format") || a.getElementsByTagName("*").getLength() > 0;
                if (!defines) continue;
                // add returns false when the name is already defined; the later copy then loses
                // its format and children and becomes a reference to the first definition.
                if (definedAttrs.add(name)) continue;
                a.removeAttribute("format");
                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
            }
            for (Element item : elements(doc, "item")) {
                String name = item.getAttribute("name");
                // Drops style items such as <item name="android:lStar"> when the framework has no
                // such attr.
                if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) item.getParentNode().removeChild(item);
            }
            write(doc, xml);
        }
        try (var walk = Files.walk(res)) {
            // Targets layouts, drawables, colors and other XML outside the values folders.
            for (Path xml : walk.filter(p -> p.toString().endsWith(".xml") && !p.getParent().getFileName().toString().startsWith("values")).toList()) {
                Document doc = parse(xml);
                boolean changed = false;
                for (Element e : elements(doc, "*")) {
                    NamedNodeMap attrs = e.getAttributes();
                    // The loop runs backwards because removing an attribute shifts the later
                    // indexes in the NamedNodeMap.
                    for (int i = attrs.getLength() - 1; i >= 0; i--) {
                        String n = attrs.item(i).getNodeName();
                        if (n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8))) {
                            e.removeAttribute(n);
                            changed = true;
                        }
                    }
                }
                // Unchanged files are not rewritten.
                if (changed) write(doc, xml);
            }
        }
    }

    /** androidx.core reads e.g. ColorStateListItem_android_lStar: alias it, at the end of styleable (the last class), to the app-namespace attr's index. */
    static void addStyleableAliases(Path r) throws IOException {
        String src = Files.readString(r);
        StringBuilder extra = new StringBuilder();
        for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
            for (String attr : e.getValue()) {
                // For the styleable ColorStateListItem and the attr lStar, the field is
                // ColorStateListItem_lStar and the alias is ColorStateListItem_android_lStar.
                String field = e.getKey() + "_" + attr, alias = e.getKey() + "_android_" + attr;
                // An alias is added only when aapt produced the app-namespace field and no field
                // with the alias name exists yet.
                if (src.contains(" " + field + " = ") && !src.contains(" " + alias + " = "))
                    extra.append("        public static final int ").append(alias).append(" = ").append(field).append(";\n");
            }
        }
        if (extra.length() == 0) return;
        // The +1 puts the insertion point at the start of the last four-space-indented closing
        // brace line, so the aliases land inside that class.
        int at = src.lastIndexOf("\n    };") + 1;
        Files.writeString(r, src.substring(0, at) + extra + src.substring(at));
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (var walk = Files.walk(res)) {
            // Matches folders such as values and values-v21, sorted by path; an absent res folder
            // gives an empty list.
            return walk.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).sorted().toList();
        }
    }

    /**
     * Copies the live NodeList into a fixed list so callers can replace or remove nodes while
     * looping without skipping any.
     */
    static List<Element> elements(Document doc, String tag) {
        NodeList list = doc.getElementsByTagName(tag);
        List<Element> out = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) out.add((Element) list.item(i));
        return out;
    }

    static Document parse(Path xml) throws Exception {
        // The default factory is not namespace-aware, so names keep their prefix, such as
        // "android:lStar", and callers match on the prefix as text.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toFile());
    }

    static void write(Document doc, Path xml) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // Overwrites the source file with the re-serialised document in UTF-8.
        t.transform(new DOMSource(doc), new StreamResult(xml.toFile()));
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (filter != null && !filter.keep(e.getName())) continue;
                Path p = out.resolve(e.getName()).normalize();
                // An entry whose normalised path falls outside the output folder, such as "../x",
                // is skipped.
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Copying from the zip stream reads only the current entry's bytes and replaces
                // any file already there.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // Reverse order deletes files before the folders that hold them.
            for (Path f : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    static String run(List<String> cmd) throws Exception {
        // Merging stderr into stdout lets one read drain both, and reading to the end before
        // waitFor keeps a full pipe from blocking the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            // The message names only the first two words, such as "failed: aapt package"; the full
            // output is printed just before it.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
        return out;
    }
}
