/*
 * Fills the two @BindView fields of TaggedProjects by looking up their ids under a root view, and
 * fails if either view is missing or of the wrong type; unbind nulls them and may run only once.
 */
package fentanor.subdealer.feedback.from.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentanor.subdealer.feedback.from.R;

public class TaggedProjects_ViewBinding implements Unbinder {
  private TaggedProjects target;

  /**
   * Uses the activity's decor view as the root, so the whole window is searched.
   */
  public TaggedProjects_ViewBinding(TaggedProjects target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaggedProjects_ViewBinding(TaggedProjects target, View source) {
    this.target = target;

    target.iv_transparent_bg = Utils.findRequiredViewAsType(source, R.id.iv_transparent_bg, "field 'iv_transparent_bg'", AppCompatImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
  }

  @Override
  public void unbind() {
    TaggedProjects target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_transparent_bg = null;
    target.searchView = null;
  }
}
