package fentanor.subdealer.feedback.from.ui;


public class DealerFeedbackDetails_act extends NavigationBar_act {

}
