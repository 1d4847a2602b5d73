package fentanor.subdealer.feedback.from.ui;


public class NotificationListActivity extends NavigationBar_act {

}
