/*
 * Single no-argument callback, apiCall, that implementers provide for callers to trigger.
 */
package fentanor.subdealer.feedback.from.interfaces;

public interface GiftPopListner {
   void apiCall();
}
