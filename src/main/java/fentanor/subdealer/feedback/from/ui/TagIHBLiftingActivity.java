/*
 * Shows the lifting screen for one tagged project, which arrives in the "tagModel" extra, as a
 * two-tab pager. The model is kept in a static field so that the fragment on each tab can read it,
 * which means the field holds whichever project was opened last.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fentanor.subdealer.feedback.from.Fragments.LiftingDetailFragment;
import fentanor.subdealer.feedback.from.Fragments.LiftingFragment;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ledger_model.Tagged_project_Model;

/**
 * Lifting screen of one tagged project: a tab to record a lifting and a tab with the lifting
 * history. The fragments read the project from the static taggedProjectModel.
 */
public class TagIHBLiftingActivity extends NavigationBar_act {
    public static Tagged_project_Model taggedProjectModel;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate because that call recreates any saved fragments, and
        // they read this field. The extra is required: without it, the getProject_name call below
        // throws a NullPointerException.
        taggedProjectModel = (Tagged_project_Model) getIntent().getSerializableExtra("tagModel");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_ihb_lifting);
        createNew(taggedProjectModel.getProject_name());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new LiftingPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed and
     * the other is held at started. The pager calls getItem only when it has no fragment for that
     * position yet.
     */
    static class LiftingPagerAdapter extends FragmentPagerAdapter {
        LiftingPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 records a lifting. Every other position shows the history, and since
            // getCount is 2 that is only position 1. setupWithViewPager takes the tab labels from
            // getPageTitle.
            return position == 0 ? new LiftingFragment() : new LiftingDetailFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Lifting" : "History";
        }
    }
}
