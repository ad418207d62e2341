/*
 * Displays a bricoleur profile without edit controls. The phone number and a distance string
 * arrive in the launch intent; the profile is requested through Volley, and the offers are fetched
 * by a background task. Offer rows come from OffreSimpleAdapter and are added one by one to a
 * LinearLayout. The call and retry buttons get listener objects holding this activity, and
 * a(boolean) keeps the connected flag current.
 */
package com.calvovio.alobricolage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.adapter.OffreSimpleAdapter;
import com.calvovio.alobricolage.model.Offre;
import com.calvovio.alobricolage.model.VolleySingleton;
import com.calvovio.alobricolage.task.OffreFetchTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProfilClientActivity extends AppCompatActivity implements b.c.b_2 {
    /**
     * An instance field here, unlike the static flag in ProfilBricoleurActivity; it is set through
     * a(boolean).
     */
    boolean connected;
    String label = "", distance = "";
    String telephone = "";
    String clientType = "";
    ArrayList<Offre> offers = new ArrayList<>();
    OffreSimpleAdapter offersAdapter;
    TextView nameText;
    TextView noOffersText;
    TextView phoneText;
    TextView functionText;
    TextView distanceText;
    CircleImageView profileImage;
    LinearLayout typeLayout;
    LinearLayout offersLayout;
    ImageView callButton;
    LinearLayout errorLayout;
    Button retryButton;
    ScrollView infoScroll;
    private b.c.d_2 helper;

    @Override
    public void a(boolean isConnected) {
        connected = isConnected;
    }

    public void bindViews() {
        offersLayout = findViewById(R.id.listOffres);
        noOffersText = findViewById(R.id.txt_pasdoffre);
        nameText = findViewById(R.id.name);
        functionText = findViewById(R.id.fonction);
        phoneText = findViewById(R.id.tel);
        profileImage = findViewById(R.id.profil_image);
        typeLayout = findViewById(R.id.type);
        callButton = findViewById(R.id.appel);
        distanceText = findViewById(R.id.text_distance);
        errorLayout = findViewById(R.id.linear_erreur);
        infoScroll = findViewById(R.id.info);
        retryButton = findViewById(R.id.btn_try);
    }

    /**
     * Uses the same profile endpoint as the bricoleur screen, keyed by phone number;
     * ClientProfileResponseListener handles the reply.
     */
    public void fetchProfile(final String tel) {
        ClientPhoneRequest getRequest = new ClientPhoneRequest(this, Request.Method.POST,
                getString(R.string.uri) + getString(R.string.get_bricoleurs_profil),
                new ClientProfileResponseListener(this),
                new ClientErrorListener(this), tel);
        VolleySingleton.getInstance(this).addToRequestQueue(getRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_client);

        bindViews();

        Intent intent = getIntent();
        telephone = intent.getStringExtra("tel_bricoleurs");
        // The distance text comes from the caller and is shown exactly as passed.
        distance = intent.getStringExtra("distance");
        distanceText.setText(distance);

        helper = b.c.d_2.a();
        helper.a(this);
        // The fetch and the rendering share one try, so an exception at any step skips the steps
        // after it and is only printed.
        try {
            fetchProfile(telephone);
            // get() waits for the offers task to finish before any row is built.
            offers = new OffreFetchTask()
                    .execute(getString(R.string.uri) +
                            getString(R.string.get_bricoleurs_Offres) +
                            "?tel=" + telephone).get();
            // Null shows the no-offers text; an empty list hides it and adds no rows.
            if (offers == null) {
                noOffersText.setVisibility(View.VISIBLE);
            } else {
                noOffersText.setVisibility(View.INVISIBLE);
                offersAdapter = new OffreSimpleAdapter(this,
                        R.layout.item_listview_offre_client, offers);
                offersAdapter.notifyDataSetChanged();
                // Rows are built with getView and added straight into the layout, so every offer
                // is inflated at once.
                for (int i = 0; i < offersAdapter.getCount(); i++) {
                    View item = offersAdapter.getView(i, null, null);
                    offersLayout.addView(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        callButton.setOnClickListener(new ClientDialClickListener(this));

        retryButton.setOnClickListener(new ClientOffersLoadClickListener(this));
    }
}
