/*
 * Holds one lifting record as read through Gson: the project and site, their location, the lift
 * quantity and date, and approval values at two levels, emp and ho. At each level there is an
 * overall status and a value per role: mason, engg, petty and emp. Every field has its own JSON
 * key and is filled either by Gson through the no-arg constructor or by the all-fields
 * constructor. Accessors read and write fields with no checks or conversion, so numbers,
 * coordinates and dates stay as text.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike ConsumerOrder and ConsumerProductDetail, this class does not implement Serializable, so
 * writing it with ObjectOutputStream throws NotSerializableException.
 */
public class LiftingDetail {
    /**
     * Key names mix camelCase (projectId, mobNo) and snake_case (lift_date, emp_approval_status).
     * Each string must match the JSON exactly: changing it leaves the field null after parsing,
     * while renaming the Java field is harmless.
     */
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("projectName")
    @Expose
    private String projectName;
    @SerializedName("lift_date")
    @Expose
    private String liftDate;
    @SerializedName("mobNo")
    @Expose
    private String mobNo;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Kept as text, so any arithmetic needs a parse first, and that parse fails on null, empty or
     * non-numeric values.
     */
    @SerializedName("steelRequired")
    @Expose
    private String steelRequired;
    /**
     * Coordinates are Strings. Converting them with Double.parseDouble throws NullPointerException
     * on null and NumberFormatException on empty or malformed text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("sitetype")
    @Expose
    private String sitetype;
    @SerializedName("projecttype")
    @Expose
    private String projecttype;
    @SerializedName("emp_approval_status")
    @Expose
    private String empApprovalStatus;
    /**
     * Stored separately from emp_approval_status; this class never combines the two or derives one
     * from the other.
     */
    @SerializedName("ho_approval_status")
    @Expose
    private String hoApprovalStatus;
    @SerializedName("lifting_row_id")
    @Expose
    private String liftingRowId;
    /**
     * Declared as Object, so its runtime type follows the JSON value. A number such as 5 becomes
     * the Double 5.0, quoted text becomes a String, and null or a missing key leaves null. Check
     * with instanceof before casting.
     */
    @SerializedName("totalLift")
    @Expose
    private Object totalLift;
    @SerializedName("totalApprove")
    @Expose
    private Object totalApprove;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("dealer_name")
    @Expose
    private String dealerName;
    @SerializedName("mason")
    @Expose
    private String mason;
    @SerializedName("eng")
    @Expose
    private String eng;
    @SerializedName("petty")
    @Expose
    private String petty;
    @SerializedName("emp")
    @Expose
    private String emp;
    /**
     * The four emp_approval_ per-role fields pair with the four ho_approval_ fields below, one for
     * each of mason, engg, petty and emp. The class never derives any of them from another or from
     * the overall status fields.
     */
    @SerializedName("emp_approval_mason")
    @Expose
    private String empApprovalMason;
    @SerializedName("emp_approval_engg")
    @Expose
    private String empApprovalEngg;
    @SerializedName("emp_approval_petty")
    @Expose
    private String empApprovalPetty;
    @SerializedName("emp_approval_emp")
    @Expose
    private String empApprovalEmp;
    @SerializedName("ho_approval_mason")
    @Expose
    private String hoApprovalMason;
    @SerializedName("ho_approval_engg")
    @Expose
    private String hoApprovalEngg;
    @SerializedName("ho_approval_petty")
    @Expose
    private String hoApprovalPetty;
    @SerializedName("ho_approval_emp")
    @Expose
    private String hoApprovalEmp;
    @SerializedName("ho_approval_date")
    @Expose
    private String hoApprovalDate;
    @SerializedName("lift_qty")
    @Expose
    private String liftQty;



    /**
     * No args constructor for use in serialization
     *
     */
    public LiftingDetail() {
    }

    /**
     * Assigns all fields in declared order, with no validation. Every parameter except totalLift
     * and totalApprove is a String, so swapping two neighbours, such as the latitude and longitude
     * arguments, compiles and quietly stores each under the other's key.
     */
    public LiftingDetail(String projectId, String date, String projectName, String liftDate, String mobNo, String district, String state, String steelRequired, String latitude, String longitude, String address, String sitetype, String projecttype, String empApprovalStatus, String hoApprovalStatus, String liftingRowId, Object totalLift, Object totalApprove, String question, String dealerName, String mason, String eng, String petty, String emp, String empApprovalMason, String empApprovalEngg, String empApprovalPetty, String empApprovalEmp, String hoApprovalMason, String hoApprovalEngg, String hoApprovalPetty, String hoApprovalEmp, String hoApprovalDate, String liftQty) {
        super();
        this.projectId = projectId;
        this.date = date;
        this.projectName = projectName;
        this.liftDate = liftDate;
        this.mobNo = mobNo;
        this.district = district;
        this.state = state;
        this.steelRequired = steelRequired;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.sitetype = sitetype;
        this.projecttype = projecttype;
        this.empApprovalStatus = empApprovalStatus;
        this.hoApprovalStatus = hoApprovalStatus;
        this.liftingRowId = liftingRowId;
        this.totalLift = totalLift;
        this.totalApprove = totalApprove;
        this.question = question;
        this.dealerName = dealerName;
        this.mason = mason;
        this.eng = eng;
        this.petty = petty;
        this.emp = emp;
        this.empApprovalMason = empApprovalMason;
        this.empApprovalEngg = empApprovalEngg;
        this.empApprovalPetty = empApprovalPetty;
        this.empApprovalEmp = empApprovalEmp;
        this.hoApprovalMason = hoApprovalMason;
        this.hoApprovalEngg = hoApprovalEngg;
        this.hoApprovalPetty = hoApprovalPetty;
        this.hoApprovalEmp = hoApprovalEmp;
        this.hoApprovalDate = hoApprovalDate;
        this.liftQty = liftQty;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLiftDate() {
        return liftDate;
    }

    public void setLiftDate(String liftDate) {
        this.liftDate = liftDate;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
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

    public String getSteelRequired() {
        return steelRequired;
    }

    public void setSteelRequired(String steelRequired) {
        this.steelRequired = steelRequired;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSitetype() {
        return sitetype;
    }

    public void setSitetype(String sitetype) {
        this.sitetype = sitetype;
    }

    public String getProjecttype() {
        return projecttype;
    }

    public void setProjecttype(String projecttype) {
        this.projecttype = projecttype;
    }

    public String getEmpApprovalStatus() {
        return empApprovalStatus;
    }

    public void setEmpApprovalStatus(String empApprovalStatus) {
        this.empApprovalStatus = empApprovalStatus;
    }

    /**
     * Returns the value exactly as parsed: null when the ho_approval_status key was absent, and an
     * empty string passed through unchanged.
     */
    public String getHoApprovalStatus() {
        return hoApprovalStatus;
    }

    public void setHoApprovalStatus(String hoApprovalStatus) {
        this.hoApprovalStatus = hoApprovalStatus;
    }

    public String getLiftingRowId() {
        return liftingRowId;
    }

    public void setLiftingRowId(String liftingRowId) {
        this.liftingRowId = liftingRowId;
    }

    /**
     * Returns whatever object Gson or setTotalLift stored, so callers cannot assume a Number.
     */
    public Object getTotalLift() {
        return totalLift;
    }

    /**
     * Accepts any object. Gson later writes this field according to the runtime type of what was
     * set, not as a fixed JSON type.
     */
    public void setTotalLift(Object totalLift) {
        this.totalLift = totalLift;
    }

    public Object getTotalApprove() {
        return totalApprove;
    }

    public void setTotalApprove(Object totalApprove) {
        this.totalApprove = totalApprove;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getMason() {
        return mason;
    }

    public void setMason(String mason) {
        this.mason = mason;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getPetty() {
        return petty;
    }

    public void setPetty(String petty) {
        this.petty = petty;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getEmpApprovalMason() {
        return empApprovalMason;
    }

    public void setEmpApprovalMason(String empApprovalMason) {
        this.empApprovalMason = empApprovalMason;
    }

    public String getEmpApprovalEngg() {
        return empApprovalEngg;
    }

    public void setEmpApprovalEngg(String empApprovalEngg) {
        this.empApprovalEngg = empApprovalEngg;
    }

    public String getEmpApprovalPetty() {
        return empApprovalPetty;
    }

    public void setEmpApprovalPetty(String empApprovalPetty) {
        this.empApprovalPetty = empApprovalPetty;
    }

    public String getEmpApprovalEmp() {
        return empApprovalEmp;
    }

    public void setEmpApprovalEmp(String empApprovalEmp) {
        this.empApprovalEmp = empApprovalEmp;
    }

    public String getHoApprovalMason() {
        return hoApprovalMason;
    }

    public void setHoApprovalMason(String hoApprovalMason) {
        this.hoApprovalMason = hoApprovalMason;
    }

    public String getHoApprovalEngg() {
        return hoApprovalEngg;
    }

    public void setHoApprovalEngg(String hoApprovalEngg) {
        this.hoApprovalEngg = hoApprovalEngg;
    }

    public String getHoApprovalPetty() {
        return hoApprovalPetty;
    }

    public void setHoApprovalPetty(String hoApprovalPetty) {
        this.hoApprovalPetty = hoApprovalPetty;
    }

    public String getHoApprovalEmp() {
        return hoApprovalEmp;
    }

    public void setHoApprovalEmp(String hoApprovalEmp) {
        this.hoApprovalEmp = hoApprovalEmp;
    }

    public String getHoApprovalDate() {
        return hoApprovalDate;
    }

    public void setHoApprovalDate(String hoApprovalDate) {
        this.hoApprovalDate = hoApprovalDate;
    }

    /**
     * Returns lift_qty as raw text with no parsing or default, or null when the key was absent.
     */
    public String getLiftQty() {
        return liftQty;
    }

    public void setLiftQty(String liftQty) {
        this.liftQty = liftQty;
    }

}
