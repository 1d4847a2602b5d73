package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import fentanor.subdealer.feedback.from.ui.NavigationBar_act;

public class NewOrderActivity extends NavigationBar_act {
}
