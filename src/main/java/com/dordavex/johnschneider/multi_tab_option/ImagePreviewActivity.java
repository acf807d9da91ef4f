/*
 * Shows the image whose location arrives as the "path" extra, parsed as a URI into ivPreview, and
 * the back image closes the screen. Without that extra a toast appears and the preview stays
 * empty.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.johnschneider.R;

public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        ImageView img_back_button = (ImageView) findViewById(R.id.img_back_button);
        ImageView ivPreview = (ImageView) findViewById(R.id.ivPreview);

        img_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.this.finish();
            }
        });

        if(getIntent()!=null && getIntent().getStringExtra("path")!=null){
            // ImageView loads and decodes the image on the main thread when this is set.
            ivPreview.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        }
        else {
            Toast.makeText(ImagePreviewActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();

        }

    }
}
