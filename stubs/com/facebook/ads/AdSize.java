// A plain stand-in for the Audience Network ad SDK, which no registry serves: the banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
