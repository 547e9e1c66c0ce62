// Stand-in for Facebook Audience Network's DynamicLoaderFallback; only its class loader is used.
package com.facebook.ads.internal.dynamicloading;

public final class DynamicLoaderFallback {
}
