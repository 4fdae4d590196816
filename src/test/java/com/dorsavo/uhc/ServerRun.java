package com.dorsavo.uhc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in server (stubs/) with the plug-in in a fresh JVM, in its own working folder,
 * feeding it console lines; the plug-in keeps static state, so each run needs its own JVM.
 */
final class ServerRun {

    final Path dir;
    /**
     * Holds only the latest run's output; each run replaces it.
     */
    String out;

    /** A new working folder, where no server has run yet. */
    ServerRun() throws IOException {
        this.dir = Files.createTempDirectory("uhc");
    }

    /** A first start in a new folder. */
    static ServerRun start(String... lines) throws Exception {
        return new ServerRun().run(lines);
    }

    /** Starts the server in this folder, with the files that an earlier start left, and feeds it the lines. */
    ServerRun run(String... lines) throws Exception {
        List<String> classPath = new ArrayList<>();
        // Entries ending in "classes", the compiled main and test folders, are dropped. The
        // plug-in then reaches the server only through the folder passed as its argument.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.endsWith("classes")) {
                classPath.add(entry);
            }
        }
        // target/classes is resolved against the test's own working folder, since the server runs
        // in dir.
        Process server = new ProcessBuilder("java", "-cp", String.join(File.pathSeparator, classPath),
                "standin.StandInServer", new File("target/classes").getAbsolutePath())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // All lines are written first, and closing the stream marks their end.
        server.getOutputStream().write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        server.getOutputStream().close();
        // Blocks until the server closes its output; error output is merged in.
        out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails if the server is still running after 60 seconds.
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        return this;
    }

    /** Whether the server printed this line. */
    boolean has(String line) {
        // Matches a whole line, unlike line and lines, which match a start.
        return out.lines().anyMatch(line::equals);
    }

    /** The first line that the server printed with this start. */
    String line(String start) {
        // Returns "" when nothing matches, so a later startsWith or contains fails instead of
        // throwing.
        return out.lines().filter(l -> l.startsWith(start)).findFirst().orElse("");
    }

    /** Every line that the server printed with this start, in order. */
    List<String> lines(String start) {
        return out.lines().filter(l -> l.startsWith(start)).toList();
    }

    String file(String name) throws IOException {
        return Files.readString(dir.resolve("plugins/KnightUHC").resolve(name));
    }

    /** Writes a file of the plug-in's folder, before a start. */
    ServerRun write(String name, String text) throws IOException {
        // The folder may not exist before a first start.
        Files.createDirectories(dir.resolve("plugins/KnightUHC"));
        Files.writeString(dir.resolve("plugins/KnightUHC").resolve(name), text);
        return this;
    }
}
