/*
 * Looks up the popup's six text views by id inside a given root view, assigns them to the popup's
 * fields, and clears them again on unbind. ButterKnife.bind(this, view) in AreaListPopup reaches
 * this class by its name.
 */
package fentanor.subdealer.feedback.from.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class AreaListPopup_ViewBinding implements Unbinder {
  private AreaListPopup target;

  public AreaListPopup_ViewBinding(AreaListPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or its view is not a TextView, and
    // the quoted text names the field in that message.
    target.projecttype = Utils.findRequiredViewAsType(source, R.id.tv_projecttype, "field 'projecttype'", TextView.class);
    target.tv_sitetype = Utils.findRequiredViewAsType(source, R.id.tv_sitetype, "field 'tv_sitetype'", TextView.class);
    target.tv_engineer_name = Utils.findRequiredViewAsType(source, R.id.tv_engineer_name, "field 'tv_engineer_name'", TextView.class);
    target.tv_masonname = Utils.findRequiredViewAsType(source, R.id.tv_masonname, "field 'tv_masonname'", TextView.class);
    target.tv_projectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tv_projectname'", TextView.class);
    target.tv_respemployee = Utils.findRequiredViewAsType(source, R.id.tv_respemployee, "field 'tv_respemployee'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind hits the check above and
    // throws.
    this.target = null;

    target.projecttype = null;
    target.tv_sitetype = null;
    target.tv_engineer_name = null;
    target.tv_masonname = null;
    target.tv_projectname = null;
    target.tv_respemployee = null;
  }
}
