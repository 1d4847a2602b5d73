/*
 * Lists saved addresses as cards, each with a radio button; at most one card is checked at a time.
 * The checked row is held in lastCheckedPosition. Binding checks a radio only when its position
 * equals that value, and each selection rebinds every row, so the earlier check is cleared. A
 * selection also copies the chosen address's fields into public static strings and sets
 * addressClick, for other screens to read. Each card's menu view opens a popup whose edit and
 * delete items hand the position and address to the AddressCallback.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.OrderModule.Interface.AddressCallback;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Address;

public class ManageAddressAdapter extends RecyclerView.Adapter<ManageAddressAdapter.MyViewHolder> {
    private Context context;
    private List<Address> addressList;
    private AddressCallback addressCallback;
    /**
     * -1 means nothing is selected, so no radio is checked on first display.
     */
    private int lastCheckedPosition = -1;
    /**
     * Set to true on any selection; nothing in this adapter sets it back to false.
     */
    public static boolean addressClick;
    /**
     * These static fields belong to the class, not to one adapter, so they keep the last selection
     * after this list is gone. Until a selection is made they are all empty strings.
     */
    public static String addressType_static="";
    public static String addressDetails_static="";
    public static String addressId_static="";
    public static String addressLine1_static="";
    public static String addressLine2_static="";
    public static String city_static="";
    public static String pin_static="";
    public static String stateName_static="";
    public static String districtName_static="";
    /**
     * Receives the same getAddressType value as addressType_static.
     */
    public static String addresstype_static="";
    public static String stateId_static="";
    public static String districtId_static="";


    public ManageAddressAdapter(Context context, List<Address> contentLists, AddressCallback callback) {
        this.context = context;
        this.addressList = contentLists;
        this.addressCallback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_manage_address, parent, false);
        return new MyViewHolder(view);
    }


    @Override

    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Address address = addressList.get(position);
        holder.accountType.setText(address.getAddressType());
        // The text reads "line1, line2, city, district, state - pin", the same format the
        // selection listeners store in addressDetails_static.
        holder.address.setText(address.getAddressLine1() +", " + address.getAddressLine2()+ ", " + address.getCity()+ ", " + address.getDistrictTitle()+ ", " + address.getStateName()+" - " + address.getPin());
        // Set on every bind because holders are recycled; otherwise a reused view could keep
        // another row's checked state.
        holder.radioButton.setChecked(position == lastCheckedPosition);




        holder.menuOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, anchored to this card's menu view.
                PopupMenu popup = new PopupMenu(context, holder.menuOptions);
                popup.inflate(R.menu.options_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks the edit or delete item as handled; any other item
                        // id returns false.
                        switch (item.getItemId()) {

                            case R.id.edit:
                                // Position and address are the values captured when this row was
                                // bound.
                                addressCallback.edit( position,address);

                                return true;

                            case R.id.delete:
                                addressCallback.delete( position,address);

                                return true;

                            default:
                                return false;

                        }
                    }
                });
                popup.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Not static, because its listeners write lastCheckedPosition, read addressList and call
     * notifyDataSetChanged on the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView accountType, address,menuOptions;
        RadioButton radioButton;
        Context context;



        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            accountType = (TextView) view.findViewById(R.id.accountType);            address = (TextView) view.findViewById(R.id.address);
            menuOptions = (TextView) view.findViewById(R.id.menuOptions);
            radioButton = (RadioButton) view.findViewById(R.id.radioButton);
            // Tapping the type label selects the row exactly as tapping the radio does.
            accountType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lastCheckedPosition = getAdapterPosition();
                    // The full rebind runs before the fields are copied; it only schedules
                    // redraws, so the copy below still uses the new lastCheckedPosition.
                    notifyDataSetChanged();
                    addressDetails_static=addressList.get(lastCheckedPosition).getAddressLine1() +", " + addressList.get(lastCheckedPosition).getAddressLine2()+ ", " + addressList.get(lastCheckedPosition).getCity()+ ", " + addressList.get(lastCheckedPosition).getDistrictTitle()+", " + addressList.get(lastCheckedPosition).getStateName()+" - " + addressList.get(lastCheckedPosition).getPin();
                    addressType_static=addressList.get(lastCheckedPosition).getAddressType();
                    addressClick=true;
                    addressLine1_static=addressList.get(lastCheckedPosition).getAddressLine1();
                    addressLine2_static=addressList.get(lastCheckedPosition).getAddressLine2();
                    city_static=addressList.get(lastCheckedPosition).getCity();
                    pin_static=addressList.get(lastCheckedPosition).getPin();
                    stateName_static=addressList.get(lastCheckedPosition).getStateName();
                    districtName_static=addressList.get(lastCheckedPosition).getDistrictTitle();
                    addresstype_static=addressList.get(lastCheckedPosition).getAddressType();
                    addressId_static=addressList.get(lastCheckedPosition).getAddressId();
                    stateId_static=addressList.get(lastCheckedPosition).getStateId();
                    districtId_static=addressList.get(lastCheckedPosition).getDistrictId();
                }
            });
            // Same steps as the label listener: record the position, rebind all rows, copy the
            // address fields and set addressClick.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    lastCheckedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    addressDetails_static=addressList.get(lastCheckedPosition).getAddressLine1() +", " + addressList.get(lastCheckedPosition).getAddressLine2()+ ", " + addressList.get(lastCheckedPosition).getCity()+ ", " + addressList.get(lastCheckedPosition).getDistrictTitle()+", " + addressList.get(lastCheckedPosition).getStateName()+" - " + addressList.get(lastCheckedPosition).getPin();
                    addressType_static=addressList.get(lastCheckedPosition).getAddressType();
                    addressClick=true;
                    addressLine1_static=addressList.get(lastCheckedPosition).getAddressLine1();
                    addressLine2_static=addressList.get(lastCheckedPosition).getAddressLine2();
                    city_static=addressList.get(lastCheckedPosition).getCity();
                    pin_static=addressList.get(lastCheckedPosition).getPin();
                    stateName_static=addressList.get(lastCheckedPosition).getStateName();
                    districtName_static=addressList.get(lastCheckedPosition).getDistrictTitle();
                    addresstype_static=addressList.get(lastCheckedPosition).getAddressType();
                    addressId_static=addressList.get(lastCheckedPosition).getAddressId();
                    stateId_static=addressList.get(lastCheckedPosition).getStateId();
                    districtId_static=addressList.get(lastCheckedPosition).getDistrictId();

                }
            });


        }

    }
}
