/*
 * Loads the image from the URL passed in the imageurl intent extra into an ImageView with Picasso
 * and lets the user zoom it with touch gestures.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.squareup.picasso.Picasso;

import fentanor.subdealer.feedback.from.R;

public class Zoomiamge extends AppCompatActivity {
    ImageView zoomedimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomiamge);
        zoomedimage =(ImageView)findViewById(R.id.zoomedimage);
        String image_url = getIntent().getStringExtra("imageurl");
        Picasso.with(Zoomiamge.this).load(image_url).into(zoomedimage);
        // Touch gestures on the image are handled by the pinch-to-zoom library's handler.
        zoomedimage.setOnTouchListener(new ImageMatrixTouchHandler(Zoomiamge.this));
    }
}
