/*
 * Picks a Device subclass from a device's product type list and hands the caller a Device-typed
 * object to set up further.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.smartcurtain.SmartCurtain;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocket;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitch;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

/**
 * Makes the device class for the product types of a device.
 */
public class SuperDeviceFactory {

    /**
     * Several types give a MixSuperDevice with one device per type, its id set. One type gives
     * that type's device, or a plain Device for a type without a class; its id is left to the
     * caller (setting it makes a SmartSocket load from the platform).
     */
    public static Device createDeviceByProductType(List<ProductType> productTypes, String deviceId) {
        // More than one type, duplicates included, always gives a mix, even when every single type
        // has a class of its own.
        if (productTypes != null && productTypes.size() > 1) {
            MixSuperDevice mix = new MixSuperDevice(productTypes, deviceId);
            mix.setDeviceId(deviceId);
            mix.setProductTypes(productTypes);
            return mix;
        }
        // A null or empty list gives type null, which no equals check below matches, so the result
        // is a plain Device.
        ProductType type = productTypes == null || productTypes.isEmpty() ? null : productTypes.get(0);
        Device device;
        if (ProductType.SMART_SOCKET.equals(type)) {
            device = new SmartSocket();
        } else if (ProductType.SMART_SWITCH.equals(type)) {
            device = new SmartSwitch();
        } else if (ProductType.SMART_CURTAIN.equals(type)) {
            device = new SmartCurtain();
        } else if (ProductType.HUB.equals(type)) {
            device = new HubDevice();
        } else {
            device = new Device();
        }
        // Every single-type branch gets the original list, so a null list stays null on the
        // device.
        device.setProductTypes(productTypes);
        return device;
    }
}
