/*
 * Binds a list of tagged projects to RecyclerView rows. Each row shows the project's labelled
 * details and has three controls: a button that dials the project's phone, an info icon that hands
 * the project back to the TaggedProjects screen, and a lifting button that opens
 * TagIHBLiftingActivity with the project as an extra. ViewHolder looks up each row's views once,
 * and onBindViewHolder refills them for every position. Every bind must therefore reset anything a
 * previous project set, which is why the lifting button is set to both VISIBLE and GONE. The
 * adapter reads the caller's list in place.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ledger_model.Tagged_project_Model;
import fentanor.subdealer.feedback.from.ui.TagIHBLiftingActivity;
import fentanor.subdealer.feedback.from.ui.TaggedProjects;

public class Tagged_adapter extends RecyclerView.Adapter<Tagged_adapter.ViewHolder> {

    /**
     * Receives the info callback and supplies the transition animation for the lifting screen;
     * both listeners call it, so it must be non-null.
     */
    private TaggedProjects activity;
    private ArrayList<Tagged_project_Model> mValues;
    /**
     * Used to look up label strings, check the call permission and start both the dialer and the
     * lifting screen.
     */
    private Context context;

    /**
     * The list is kept by reference, so after changing it the caller must call the RecyclerView
     * notify methods; getItemCount reads its current size.
     */
    public Tagged_adapter(Context context, ArrayList<Tagged_project_Model> projectModels, TaggedProjects activity) {
        this.mValues = projectModels;
        this.context = context;
        this.activity= activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row layout params of the parent's type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taggedproject_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Each listener below closes over this model and is reattached on every bind, so a
        // recycled row never keeps an earlier project's listeners.
        final Tagged_project_Model tagModel = mValues.get(position);
        holder.project_name.setText(tagModel.getProject_name());
        // Each line is a string resource, a space and the raw value, so a project whose date the
        // model mapped shows the label followed by Not Found.
        holder.project_date.setText(context.getString(R.string.date2) + " " + tagModel.getProject_date());
        holder.project_status.setText(tagModel.getProject_status());
        holder.mobile.setText(context.getString(R.string.mobileno) + " " + tagModel.getProject_phone());
        holder.project_address.setText(context.getString(R.string.address1) + " " + tagModel.getProject_address());
        holder.project_required_steel.setText(context.getString(R.string.reqSteel) + " " + tagModel.getProject_required_steel());
        holder.project_total_lift.setText(context.getString(R.string.totalLifted) + " " + tagModel.getProject_total_lift());
        holder.project_total_approved.setText(context.getString(R.string.totalApprove) + " " + tagModel.getProject_total_approved());

        holder.project_callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The +91 prefix is added to the stored number, so a stored 9876543210 dials
                // tel:+919876543210.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+91" +
                        tagModel.getProject_phone()));
                // ACTION_CALL places the call directly and needs CALL_PHONE granted at runtime;
                // when it is missing only a toast appears and no permission request is made.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Please allow the Call permission from settings ->  App permissions", Toast.LENGTH_LONG).show();
                } else {
                    context.startActivity(call);
                }
            }
        });

        // The lifting button shows only when both flags are exactly "1"; a flag the model turned
        // into "Not Found" hides it, and both getters must return non-null for equals to run.
        if (tagModel.getRespForLifting().equals("1") && tagModel.getApproveQtyStatus().equals("1")){
            holder.lifting.setVisibility(View.VISIBLE);
        } else {
            holder.lifting.setVisibility(View.GONE);
        }

        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the TaggedProjects screen, which decides what to show for this
                // project.
                activity.info(tagModel);
            }
        });

        holder.lifting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TagIHBLiftingActivity.class);
                // The model travels as a Serializable extra under the key "tagModel", which must
                // match the key the receiving activity reads.
                intent.putExtra("tagModel", tagModel);
                context.startActivity(intent);
                // Called right after startActivity so the enter and exit animations apply to this
                // transition.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up each row view once at creation so binding does not repeat findViewById; every id
     * must exist in taggedproject_row, or the field stays null and binding throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView project_name, project_date, project_status, project_address,
                project_total_approved, project_required_steel, project_total_lift, mobile;
        FloatingActionButton project_callbutton;
        Button lifting;
        ImageView info;

        public ViewHolder(View view) {
            super(view);

            project_name = view.findViewById(R.id.project_name);
            project_address = view.findViewById(R.id.project_address);
            project_date = view.findViewById(R.id.project_date);
            project_status = view.findViewById(R.id.project_status);
            project_total_approved = view.findViewById(R.id.project_total_approved);
            project_required_steel = view.findViewById(R.id.project_required_steel);
            project_total_lift = view.findViewById(R.id.project_total_lift);
            project_callbutton = view.findViewById(R.id.project_callbutton);
            mobile = view.findViewById(R.id.mobile);
            lifting = view.findViewById(R.id.lifting);
            info = view.findViewById(R.id.info);

        }
    }

}
