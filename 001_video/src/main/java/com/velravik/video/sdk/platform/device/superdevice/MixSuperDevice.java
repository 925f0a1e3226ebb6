/*
 * Groups single-product Device objects under one device ID, keyed by ProductType. The constructor
 * passes each listed type to addDevice. addDevice asks SuperDeviceFactory for a device built from
 * a one-element type list, sets the ID on it and stores it. Callers then pick a sub-device with
 * getDeviceByProductType.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixSuperDevice extends Device {
    private Set<ProductType> productTypeSet = new HashSet<ProductType>();
    /**
     * Holds at most one device per type; adding a type again replaces the earlier device, and the
     * set does not change.
     */
    private Map<ProductType, Device> deviceMap = new HashMap<ProductType, Device>();

    public Set<ProductType> getProductTypeSet() {
        return productTypeSet;
    }

    public Device getDeviceByProductType(ProductType productType) {
        return deviceMap.get(productType);
    }

    /**
     * A null list leaves both collections empty.
     */
    public MixSuperDevice(List<ProductType> productTypeList, String devId) {
        if (productTypeList != null) {
            for (ProductType productType : productTypeList) {
                addDevice(productType, devId);
            }
        }
    }

    public void addDevice(ProductType productType, String deviceId) {
        productTypeSet.add(productType);
        List<ProductType> productTypes = new ArrayList<ProductType>();
        productTypes.add(productType);
        Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceId);
        device.setDeviceId(deviceId);
        deviceMap.put(productType, device);
    }
}
