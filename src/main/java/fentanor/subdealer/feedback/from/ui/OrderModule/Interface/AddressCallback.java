/*
 * Callbacks that report an edit or a delete of an Address, together with its list position.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Interface;

import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Address;

public interface AddressCallback {
    public void edit(int position, Address address);
    public void delete(int position,Address address);
}
