package fentanor.subdealer.feedback.from.ui;

import fentanor.subdealer.feedback.from.ledger_model.Tagged_project_Model;

public class TagIHBLiftingActivity extends NavigationBar_act {
    public static Tagged_project_Model taggedProjectModel;
}
