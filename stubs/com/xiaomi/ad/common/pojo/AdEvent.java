// Stand-in for the ad service's event value.
package com.xiaomi.ad.common.pojo;

public class AdEvent {
}
