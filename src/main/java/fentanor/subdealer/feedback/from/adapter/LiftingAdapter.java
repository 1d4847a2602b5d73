/*
 * Turns a list of LiftingDetail records into card_lifting rows for a RecyclerView, one card per
 * record in list order. Each bind writes a bold-formatted summary sentence and calls the sale
 * Direct when all four names (mason, engineer, petty, employee) are empty and Influenced
 * otherwise. It then shows a row for each name that is present, labels the employee and
 * head-office approval statuses, and sets a check or close icon per person and approver. The
 * holder finds its views once when it is created, so binding only assigns text, color, drawable
 * and visibility. Because holders are reused, each visibility the bind controls is set on every
 * path.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.LiftingDetail;
import fentanor.subdealer.feedback.from.R;

public class LiftingAdapter extends RecyclerView.Adapter<LiftingAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and each bind read the list's current
     * contents; changes reach the screen only through the adapter's notify calls.
     */
    private List<LiftingDetail> liftingDetailList;
    /**
     * Used while binding to load strings, colors and drawables; the holder keeps its own context
     * taken from the item view.
     */
    private Context context;

    public LiftingAdapter(Context context, List<LiftingDetail> liftingDetailList) {
        this.context = context;
        this.liftingDetailList = liftingDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params and leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lifting, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The position indexes the list directly, so the list must not shrink without notifying
        // the adapter, or get throws IndexOutOfBoundsException.
        final LiftingDetail liftingDetail = liftingDetailList.get(position);

        // All four getters must return non-null strings, because equals is called on each result.
        // Only all four empty makes a Direct Sale; for example, an empty mason, petty and employee
        // with a non-empty engineer gives an Influenced Sale.
        if (liftingDetail.getMason().equals("") && liftingDetail.getEng().equals("") && liftingDetail.getPetty().equals("") && liftingDetail.getEmp().equals("")) {
            // Html.fromHtml turns the b tags into bold spans; project name, quantity and date are
            // inserted as they are, so any markup inside them is parsed too.
            String texttext = "The Lifting request for <b>" +
                    liftingDetail.getProjectName() +
                    "</b>  has been added with <b>" +
                    liftingDetail.getLiftQty() +
                    "</b>  on <b>" +
                    liftingDetail.getLiftDate() +
                    "</b>  as <b>Direct Sale</b> ";
            holder.textView.setText(Html.fromHtml(texttext));
            // Views are recycled, so the Influenced branch shows the heading again.
            holder.heading_layout.setVisibility(View.GONE);
        } else {
            // Same sentence as the Direct Sale case, differing only in the sale label.
            String texttext = "The Lifting request for <b>" +
                    liftingDetail.getProjectName() +
                    "</b>  has been added with <b>" +
                    liftingDetail.getLiftQty() +
                    "</b>  on <b>" +
                    liftingDetail.getLiftDate() +
                    "</b>  as <b>Influenced Sale</b> ";
            holder.textView.setText(Html.fromHtml(texttext));
            holder.heading_layout.setVisibility(View.VISIBLE);

        }

        // Empty name means the whole row is hidden; a name shows it again on a recycled holder.
        if (!liftingDetail.getMason().equals("")) {
            holder.mason.setText(liftingDetail.getMason());
            holder.mason_layout.setVisibility(View.VISIBLE);
        } else {
            holder.mason_layout.setVisibility(View.GONE);
        }


        // Engineer, petty and employee rows follow the mason pattern; the petty value fills the
        // contractor row.
        if (!liftingDetail.getEng().equals("")) {
            holder.engineer.setText(liftingDetail.getEng());
            holder.engineer_layout.setVisibility(View.VISIBLE);
        } else {
            holder.engineer_layout.setVisibility(View.GONE);
        }

        if (!liftingDetail.getPetty().equals("")) {
            holder.contractor.setText(liftingDetail.getPetty());
            holder.contractor_layout.setVisibility(View.VISIBLE);
        } else {
            holder.contractor_layout.setVisibility(View.GONE);
        }

        if (!liftingDetail.getEmp().equals("")) {
            holder.employee.setText(liftingDetail.getEmp());
            holder.employee_layout.setVisibility(View.VISIBLE);
        } else {
            holder.employee_layout.setVisibility(View.GONE);
        }


        // The employee approval is a string code: "0" is pending in black, "1" approved in
        // SeaGreen, "2" rejected in red. Any other value matches no case and leaves the label with
        // its earlier text and color. A null status throws NullPointerException from the string
        // switch.
        switch (liftingDetail.getEmpApprovalStatus()) {
            case "0":
                holder.employee_approval.setText(context.getString(R.string.pending));
                holder.employee_approval.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case "1":
                holder.employee_approval.setText(context.getString(R.string.approved));
                holder.employee_approval.setTextColor(context.getResources().getColor(R.color.SeaGreen));
                break;
            case "2":
                holder.employee_approval.setText(context.getString(R.string.rejected));
                holder.employee_approval.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }

        // The head-office approval uses the same codes and colors, written to the ho_approval
        // label.
        switch (liftingDetail.getHoApprovalStatus()) {
            case "0":
                holder.ho_approval.setText(context.getString(R.string.pending));
                holder.ho_approval.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case "1":
                holder.ho_approval.setText(context.getString(R.string.approved));
                holder.ho_approval.setTextColor(context.getResources().getColor(R.color.SeaGreen));
                break;
            case "2":
                holder.ho_approval.setText(context.getString(R.string.rejected));
                holder.ho_approval.setTextColor(context.getResources().getColor(R.color.red));
                break;
        }


        // "0" hides the icon while "1" and "2" swap the drawable; each icon is shown again first,
        // so an icon hidden once does not stay hidden after reuse.
        holder.mason_filed.setVisibility(View.VISIBLE);
        // mason_filed follows the employee's approval of the mason and mason_ho the head office's.
        // For example, "1" shows ic_check_24dp. A code outside "0" to "2" keeps the icon visible
        // with its previous drawable.
        switch (liftingDetail.getEmpApprovalMason()) {
            case "0":
                holder.mason_filed.setVisibility(View.GONE);
                break;

            case "1":
                holder.mason_filed.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.mason_filed.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.mason_ho.setVisibility(View.VISIBLE);
        switch (liftingDetail.getHoApprovalMason()) {
            case "0":
                holder.mason_ho.setVisibility(View.GONE);
                break;

            case "1":
                holder.mason_ho.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.mason_ho.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.engineer_filed.setVisibility(View.VISIBLE);
        // The engineer icon pair uses the same codes, driven by the engineer approvals.
        switch (liftingDetail.getEmpApprovalEngg()) {
            case "0":
                holder.engineer_filed.setVisibility(View.GONE);
                break;

            case "1":
                holder.engineer_filed.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.engineer_filed.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.engineer_ho.setVisibility(View.VISIBLE);
        switch (liftingDetail.getHoApprovalEngg()) {
            case "0":
                holder.engineer_ho.setVisibility(View.GONE);
                break;

            case "1":
                holder.engineer_ho.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.engineer_ho.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.contractor_filed.setVisibility(View.VISIBLE);
        // The contractor icons follow the petty approvals, matching how the petty name fills the
        // contractor row.
        switch (liftingDetail.getEmpApprovalPetty()) {
            case "0":
                holder.contractor_filed.setVisibility(View.GONE);
                break;

            case "1":
                holder.contractor_filed.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.contractor_filed.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.contractor_ho.setVisibility(View.VISIBLE);
        switch (liftingDetail.getHoApprovalPetty()) {
            case "0":
                holder.contractor_ho.setVisibility(View.GONE);
                break;

            case "1":
                holder.contractor_ho.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.contractor_ho.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.employee_filed.setVisibility(View.VISIBLE);
        // The employee icon pair is the last pair and uses the same three codes.
        switch (liftingDetail.getEmpApprovalEmp()) {
            case "0":
                holder.employee_filed.setVisibility(View.GONE);
                break;

            case "1":
                holder.employee_filed.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.employee_filed.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }

        holder.employee_ho.setVisibility(View.VISIBLE);
        switch (liftingDetail.getHoApprovalEmp()) {
            case "0":
                holder.employee_ho.setVisibility(View.GONE);
                break;

            case "1":
                holder.employee_ho.setImageDrawable(context.getDrawable(R.drawable.ic_check_24dp));
                break;
            case "2":
                holder.employee_ho.setImageDrawable(context.getDrawable(R.drawable.ic_close_24dp));
                break;
        }


    }

    @Override
    public int getItemCount() {
        // The count is the list's size, so an empty list shows no cards.
        return liftingDetailList.size();
    }

    /**
     * Caches each card's views so that onBindViewHolder does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout heading_layout, mason_layout, engineer_layout, contractor_layout, employee_layout;
        TextView textView, mason, engineer, contractor, employee, employee_approval, ho_approval;
        ImageView mason_filed, engineer_filed, contractor_filed, employee_filed, mason_ho, engineer_ho, contractor_ho, employee_ho;

        Context context;

        /**
         * Each id must exist in card_lifting; a missing one leaves its field null, and binding
         * then fails when it touches that field.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            heading_layout = itemView.findViewById(R.id.heading_layout);

            textView = itemView.findViewById(R.id.textView);

            mason_layout = itemView.findViewById(R.id.mason_layout);
            mason = itemView.findViewById(R.id.mason);
            mason_filed = itemView.findViewById(R.id.mason_filed);
            mason_ho = itemView.findViewById(R.id.mason_ho);

            engineer_layout = itemView.findViewById(R.id.engineer_layout);
            engineer = itemView.findViewById(R.id.engineer);
            engineer_filed = itemView.findViewById(R.id.engineer_filed);
            engineer_ho = itemView.findViewById(R.id.engineer_ho);


            contractor_layout = itemView.findViewById(R.id.contractor_layout);
            contractor = itemView.findViewById(R.id.contractor);
            contractor_filed = itemView.findViewById(R.id.contractor_filed);
            contractor_ho = itemView.findViewById(R.id.contractor_ho);

            employee_layout = itemView.findViewById(R.id.employee_layout);
            employee = itemView.findViewById(R.id.employee);
            employee_filed = itemView.findViewById(R.id.employee_filed);
            employee_ho = itemView.findViewById(R.id.employee_ho);

            employee_approval = itemView.findViewById(R.id.employee_approval);
            ho_approval = itemView.findViewById(R.id.ho_approval);


        }
    }


}
