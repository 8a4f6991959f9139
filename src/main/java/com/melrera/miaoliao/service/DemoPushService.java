/*
 * Empty public class with no fields, methods or behaviour.
 */
package com.melrera.miaoliao.service;

public class DemoPushService {
}
