package fentanor.subdealer.feedback.from.Model;

/**
 * One dispatch row of dispatchdetails.php. Dispatch_act fills it by hand from the org.json row
 * (keys "invoiceNo", "date", "quantity"), turning absent or JSON-null values into "".
 */
public class Common_Modal {
    /**
     * Each field stays null until Dispatch_act sets it. DiapatchAdapter shows all three as text.
     */
    private String invoiceNo;
    private String date;
    /**
     * Kept as text and shown as received; no arithmetic happens on it.
     */
    private String quantity;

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
