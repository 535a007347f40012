/*
 * A cleaner pairs accepts, which decides whether a directory applies, with clean, which removes
 * files. CompositeCleaner accepts when any member does, and cleans by running each accepting
 * member in list order.
 */
package i.p.c.storage;

import java.io.File;
import java.util.Collections;
import java.util.List;

public interface FileCleaner {
    boolean accepts(File dir);

    void clean(File dir);

    class CompositeCleaner implements FileCleaner {
        public final List<FileCleaner> cleaners;

        public CompositeCleaner(List<FileCleaner> cleaners) {
            // The read-only wrapper is a view, so changes to the caller's list still show through
            // here.
            this.cleaners = Collections.unmodifiableList(cleaners);
        }

        @Override
        public boolean accepts(File dir) {
            for (FileCleaner cleaner : cleaners) {
                if (cleaner.accepts(dir)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void clean(File dir) {
            for (FileCleaner cleaner : cleaners) {
                if (cleaner.accepts(dir)) {
                    cleaner.clean(dir);
                }
            }
        }
    }
}
