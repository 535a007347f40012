package core.foundation.base.io;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileOps {

    /**
     * Creates the file and its missing parent folders; an existing file is left as it is.
     */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create folder " + parent);
        }
        return file.exists() || file.createNewFile();
    }
}
