/*
 * Plain holder for an effect's type, enable flag and JSON parameter string.
 */
package com.quavatro.meelivevideo;

public class VPIEffectData {

    public int type;
    public boolean enable;
    public String jsonParam;

}
