/*
 * Volley string request for registration whose form body is built from the phone, password, type
 * and coordinates captured at construction; the caller chooses the method, URL and callbacks.
 */
package com.calvovio.alobricolage.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BricoleurInscriptionRequest extends StringRequest {

    BricoleurInscriptionRequest(BricoleurConnexionInscriptionActivity bricoleurConnexionInscriptionActivity, int method ,String url, Response.Listener listener, Response.ErrorListener errorListener, String tel, String pass, String type,double lat,double lon)
    {
        super(method,url,listener,errorListener);
        this.activity = bricoleurConnexionInscriptionActivity;
        this.tel = tel;
        this.pass = pass;
        this.type = type;
        this.latitude = lat;
        this.longitude = lon;

    }

    @Override
    protected Map<String, String> getParams()  {
        // Volley calls getParams to form-encode the body; tel, pass, type, lat and long are the
        // field names sent, and String.valueOf turns each coordinate into decimal text, e.g. 36.75
        // becomes "36.75".
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("pass", pass);
        map.put("type", type);
        map.put("lat", String.valueOf(latitude));
        map.put("long", String.valueOf(longitude));

        return map;
    }


    final BricoleurConnexionInscriptionActivity activity;
    final String tel;
    final String pass;
    final String type;
    final double latitude;
    final double longitude;


}
