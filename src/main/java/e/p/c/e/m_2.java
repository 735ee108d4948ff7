/*
 * Reads a whole file into one byte array, given its path.
 */
package e.p.c.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The Tencent SDK file helper e.p.c.e.m_2 (an R8 holder): F reads a whole file.
 */
public final class m_2 {

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] F(String path) {
        try {
            // A null path throws NullPointerException from new File, and an unusable path string
            // can throw InvalidPathException; only IOException turns into null.
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
