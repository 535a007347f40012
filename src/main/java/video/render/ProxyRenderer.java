/*
 * Extends ISuperClientProxy with a name-to-location lookup, rotation and per-index scale setters,
 * and nests an empty abstract base.
 */
package video.render;

import com.quavatro.meelivevideo.thirdparty.ISuperClientProxy;

public interface ProxyRenderer extends ISuperClientProxy {
    int getLocation(String name);

    void setRotation(int rotation);

    void setScale(int index, float scale);

    abstract class BaseProxyRenderer implements ProxyRenderer {
    }
}
