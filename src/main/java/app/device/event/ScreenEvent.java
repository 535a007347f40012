/*
 * Event posted when the screen turns on or off; instances carry no fields.
 */
package app.device.event;

/***
 * 屏幕开关事件
 */

public class ScreenEvent {

    public ScreenEvent(boolean screenOn){

    }
}
