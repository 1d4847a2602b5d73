/*
 * Holds one tagged project as text fields, built from values in which the literal string "null"
 * marks an absent value. The constructor swaps each "null" for "Not Found", so readers such as the
 * tagged-project list show that text and compare flags against it. The setters store values
 * unchanged. The class is Serializable, so a whole project can travel in an Intent extra, as the
 * list does when it opens the lifting screen.
 */
package fentanor.subdealer.feedback.from.ledger_model;

import java.io.Serializable;

public class Tagged_project_Model implements Serializable {
    private String projectId;
    private String project_name;
    private String district;
    private String state;
    private String project_address;
    /**
     * Quantities are kept as strings, so they are shown exactly as received, and any arithmetic on
     * them needs parsing that copes with "Not Found".
     */
    private String project_total_lift;
    private String project_required_steel;
    private String project_total_approved;
    /**
     * The date is text as received; the list prints it after a label without any formatting.
     */
    private String project_date;
    private String project_status;
    private String project_phone;
    private String projecttype;
    /**
     * Coordinates are text too, and "Not Found" replaces an absent one, so any numeric parsing
     * must handle that value.
     */
    private String latitude;
    private String longitude;
    private String masonName;
    private String respEmp;
    private String engineerName;
    /**
     * respForLifting and approveQtyStatus act as flags: the list shows the lifting button only
     * when both are "1".
     */
    private String respForLifting;
    private String referByMe;
    private String mason;
    private String engineer;
    private String contractor;
    private String employee;
    private String dealerName;
    private String responsibleSO;
    private String responsibleASM;
    private String responsibleRSM;
    private String approveQtyStatus;

    /**
     * Every argument except state must be non-null, because each of the others is dereferenced
     * with equals and a Java null throws NullPointerException. state is compared as
     * "null".equals(state), so a null state is stored as null. Only the exact lowercase text
     * "null" is replaced; "NULL", "" or " null" pass through. For example, approveQtyStatus "null"
     * becomes "Not Found", while respForLifting "1" stays "1".
     */
    public Tagged_project_Model(String projectId, String project_name, String district, String state, String project_address, String project_total_lift, String project_required_steel, String project_total_approved, String project_date, String project_status, String project_phone, String projecttype, String latitude, String longitude, String masonName, String respEmp, String engineerName, String respForLifting, String referByMe, String mason, String engineer, String contractor, String employee, String dealerName, String responsibleSO, String responsibleASM, String responsibleRSM, String approveQtyStatus) {
        this.projectId = projectId.equals("null") ? "Not Found" : projectId;
        this.project_name = project_name.equals("null") ? "Not Found" : project_name;
        this.district = district.equals("null") ? "Not Found" : district;
        this.state = "null".equals(state) ? "Not Found" : state;
        this.project_address = project_address.equals("null") ? "Not Found" : project_address;
        this.project_total_lift = project_total_lift.equals("null") ? "Not Found" : project_total_lift;
        this.project_required_steel = project_required_steel.equals("null") ? "Not Found" : project_required_steel;
        this.project_total_approved = project_total_approved.equals("null") ? "Not Found" : project_total_approved;
        this.project_date = project_date.equals("null") ? "Not Found" : project_date;
        this.project_status = project_status.equals("null") ? "Not Found" : project_status;
        this.project_phone = project_phone.equals("null") ? "Not Found" : project_phone;
        this.projecttype = projecttype.equals("null") ? "Not Found" : projecttype;
        this.latitude = latitude.equals("null") ? "Not Found" : latitude;
        this.longitude = longitude.equals("null") ? "Not Found" : longitude;
        this.masonName = masonName.equals("null") ? "Not Found" : masonName;
        this.respEmp = respEmp.equals("null") ? "Not Found" : respEmp;
        this.engineerName = engineerName.equals("null") ? "Not Found" : engineerName;
        this.respForLifting = respForLifting.equals("null") ? "Not Found" : respForLifting;
        this.referByMe = referByMe.equals("null") ? "Not Found" : referByMe;
        this.mason = mason.equals("null") ? "Not Found" : mason;
        this.engineer = engineer.equals("null") ? "Not Found" : engineer;
        this.contractor = contractor.equals("null") ? "Not Found" : contractor;
        this.employee = employee.equals("null") ? "Not Found" : employee;
        this.dealerName = dealerName.equals("null") ? "Not Found" : dealerName;
        this.responsibleSO = responsibleSO.equals("null") ? "Not Found" : responsibleSO;
        this.responsibleASM = responsibleASM.equals("null") ? "Not Found" : responsibleASM;
        this.responsibleRSM = responsibleRSM.equals("null") ? "Not Found" : responsibleRSM;
        this.approveQtyStatus = approveQtyStatus.equals("null") ? "Not Found" : approveQtyStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Setters skip the "null" check, so setProjectId("null") stores "null" itself and callers must
     * map absent values on their own.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProject_address() {
        return project_address;
    }

    public void setProject_address(String project_address) {
        this.project_address = project_address;
    }

    public String getProject_total_lift() {
        return project_total_lift;
    }

    public void setProject_total_lift(String project_total_lift) {
        this.project_total_lift = project_total_lift;
    }

    public String getProject_required_steel() {
        return project_required_steel;
    }

    public void setProject_required_steel(String project_required_steel) {
        this.project_required_steel = project_required_steel;
    }

    public String getProject_total_approved() {
        return project_total_approved;
    }

    public void setProject_total_approved(String project_total_approved) {
        this.project_total_approved = project_total_approved;
    }

    public String getProject_date() {
        return project_date;
    }

    public void setProject_date(String project_date) {
        this.project_date = project_date;
    }

    public String getProject_status() {
        return project_status;
    }

    public void setProject_status(String project_status) {
        this.project_status = project_status;
    }

    /**
     * Stored without any country code; the list adds +91 when dialling.
     */
    public String getProject_phone() {
        return project_phone;
    }

    public void setProject_phone(String project_phone) {
        this.project_phone = project_phone;
    }

    public String getProjecttype() {
        return projecttype;
    }

    public void setProjecttype(String projecttype) {
        this.projecttype = projecttype;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMasonName() {
        return masonName;
    }

    public void setMasonName(String masonName) {
        this.masonName = masonName;
    }

    public String getRespEmp() {
        return respEmp;
    }

    public void setRespEmp(String respEmp) {
        this.respEmp = respEmp;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    /**
     * May return "Not Found", which fails the list's "1" test and hides the lifting button.
     */
    public String getRespForLifting() {
        return respForLifting;
    }

    public void setRespForLifting(String respForLifting) {
        this.respForLifting = respForLifting;
    }

    public String getReferByMe() {
        return referByMe;
    }

    public void setReferByMe(String referByMe) {
        this.referByMe = referByMe;
    }

    public String getMason() {
        return mason;
    }

    public void setMason(String mason) {
        this.mason = mason;
    }

    public String getEngineer() {
        return engineer;
    }

    public void setEngineer(String engineer) {
        this.engineer = engineer;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getResponsibleSO() {
        return responsibleSO;
    }

    public void setResponsibleSO(String responsibleSO) {
        this.responsibleSO = responsibleSO;
    }

    public String getResponsibleASM() {
        return responsibleASM;
    }

    public void setResponsibleASM(String responsibleASM) {
        this.responsibleASM = responsibleASM;
    }

    public String getResponsibleRSM() {
        return responsibleRSM;
    }

    public void setResponsibleRSM(String responsibleRSM) {
        this.responsibleRSM = responsibleRSM;
    }

    public String getApproveQtyStatus() {
        return approveQtyStatus;
    }

    /**
     * Callers must not pass null, because the list calls equals on this value when binding a row.
     */
    public void setApproveQtyStatus(String approveQtyStatus) {
        this.approveQtyStatus = approveQtyStatus;
    }
}
