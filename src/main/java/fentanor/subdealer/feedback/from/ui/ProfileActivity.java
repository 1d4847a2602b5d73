package fentanor.subdealer.feedback.from.ui;


public class ProfileActivity extends NavigationBar_act {

}
