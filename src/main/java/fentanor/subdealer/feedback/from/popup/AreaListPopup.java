/*
 * Shows one tagged project's details in a full-screen popup. The constructor stores the context
 * and model, then inflates the layout, binds its six text views, fills them from the model and
 * sets the view as content. Callers then call show with any view from the target window.
 */
package fentanor.subdealer.feedback.from.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ledger_model.Tagged_project_Model;

public class AreaListPopup extends PopupWindow {

    private Context context;

    /**
     * Read only during construction, so later changes to the model do not refresh the shown text.
     */
    Tagged_project_Model model_get;

    /**
     * Bound fields stay package-visible because AreaListPopup_ViewBinding in this package assigns
     * them directly.
     */
    @BindView(R.id.tv_projecttype)
    TextView projecttype;

    @BindView(R.id.tv_sitetype)
    TextView tv_sitetype;

    @BindView(R.id.tv_engineer_name)
    TextView tv_engineer_name;

    @BindView(R.id.tv_masonname)
    TextView tv_masonname;

    @BindView(R.id.tv_projectname)
    TextView tv_projectname;

    @BindView(R.id.tv_respemployee)
    TextView tv_respemployee;

    public AreaListPopup(Context context, Tagged_project_Model model_get) {
        super(context);
        this.context = context;
        this.model_get = model_get;
        onCreateView();
    }


    private void onCreateView() {

        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.popup_details, null);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(false);

        setAnimationStyle(R.style.PopupWindowAnim);
        setOutsideTouchable(false);

        setBackgroundDrawable(null);

        // Must run before the setText calls below, since every view field is null until then.
        ButterKnife.bind(this, view);

            projecttype.setText(model_get.getProjecttype());

            // The site type view shows the project status value, not a separate site field.
            tv_sitetype.setText(model_get.getProject_status());

            tv_engineer_name.setText(model_get.getEngineerName());

            tv_masonname.setText(model_get.getMasonName());

            tv_projectname.setText(model_get.getProject_name());

            tv_respemployee.setText(model_get.getRespEmp());

        setContentView(view);
    }


    public void show(View anchorView) {
        // Pins the popup to the top-right of the anchor's window with no horizontal shift, pushed
        // down by the _108sdp dimension truncated to whole pixels.
        showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, context.getResources().getDimensionPixelOffset(R.dimen._108sdp));

    }

}
