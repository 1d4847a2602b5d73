package fentanor.subdealer.feedback.from.ui;

import android.app.Activity;
import android.content.Intent;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.interfaces.DashboardItemClick;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.util.Staticvar;

/** The one list of destinations shown by the dashboard tiles and by Menupage, and their opener. */
public class DashboardPages implements DashboardItemClick {
    public static final String[] TITLES = {"Home", "Tagged Projects", "Approve Project Lifting",
            "Approve Consumer Lifting", "Order List", "Dispatch", "Gift/POP Acknowledgement",
            "Dealer Branding", "Demo Video"};
    /**
     * Must match TITLES in length and index for index. For example, position 6 is the "Gift/POP
     * Acknowledgement" tile and opens GiftPopAcknowledgeActivity.
     */
    static final Class<?>[] PAGES = {DealerFeedback_act.class, TaggedProjects.class, ApproveLiftingActivity.class,
            ConsumerActivity.class, OrderListActivity.class, Dispatch_act.class, GiftPopAcknowledgeActivity.class,
            Dealer_BrandingActivity.class, DemoVideoActivity.class};

    final Activity activity;

    public DashboardPages(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openPage(int pos) {
        // The video screen cues the demo video only when ff is "video".
        if (PAGES[pos] == DemoVideoActivity.class) {
            Staticvar.ff = "video";
        }
        activity.startActivity(new Intent(activity, PAGES[pos]));
        // Called right after startActivity, where Android applies the enter and exit animations to
        // this transition.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
