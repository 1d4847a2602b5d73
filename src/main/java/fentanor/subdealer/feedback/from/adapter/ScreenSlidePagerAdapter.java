/*
 * Supplies one ScreenSlidePageFragment per image in a shared Staticvar list: listimageprice when
 * Staticvar.ff is "price", listimage otherwise. getCount and getItem read the same flag, so the
 * flag and the chosen list must stay unchanged while the pager shows them, or a position can fall
 * outside the list.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fentanor.subdealer.feedback.from.Fragments.ScreenSlidePageFragment;
import fentanor.subdealer.feedback.from.util.Staticvar;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    int NUM_PAGES = 0;

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();

        if (Staticvar.ff.equals("price")) {
            // Each element is passed through toString as the fragment's "image" argument, so any
            // list element type works.
            bundle.putString("image", Staticvar.listimageprice.get(position).toString());
        } else {
            bundle.putString("image", Staticvar.listimage.get(position).toString());
        }

        Fragment fragment = new ScreenSlidePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        if (Staticvar.ff.equals("price")) {
            return Staticvar.listimageprice.size();
        } else {
            return Staticvar.listimage.size();
        }

    }
}
