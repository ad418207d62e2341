/*
 * Display-only ArrayAdapter for Offre rows that shows each description and price with a fixed
 * suffix in the app font, with no edit or delete controls. It binds from a private copy of the
 * given list and recycles rows through an OffreSimpleHolder kept in the view tag.
 */
package com.calvovio.alobricolage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Offre;

import java.util.ArrayList;

public class OffreSimpleAdapter extends ArrayAdapter<Offre> {

    private ArrayList<Offre> items;
    private Context context;
    private int layoutId;

    public OffreSimpleAdapter(Context context, int layoutResourceId, ArrayList<Offre> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutId = layoutResourceId;
        // The copy fixes the row set at construction; getCount and getView use it, not the
        // superclass list.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class OffreSimpleHolder {
        TextView description,price;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.main_font);
        OffreSimpleHolder holder = new OffreSimpleHolder();
        // Views are looked up only for a freshly inflated row; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutId, null);
            holder.description = convertView.findViewById(R.id.description_offre);
            holder.price = convertView.findViewById(R.id.prix_offre);
            convertView.setTag(holder);
        } else {
            holder = (OffreSimpleHolder) convertView.getTag();
        }

        Offre offre = this.items.get(position);
        holder.description.setText(offre.getDescrp_offres());
        // The price is concatenated as is with the suffix, with no formatting or rounding.
        holder.price.setText(offre.getPrix_offres()+" درهم");
        holder.description.setTypeface(font);
        holder.price.setTypeface(font);


        return convertView;

    }
}
