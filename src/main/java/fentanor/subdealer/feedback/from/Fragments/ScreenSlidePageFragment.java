/*
 * Shows one slide image that Picasso loads from the URL in the image argument, with a spinner
 * visible while it loads. Tapping the image opens Zoomiamge with the same URL.
 */
package fentanor.subdealer.feedback.from.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.Zoomiamge;

public class ScreenSlidePageFragment extends Fragment {

    ImageView iv;
    ProgressBar progressBar;
    String imageurl;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout holding the slide image and its loading spinner.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragmentslider, container, false);

        iv= rootView.findViewById(R.id.slider);

        progressBar= rootView.findViewById(R.id.spinner);

        // The fragment must be created with arguments holding image. An empty value skips loading,
        // but a tap still opens the zoom screen.
        imageurl= getArguments().getString("image");
        Log.d("imageurl", "::::"+imageurl);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              Intent i=new Intent(getActivity(), Zoomiamge.class);
              i.putExtra("imageurl",imageurl);
              startActivity(i);

            }
        });

        if(!imageurl.equals("")) {

            try {
                progressBar.setVisibility(View.VISIBLE);
                // Loading is asynchronous. The callback hides the spinner on success or error, and
                // the catch hides it if the load call itself throws.
                Picasso.with(getActivity())
                        .load(imageurl)
                        .into(iv, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

        }


        return rootView;
    }





    /**
     * Replaces the picture with a drawable resource. iv is assigned in onCreateView, so call this
     * only after the view exists.
     */
    public void setimage(int res)
    {
       iv.setImageResource(res);
    }


}
