// Stand-in for the banner ad service's view, which is not rebuilt here: an empty view that never
// loads an ad.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerView extends View {

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void load(BannerRequest request) {
    }
}
