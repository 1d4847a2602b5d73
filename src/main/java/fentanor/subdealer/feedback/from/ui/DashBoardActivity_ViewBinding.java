/*
 * Finds seven views of the dashboard activity by id and assigns them to its fields: text views, an
 * image, a pager, a frame layout and a recycler view. unbind sets the same seven fields back to
 * null and refuses a second call.
 */
package fentanor.subdealer.feedback.from.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound, and unbind drops it so that a second call can be
   * detected.
   */
  private DashBoardActivity target;

  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DashBoardActivity_ViewBinding(DashBoardActivity target, View source) {
    this.target = target;

    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tv_storeName'", TextView.class);
    target.tv_sap = Utils.findRequiredViewAsType(source, R.id.tv_sap, "field 'tv_sap'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", ImageView.class);
    // The layout id pager maps to the field mPager, so renaming either one means changing this
    // line.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notificationLayout, "field 'notificationLayout'", FrameLayout.class);
    // The badge is looked up from the same root as notificationLayout, not from inside that frame.
    target.notification_badge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notification_badge'", TextView.class);
    target.dashBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashBoardRecyclerView, "field 'dashBoardRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DashBoardActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_storeName = null;
    target.tv_sap = null;
    target.editProfile = null;
    target.mPager = null;
    target.notificationLayout = null;
    target.notification_badge = null;
    target.dashBoardRecyclerView = null;
  }
}
