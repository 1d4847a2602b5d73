package fentanor.subdealer.feedback.from.ui;


public class Menupage extends NavigationBar_act {

}
