/*
 * Event posted when the device's plugged-in state changes; instances carry no fields.
 */
package app.device.event;

/**
 * 充电的事件
 */

public class ChargingEvent {
    public ChargingEvent(boolean iplugged){

    }
}
