/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.calralix.sdks.wechat;

public final class WechatReserved {
}
