// Stand-in for the native ad service's Ad type, which is not rebuilt here: no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
