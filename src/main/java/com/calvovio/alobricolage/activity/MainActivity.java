/*
 * Start screen with a bricoleur button and a client button. onCreate binds the views, obtains
 * connectionManager from b.c.d_2.a() and registers this activity through its a method. The
 * callback a(boolean) stores the status in connected, which ClientButtonListener reads on each
 * click.
 */
package com.calvovio.alobricolage.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements b.c.b_2 {

    List<Fonction> fonctions = new ArrayList<>();
    private Button bricoleurButton;
    private Button clientButton;
    private b.c.d_2 connectionManager;
    boolean connected;
    ProgressBar progressBar;

    public void bindViews() {
        this.bricoleurButton = findViewById(R.id.bricoleur_btn);
        this.clientButton = findViewById(R.id.client_btn);
        this.progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Overwrites connected with each status received, so a click sees the latest value.
     */
    @Override
    public void a(boolean status) {
        this.connected = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bindViews();
        this.connectionManager = b.c.d_2.a();
        this.connectionManager.a(this);

        this.bricoleurButton.setOnClickListener(new ShowLoginClickListener(this));
        this.clientButton.setOnClickListener(new ClientButtonListener(this));
    }
}
