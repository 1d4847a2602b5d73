/*
 * Single callback through which an implementer opens a page for an int position.
 */
package fentanor.subdealer.feedback.from.interfaces;

public interface DashboardItemClick {
    void openPage(int pos);
}
