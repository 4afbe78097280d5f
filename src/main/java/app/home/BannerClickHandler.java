/*
 * Turns a banner or filter tap into an analytics event followed by a caller-supplied action, with
 * the kind chosen at construction deciding which. Kind 0 expects a blog post: it logs a homepage
 * banner click and hands the post's link onward. Any other kind expects a vehicle category: it
 * logs a map filter choice and hands the category itself onward.
 */
package app.home;

import com.lanvoza.model.domain.WordPressPost;
import com.lanvoza.model.domain.landalio.VehicleCategory;

import app.analytics.events.EventLogger;
import app.analytics.events.VehicleKind;
import app.core2.VehicleCategoryMapper;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class BannerClickHandler implements Function1 {
    public final int kind;
    public final EventLogger tracker;
    public final Function1 onClick;

    public BannerClickHandler(EventLogger eventLogger, Function1 function1, int kind) {
        this.kind = kind;
        this.tracker = eventLogger;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Function1 function1 = this.onClick;
        EventLogger eventLogger = this.tracker;
        // The argument is cast to the type the kind expects, so passing the other type throws
        // ClassCastException before anything is logged.
        switch (this.kind) {
            case 0:
                WordPressPost post = (WordPressPost) obj;
                Pair pair = new Pair("view", "homepage");
                Integer id2 = post.getId();
                String rendered = post.getTitle().getRendered();
                eventLogger.logEvent("homepage_blog_banner_click", androidx.core.os.BundleKt.bundleOf(pair, new Pair("blog_id", id2), new Pair("title", rendered)));
                function1.invoke(post.getLink());
                return unit;
            default:
                VehicleCategory vehicleCategory = (VehicleCategory) obj;
                // The event carries the mapped vehicle kind's raw value, while the callback still
                // receives the unmapped category.
                VehicleKind vehicleType = VehicleCategoryMapper.toVehicleType(vehicleCategory);
                Pair pair2 = new Pair("view", "mappage");
                String rawValue = vehicleType.getRawValue();
                eventLogger.logEvent("mappage_filter_vehicle_option_click", androidx.core.os.BundleKt.bundleOf(pair2, new Pair("vehicle_type", rawValue)));
                function1.invoke(vehicleCategory);
                return unit;
        }
    }
}
