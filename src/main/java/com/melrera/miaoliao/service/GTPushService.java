/*
 * An empty class with no fields or methods.
 */
package com.melrera.miaoliao.service;

public class GTPushService {
}
