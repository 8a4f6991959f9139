/*
 * A Serializable base type that several bean classes in this package extend.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * A fixed id keeps serialized data readable after this class is recompiled.
     */
    private static final long serialVersionUID = -3487370318362864922l;
}
