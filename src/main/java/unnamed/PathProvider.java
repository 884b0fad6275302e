package unnamed;

import android.graphics.Path;

/**
 * Content that exposes a path.
 */
interface PathProvider extends Content {
    Path getPath();
}
