/*
 * Holds one ledger entry as six strings (invoice number, invoice date, invoice amount, due amount,
 * credit amount and a type), set through the constructor or setters. It is Serializable, so it can
 * be passed whole.
 */
package fentanor.subdealer.feedback.from.ledger_model;

import java.io.Serializable;

public class ledgermodel implements Serializable {
    /**
     * Package-private, so other classes in ledger_model can read these fields directly without the
     * getters.
     */
    String invoiceno,invoicedate,invoiceamount,dueamount,creditamount,TYPE;

    public String getInvoiceno() {
        return invoiceno;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getInvoiceamount() {
        return invoiceamount;
    }

    public void setInvoiceamount(String invoiceamount) {
        this.invoiceamount = invoiceamount;
    }

    public String getDueamount() {
        return dueamount;
    }

    public void setDueamount(String dueamount) {
        this.dueamount = dueamount;
    }

    public String getCreditamount() {
        return creditamount;
    }

    public void setCreditamount(String creditamount) {
        this.creditamount = creditamount;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Unlike Tagged_project_Model, values are stored verbatim: null stays null and the text "null"
     * is not replaced.
     */
    public ledgermodel(String invoiceno, String invoicedate, String invoiceamount, String dueamount, String creditamount, String TYPE) {
        this.invoiceno = invoiceno;
        this.invoicedate = invoicedate;
        this.invoiceamount = invoiceamount;
        this.dueamount = dueamount;
        this.creditamount = creditamount;
        this.TYPE = TYPE;
    }
}
