/*
 * Five ad network constants; their ordinals follow this declaration order.
 */
package com.renrovio.kitobi.models;

public enum AdType {
    ADMOB, APPODEAL, UNITY, FACEBOOK, UNITY_APPODEAL
}
