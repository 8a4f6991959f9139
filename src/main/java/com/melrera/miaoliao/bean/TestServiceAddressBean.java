/*
 * Pairs a service IP string with a service name, both set through the constructor and changeable
 * through setters. The class has no no-argument constructor.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class TestServiceAddressBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1161220678793211251L;


    private String serviceIP;
    private String serviceName;

    public TestServiceAddressBean(String serviceIP, String serviceName) {
        this.serviceIP = serviceIP;
        this.serviceName = serviceName;
    }

    public String getServiceIP() {
        return serviceIP;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceIP(String serviceIP) {
        this.serviceIP = serviceIP;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    @Override
    public String toString() {
        // Produces, for IP "a" and name "b", TestServiceAddressBean{serviceIP='a',
        // serviceName='b'}; a null field prints as null.
        return "TestServiceAddressBean{" +
                "serviceIP='" + serviceIP + '\'' +
                ", serviceName='" + serviceName + '\'' +
                '}';
    }
}
