/*
 * Lists the same destinations as the dashboard, one row each, in a vertical RecyclerView.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.DashboardAdapter;

/** The menu of DealerFeedback_act: the dashboard's destinations as a list. */
public class Menupage extends NavigationBar_act {
    RecyclerView menu_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menupage);
        createNew("Menu");
        menu_list = findViewById(R.id.menu_list);
        menu_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Titles and click handler both come from DashboardPages, so row n shows TITLES[n] and
        // opens PAGES[n]; one source keeps them aligned.
        menu_list.setAdapter(new DashboardAdapter(this, DashboardPages.TITLES, new DashboardPages(this)));
    }
}
