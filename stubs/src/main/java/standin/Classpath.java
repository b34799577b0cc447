// Stand-in host (stubs/): lists and reads the files on the classpath, as a loader scans a mod.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Classpath {
    private Classpath() {
    }

    /** The names of the files under prefix in the classpath entries that hold marker (every entry when null). */
    public static List<String> list(String marker, String prefix) {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root) && (marker == null || Files.exists(root.resolve(marker)))) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).map(file -> root.relativize(file).toString()
                                .replace(File.separatorChar, '/')).filter(name -> name.startsWith(prefix)).forEach(names::add);
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(entry)) {
                        if (marker == null || jar.getEntry(marker) != null) {
                            jar.stream().map(JarEntry::getName).filter(name -> name.startsWith(prefix)
                                    && !name.endsWith("/")).forEach(names::add);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return names;
    }

    public static byte[] bytes(String name) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Not on the classpath: " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String read(String name) {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }
}
