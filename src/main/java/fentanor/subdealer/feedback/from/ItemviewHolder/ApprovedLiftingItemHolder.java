/*
 * Renders one approval request as a RecyclerView row: the request text, one labelled row per
 * tagged role (employee, mason, engineer, petty), each with its own approve and reject pair, and
 * an overall approve and deny button. The constructor binds the views and must run before
 * bindItem. bindItem reads an ApproveItemmodel and also writes back into it: each role has a Tag
 * flag and a selected state. The click handlers change those model fields and then redraw the
 * role's pair through setimage, so a choice is kept in the model, not in the recycled views. The
 * item's status string decides whether the role buttons stay shown or are hidden.
 */
package fentanor.subdealer.feedback.from.ItemviewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fentanor.subdealer.feedback.from.Model.ApproveItemmodel;
import fentanor.subdealer.feedback.from.R;

public class ApprovedLiftingItemHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private rather than public; the binding class in the same package can still assign
     * it.
     */
    @BindView(R.id.requesttextview)
    TextView requesttextview;
    @BindView(R.id.approvebutton)
    public Button approvebutton;
    @BindView(R.id.taggedemp)
    public TextView taggedemp;
    @BindView(R.id.taggedeng)
    public TextView taggedeng;
    @BindView(R.id.taggedmason)
    public TextView taggedmason;
    @BindView(R.id.taggedpetty)
    public TextView taggedpetty;
    @BindView(R.id.denybutton)
    public Button denybutton;
    ProgressDialog progressdialog;
    /**
     * Context of the row view, used to load drawables and strings during binding and clicks.
     */
    private Context con;
    //status::::
    //1 means-approved  becomedisbale
    //2 means-rejetced  becomedisble
    @BindView(R.id.mason_approve)
    public Button mason_approve;
    @BindView(R.id.engineer_approve)
    public Button engineer_approve;
    @BindView(R.id.petty_approve)
    public Button petty_approve;
    @BindView(R.id.emp_approve)
    public Button emp_approve;


    @BindView(R.id.mason_reject)
    public Button mason_reject;
    @BindView(R.id.eng_reject)
    public Button engineer_reject;
    @BindView(R.id.petty_reject)
    public Button petty_reject;
    @BindView(R.id.emp_reject)
    public Button emp_reject;
    public ApprovedLiftingItemHolder(View itemView) {
        super(itemView);
        con = itemView.getContext();

        
        progressdialog=new ProgressDialog(con);
        ButterKnife.bind(this, itemView);
    }
/**
 * Draws a pair so that only one side looks active. With true, approx gets the filled check and
 * denx the blurred icon. With false, approx is blurred and denx gets the filled control icon. A
 * false state, including the boolean default, therefore shows the reject side as chosen.
 */
public void setimage(boolean case_val,Button approx,Button denx){
        if (case_val){
            approx.setBackground(con.getDrawable(R.drawable.ic_check_circle_black_24dp));
            denx.setBackground(con.getDrawable(R.drawable.ic_control_blur));
        }else{
            approx.setBackground(con.getDrawable(R.drawable.ic_check_circle_blur));
            denx.setBackground(con.getDrawable(R.drawable.ic_control_point_black_24dp));
        }
}
    /**
     * Views are recycled, so every state set here is set again on each bind: a named role shows
     * its label, its buttons and its stored choice, and the overall buttons start as pending.
     */
    public void bindItem(final ApproveItemmodel item) {

        requesttextview.setText(item.getNotificationtext());

        // The same pattern repeats for all four roles. An empty name hides the label and both
        // buttons and sets the role's Tag to true. A null name throws here, because equals is
        // called on it.
        if (item.getEmp().equals("")){
            taggedemp.setVisibility(View.GONE);
            emp_reject.setVisibility(View.GONE);
            emp_approve.setVisibility(View.GONE);
            item.setEmp_Tag(true);
        }else{
            taggedemp.setText("Employee: "+item.getEmp());
            taggedemp.setVisibility(View.VISIBLE);
            emp_reject.setVisibility(View.VISIBLE);
            emp_approve.setVisibility(View.VISIBLE);
            // Redraws the choice stored in the model, so a recycled view shows this item's state
            // and not the previous item's.
            setimage(item.isEmp_selectedstate(),emp_approve,emp_reject);
            // Reset to false on each bind of a named role, even if a choice was made earlier. It
            // becomes true again only after a click on that role's approve or reject button.
            item.setEmp_Tag(false);
        }
        if (item.getMason().equals("")){
            taggedmason.setVisibility(View.GONE);
            mason_reject.setVisibility(View.GONE);
            mason_approve.setVisibility(View.GONE);
            item.setMason_Tag(true);
        }else{
            taggedmason.setText("Mason: "+item.getMason());
            taggedmason.setVisibility(View.VISIBLE);
            mason_reject.setVisibility(View.VISIBLE);
            mason_approve.setVisibility(View.VISIBLE);
            setimage(item.isMason_selectedstate(),mason_approve,mason_reject);
            item.setMason_Tag(false);
        }
        if (item.getPetty().equals("")){
            taggedpetty.setVisibility(View.GONE);
            petty_reject.setVisibility(View.GONE);
            petty_approve.setVisibility(View.GONE);
            item.setPetty_Tag(true);
        }else{
            taggedpetty.setText("Petty: "+item.getPetty());
            taggedpetty.setVisibility(View.VISIBLE);
            petty_reject.setVisibility(View.VISIBLE);
            petty_approve.setVisibility(View.VISIBLE);
            setimage(item.isPetty_selectedstate(),petty_approve,petty_reject);
            item.setPetty_Tag(false);

        }
        if (item.getEngineer().equals("")){
            taggedeng.setVisibility(View.GONE);
            engineer_reject.setVisibility(View.GONE);
            engineer_approve.setVisibility(View.GONE);
            item.setEng_Tag(true);

        }else{
            taggedeng.setText("Engineer: "+item.getEngineer());
            taggedeng.setVisibility(View.VISIBLE);
            engineer_reject.setVisibility(View.VISIBLE);
            engineer_approve.setVisibility(View.VISIBLE);
            setimage(item.isEng_selectedstate(),engineer_approve,engineer_reject);
            item.setEng_Tag(false);

        }



        // Listeners are set again on each bind, replacing the previous ones, so a recycled view
        // writes only into the item it currently shows. Each handler sets the Tag to true, stores
        // the choice and then redraws the pair from the model.
        mason_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setMason_Tag(true);
                item.setMason_selectedstate(true);
                setimage(item.isMason_selectedstate(),mason_approve,mason_reject);
            }
        });


        mason_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setMason_Tag(true);
                item.setMason_selectedstate(false);
                setimage(item.isMason_selectedstate(),mason_approve,mason_reject);
            }
        });

        engineer_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setEng_Tag(true);
                item.setEng_selectedstate(true);
                setimage(item.isEng_selectedstate(),engineer_approve,engineer_reject);
            }
        });


        engineer_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setEng_Tag(true);
                item.setEng_selectedstate(false);
                setimage(item.isEng_selectedstate(),engineer_approve,engineer_reject);

            }
        });
        petty_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPetty_Tag(true);
                item.setPetty_selectedstate(true);
                setimage(item.isPetty_selectedstate(),petty_approve,petty_reject);
            }
        });
        petty_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPetty_Tag(true);
                item.setPetty_selectedstate(false);
                setimage(item.isPetty_selectedstate(),petty_approve,petty_reject);
            }
        });

        emp_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setEmp_Tag(true);
                item.setEmp_selectedstate(true);
                setimage(item.isEmp_selectedstate(),emp_approve,emp_reject);
            }
        });
        emp_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setEmp_Tag(true);
                item.setEmp_selectedstate(false);
                setimage(item.isEmp_selectedstate(),emp_approve,emp_reject);
            }
        });

 // Status is a string code: "1" means approved and "2" means rejected. Any other value leaves
 // both overall buttons pending. A null status throws.
        approvebutton.setVisibility(View.VISIBLE);
        // bindItem attaches no click listener to the two overall buttons. Here they only get their
        // text, visibility and enabled state.
        approvebutton.setText(con.getString(R.string.approve));
        approvebutton.setEnabled(true);
        denybutton.setVisibility(View.VISIBLE);
        denybutton.setText(con.getString(R.string.reject));
        denybutton.setEnabled(true);
 // Approved case: deny is hidden, approve shows the approved text and is disabled, and all eight
 // role buttons are hidden. The role labels stay visible.
 if(item.getStatus().equals("1")){
    Log.d("mystatus",""+item.getStatus());
            denybutton.setVisibility(View.GONE);
            approvebutton.setText(con.getString(R.string.approved));
            approvebutton.setEnabled(false);
            approvebutton.setClickable(false);
     // These hides must come after the four role blocks above, which make the buttons visible for
     // named roles; run earlier, they would be undone.
     mason_approve.setVisibility(View.GONE);
     mason_reject.setVisibility(View.GONE);
     emp_approve.setVisibility(View.GONE);
     emp_reject.setVisibility(View.GONE);
     engineer_approve.setVisibility(View.GONE);
     engineer_reject.setVisibility(View.GONE);
     petty_approve.setVisibility(View.GONE);
     petty_reject.setVisibility(View.GONE);
        }
        else if(item.getStatus().equals("2")){
    Log.d("mystatus",""+item.getStatus());

            approvebutton.setVisibility(View.GONE);
            denybutton.setText(con.getString(R.string.rejected));
            denybutton.setEnabled(false);
            denybutton.setClickable(false);
     mason_approve.setVisibility(View.GONE);
     mason_reject.setVisibility(View.GONE);
     emp_approve.setVisibility(View.GONE);
     emp_reject.setVisibility(View.GONE);
     engineer_approve.setVisibility(View.GONE);
     engineer_reject.setVisibility(View.GONE);
     petty_approve.setVisibility(View.GONE);
     petty_reject.setVisibility(View.GONE);
        }

    }

}
