// Stand-in for the native ad service's error, which is not rebuilt here: no ad ever loads.
package com.facebook.ads;

public class AdError {
}
