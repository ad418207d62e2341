/*
 * Reads the body at the URL given as the first execute argument in the background and converts the
 * JSON array it contains into a list of Offre. Each array element is turned back into text and
 * mapped by Gson, which relies on the Offre field names matching the JSON keys. An exception
 * anywhere yields null, including a body that is a JSON object rather than an array; an empty
 * array yields an empty list.
 */
package com.calvovio.alobricolage.task;

import android.os.AsyncTask;

import com.calvovio.alobricolage.model.Offre;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public class OffreFetchTask extends AsyncTask<String, String, ArrayList<Offre>> {

    @Override
    protected ArrayList<Offre> doInBackground(String... strings) {
        URL url = null;
        String line;
        try {
            url = new URL(strings[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + '\n');
            }
            reader.close();
            connection.disconnect();

            Gson gson = new Gson();

            // Parsing starts only after the connection is released, so the whole body is held in
            // memory as one string first.
            JSONArray jsonArray = new JSONArray(stringBuilder.toString().trim());
            ArrayList<Offre> offres = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {


                // Each element is turned back into text and passed to gson.fromJson with Offre.class.
                offres.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), Offre.class));
            }

            return offres;


        } catch (Exception e) {

            return null;
        }

    }

    @Override
    protected void onPostExecute(ArrayList<Offre> bricoleurViewModels) {
        super.onPostExecute(bricoleurViewModels);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
