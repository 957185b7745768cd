// Stand-in for the ad service's error value.
package com.xiaomi.ad.common.pojo;

public class AdError {
}
