// Stand-in for the Cocos2d-x engine's description of a head image placed into a Spine animation.
package org.cocos2dx.lib;

public class SpineHeadEntity {
}
