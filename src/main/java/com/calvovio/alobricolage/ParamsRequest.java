/*
 * Volley string request that sends a phone value and a fonction value as form parameters, passing
 * the method, URL and both listeners straight to StringRequest.
 */
package com.calvovio.alobricolage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ParamsRequest extends StringRequest {

    final String phone,fonction;
    ParamsRequest(MultiSpinnerSearch owner, int method, String url, Response.Listener serverResponseListener, Response.ErrorListener serverErrorListener,String phone,String fonction) {
        super(method, url, serverResponseListener, serverErrorListener);
        this.owner = owner;
        this.phone = phone;
        this.fonction = fonction;
    }




    final MultiSpinnerSearch owner;

    // POST parameters of the request
    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the request body only for methods that carry a body,
        // such as POST. The phone goes under "tel" and the fonction under "fonc".
        Map<String, String> map = new HashMap<>();
        map.put("tel",phone);
        map.put("fonc",fonction);
        return map;
    }


}
