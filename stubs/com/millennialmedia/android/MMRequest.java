/*
 * Stand-in for the Millennial Media ad SDK, which is not served: an ad request with no
 * targeting, as the app builds it.
 */
package com.millennialmedia.android;

public class MMRequest {
}
