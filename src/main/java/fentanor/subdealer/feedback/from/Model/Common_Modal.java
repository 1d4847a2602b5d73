package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dispatch row of dispatchdetails.php. Dispatch_act fills it by hand from the org.json row
 * (keys "invoiceNo", "date", "quantity"), turning absent or JSON-null values into ""; the
 * annotations name the same keys should Gson ever read a row.
 */
public class Common_Modal {

    @SerializedName("invoiceNo")
    @Expose
    private String invoiceNo;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("quantity")
    @Expose
    private String quantity;

    /**
     * No args constructor for use in serialization
     */
    public Common_Modal() {
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
