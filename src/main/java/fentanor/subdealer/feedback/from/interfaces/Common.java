/*
 * Holds a nested OTPListener callback that receives a message string.
 */
package fentanor.subdealer.feedback.from.interfaces;

public interface Common {

    interface OTPListener {
        void onOTPReceived(String message);
    }
}
