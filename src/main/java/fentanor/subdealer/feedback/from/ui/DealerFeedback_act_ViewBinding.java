/*
 * Binds the editProfile layout of a DealerFeedback_act to its field and later clears it. Lookups
 * use the given root view, or by default the window's decor view; unbind works once and throws
 * IllegalStateException on a second call.
 */
package fentanor.subdealer.feedback.from.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class DealerFeedback_act_ViewBinding implements Unbinder {
  private DealerFeedback_act target;

  public DealerFeedback_act_ViewBinding(DealerFeedback_act target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DealerFeedback_act_ViewBinding(DealerFeedback_act target, View source) {
    this.target = target;

    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DealerFeedback_act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProfile = null;
  }
}
