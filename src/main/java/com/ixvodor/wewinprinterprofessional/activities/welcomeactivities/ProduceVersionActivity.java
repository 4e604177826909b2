/*
 * Shows an introduction page with a language-dependent picture and a button that opens the login
 * screen. onCreate sets the layout and then calls initWidget, which finds the views, picks the
 * picture and wires the button.
 */
package com.ixvodor.wewinprinterprofessional.activities.welcomeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

public class ProduceVersionActivity extends BaseActivity {

    private TextView propagandaTextView;
    private Button startMainActivityBtn;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_produce_version);

        initWidget();
    }

    private void initWidget() {
        propagandaTextView = findViewById(R.id.propagandaTextView);
        startMainActivityBtn = findViewById(R.id.startMainActivityBtn);
        imageView = findViewById(R.id.imageView2);

        // systemLanguageType comes from BaseActivity; chinese and any value without its own case
        // fall through to the Chinese picture, and only english gets the "_en" one.
        switch (systemLanguageType) {
            case chinese:
            default:
                Glide.with(this).load(R.drawable.introduce_view_5_icon).into(imageView);
                break;
            case english:
                Glide.with(this).load(R.drawable.introduce_view_5_icon_en).into(imageView);
                break;
        }

        startMainActivityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProduceVersionActivity.this, LoginActivity.class);

                Bundle bundle = new Bundle();
                // LoginActivity receives its parent as a Serializable under the key "parentType",
                // so that key string must match what the login screen reads.
                bundle.putSerializable("parentType", UtilsConfig.LoginParent.main);
                intent.putExtras(bundle);

                // Clears the BaseActivity field before leaving, the same step welcomeActivity
                // takes before it starts the main screen.
                currentActivityClass = null;

                startActivity(intent);

                // Finishing here takes this page off the back stack, so Back from the login screen
                // does not return to it.
                finish();
            }
        });
    }
}
