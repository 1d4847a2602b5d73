/*
 * Finds the activity's recycler view by id, stores it on liftinglist, and clears it again on
 * unbind.
 */
package fentanor.subdealer.feedback.from.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class ApproveLiftingActivity_ViewBinding implements Unbinder {
  private ApproveLiftingActivity target;

  public ApproveLiftingActivity_ViewBinding(ApproveLiftingActivity target) {
    // With only the activity given, the root searched is the window's decor view, which
    // ButterKnife.bind(this) in onCreate relies on.
    this(target, target.getWindow().getDecorView());
  }

  public ApproveLiftingActivity_ViewBinding(ApproveLiftingActivity target, View source) {
    this.target = target;

    target.liftinglist = Utils.findRequiredViewAsType(source, R.id.liftinglist, "field 'liftinglist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApproveLiftingActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liftinglist = null;
  }
}
