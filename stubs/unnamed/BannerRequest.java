// Stand-in for the banner ad service's request, which is not rebuilt here.
package unnamed;

public final class BannerRequest {

    public static final class Builder {

        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
