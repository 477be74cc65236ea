package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's cache modes (com.lzy.okgo, not served): NO_CACHE never touches the cache;
 * REQUEST_FAILED_READ_CACHE stores every good reply and, when a request fails, answers the
 * callback's onCacheSuccess with the stored one (onError when there is none).
 */
public enum CacheMode {
    /**
     * Only two of OkGo's modes exist here. OkGo also has DEFAULT, IF_NONE_CACHE_REQUEST and
     * FIRST_CACHE_THEN_REQUEST.
     */
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
