/*
 * Connects the holder's view fields to the views of a row layout and later clears them. The
 * constructor looks up each id in source and assigns the typed view to the matching field on
 * target. unbind sets those same fields back to null and can succeed only once per instance.
 */
package fentanor.subdealer.feedback.from.ItemviewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class ApprovedLiftingItemHolder_ViewBinding implements Unbinder {
  private ApprovedLiftingItemHolder target;

  /**
   * findRequiredViewAsType fails if an id is absent from source or is not of the expected class.
   * The quoted field name identifies the field in that failure.
   */
  public ApprovedLiftingItemHolder_ViewBinding(ApprovedLiftingItemHolder target, View source) {
    this.target = target;

    target.requesttextview = Utils.findRequiredViewAsType(source, R.id.requesttextview, "field 'requesttextview'", TextView.class);
    target.approvebutton = Utils.findRequiredViewAsType(source, R.id.approvebutton, "field 'approvebutton'", Button.class);
    target.taggedemp = Utils.findRequiredViewAsType(source, R.id.taggedemp, "field 'taggedemp'", TextView.class);
    target.taggedeng = Utils.findRequiredViewAsType(source, R.id.taggedeng, "field 'taggedeng'", TextView.class);
    target.taggedmason = Utils.findRequiredViewAsType(source, R.id.taggedmason, "field 'taggedmason'", TextView.class);
    target.taggedpetty = Utils.findRequiredViewAsType(source, R.id.taggedpetty, "field 'taggedpetty'", TextView.class);
    target.denybutton = Utils.findRequiredViewAsType(source, R.id.denybutton, "field 'denybutton'", Button.class);
    target.mason_approve = Utils.findRequiredViewAsType(source, R.id.mason_approve, "field 'mason_approve'", Button.class);
    target.engineer_approve = Utils.findRequiredViewAsType(source, R.id.engineer_approve, "field 'engineer_approve'", Button.class);
    target.petty_approve = Utils.findRequiredViewAsType(source, R.id.petty_approve, "field 'petty_approve'", Button.class);
    target.emp_approve = Utils.findRequiredViewAsType(source, R.id.emp_approve, "field 'emp_approve'", Button.class);
    target.mason_reject = Utils.findRequiredViewAsType(source, R.id.mason_reject, "field 'mason_reject'", Button.class);
    // The layout id eng_reject is assigned to the field engineer_reject, so the id and the field
    // name differ here.
    target.engineer_reject = Utils.findRequiredViewAsType(source, R.id.eng_reject, "field 'engineer_reject'", Button.class);
    target.petty_reject = Utils.findRequiredViewAsType(source, R.id.petty_reject, "field 'petty_reject'", Button.class);
    target.emp_reject = Utils.findRequiredViewAsType(source, R.id.emp_reject, "field 'emp_reject'", Button.class);
  }

  @Override
  public void unbind() {
    ApprovedLiftingItemHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call hits this check and
    // throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requesttextview = null;
    target.approvebutton = null;
    target.taggedemp = null;
    target.taggedeng = null;
    target.taggedmason = null;
    target.taggedpetty = null;
    target.denybutton = null;
    target.mason_approve = null;
    target.engineer_approve = null;
    target.petty_approve = null;
    target.emp_approve = null;
    target.mason_reject = null;
    target.engineer_reject = null;
    target.petty_reject = null;
    target.emp_reject = null;
  }
}
