package fentanor.subdealer.feedback.from.Model.notificationmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification of notification_list.php, under NotificationModel's "details".
 * Serializable because NotificationModel is. NotificationAdapter calls equals / equalsIgnoreCase
 * on readCount, priority, type and url, so the server should send them as strings, never null.
 */
public class NotificationDetail implements Serializable {

    /**
     * Every field is a String. Gson reads a JSON number as its text, so a read_count of 0 still
     * equals "0".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    @SerializedName("dateandtime")
    @Expose
    private String dateandtime;
    /**
     * "0" means unread.
     */
    @SerializedName("read_count")
    @Expose
    private String readCount;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * "" when the notification opens a screen instead of a link.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("item_id")
    @Expose
    private String itemId;

    /**
     * There are no setters, so the fields change only when Gson or Java deserialization fills
     * them.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getDateandtime() {
        return dateandtime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getItemId() {
        return itemId;
    }
}
