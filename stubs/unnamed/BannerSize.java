// Stand-in for the banner ad service's size, which is not rebuilt here.
package unnamed;

public final class BannerSize {

    public static final BannerSize DEFAULT = new BannerSize();
}
