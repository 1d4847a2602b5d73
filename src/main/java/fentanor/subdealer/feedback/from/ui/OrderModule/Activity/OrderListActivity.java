package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import fentanor.subdealer.feedback.from.ui.NavigationBar_act;

public class OrderListActivity extends NavigationBar_act {

    public void deleteOrder(int position, String orderId) {
    }

    public void receiveOrder(String orderId) {
    }
}
