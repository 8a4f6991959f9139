/*
 * Empty serializable type with no fields or behaviour.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class SchoolBean implements Serializable {
}
