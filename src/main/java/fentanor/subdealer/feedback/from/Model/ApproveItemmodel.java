/*
 * Holds one approval request: its ids, the notification text, a status code, the names of up to
 * four tagged roles, and for each role a selected state and a Tag flag. The row holder reads the
 * names and the status. It also writes the selected states and Tags as the user clicks, so a
 * single instance carries the choices for as long as the list keeps it. Being Serializable, it can
 * be put into a Bundle or Intent extra.
 */
package fentanor.subdealer.feedback.from.Model;

import java.io.Serializable;

public class ApproveItemmodel implements Serializable {
    String projectid;
    String id;
    String notificationtext;
    /**
     * True draws the role's approve side as active, false the reject side. Set by the approve and
     * reject clicks in the holder.
     */
    boolean mason_selectedstate;
    boolean eng_selectedstate;
    boolean petty_selectedstate;
    boolean emp_selectedstate;
    /**
     * bindItem sets this to true for an absent role and to false for a shown one. A click on
     * either of the role's buttons sets it to true.
     */
    boolean mason_Tag;
    boolean eng_Tag;
    boolean emp_Tag;
    boolean petty_Tag;
    /**
     * An empty string marks the role as absent and hides its row. Null is not accepted by
     * bindItem.
     */
    String Mason;
    String Engineer;
    String Petty;
    String Emp;
    /**
     * "1" is approved and "2" is rejected. Any other value keeps the row pending.
     */
    String status;

    /**
     * Leaves all strings null and all booleans false. The names and the status must be set before
     * the model is bound, or bindItem throws.
     */
    public ApproveItemmodel() {
    }

    /**
     * The parameter order differs from the field order: the petty selected state comes before the
     * engineer one. Callers must follow the parameter list.
     */
    public ApproveItemmodel(String projectid, String id, String notificationtext, String status, String mason, String engineer, String petty, String emp, boolean mason_selectedstate, boolean petty_selectedstate, boolean eng_selectedstate, boolean emp_selectedstate, boolean mason_Tag, boolean eng_Tag, boolean emp_Tag, boolean petty_Tag) {
        // Each argument is assigned to the field of the same name, so the swapped positions of the
        // petty and engineer selected states still reach the right fields.
        this.notificationtext = notificationtext;
        this.status = status;
        this.projectid=projectid;
        this.id=id;
        Mason = mason;
        Engineer = engineer;
        Petty = petty;
        Emp = emp;
        this.mason_selectedstate = mason_selectedstate;
        this.eng_selectedstate = eng_selectedstate;
        this.petty_selectedstate = petty_selectedstate;
        this.emp_selectedstate = emp_selectedstate;
        this.mason_Tag = mason_Tag;
        this.eng_Tag = eng_Tag;
        this.emp_Tag = emp_Tag;
        this.petty_Tag = petty_Tag;
    }

    public boolean isMason_Tag() {
        return mason_Tag;
    }

    public void setMason_Tag(boolean mason_Tag) {
        this.mason_Tag = mason_Tag;
    }

    public boolean isEng_Tag() {
        return eng_Tag;
    }

    public void setEng_Tag(boolean eng_Tag) {
        this.eng_Tag = eng_Tag;
    }

    public boolean isEmp_Tag() {
        return emp_Tag;
    }

    public void setEmp_Tag(boolean emp_Tag) {
        this.emp_Tag = emp_Tag;
    }

    public boolean isPetty_Tag() {
        return petty_Tag;
    }

    public void setPetty_Tag(boolean petty_Tag) {
        this.petty_Tag = petty_Tag;
    }

    public String getMason() {
        return Mason;
    }

    public void setMason(String mason) {
        Mason = mason;
    }

    public String getEngineer() {
        return Engineer;
    }

    public void setEngineer(String engineer) {
        Engineer = engineer;
    }

    public String getPetty() {
        return Petty;
    }

    public void setPetty(String petty) {
        Petty = petty;
    }

    public String getEmp() {
        return Emp;
    }

    public void setEmp(String emp) {
        Emp = emp;
    }

    public String getNotificationtext() {
        return notificationtext;
    }

    public void setNotificationtext(String notificationtext) {
        this.notificationtext = notificationtext;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMason_selectedstate() {
        return mason_selectedstate;
    }

    public void setMason_selectedstate(boolean mason_selectedstate) {
        this.mason_selectedstate = mason_selectedstate;
    }

    public boolean isEng_selectedstate() {
        return eng_selectedstate;
    }

    public void setEng_selectedstate(boolean eng_selectedstate) {
        this.eng_selectedstate = eng_selectedstate;
    }

    public boolean isEmp_selectedstate() {
        return emp_selectedstate;
    }

    public void setEmp_selectedstate(boolean emp_selectedstate) {
        this.emp_selectedstate = emp_selectedstate;
    }

    public boolean isPetty_selectedstate() {
        return petty_selectedstate;
    }

    public void setPetty_selectedstate(boolean petty_selectedstate) {
        this.petty_selectedstate = petty_selectedstate;
    }
}
