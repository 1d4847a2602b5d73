/*
 * Two callbacks, each given the DialogInterface, for positive and negative clicks.
 */
package fentanor.subdealer.feedback.from.interfaces;

import android.content.DialogInterface;

public interface Aleartdialoglistner {
    void positiveclicked(DialogInterface dialog);
    void negetiveclicked(DialogInterface dialog);
}
