/*
 * ArrayAdapter listing Offre entries, each with a description, a price with a fixed suffix, and
 * edit and delete icons. The icons get an OffreUpdateListener and an OffreDeleteListener, which
 * open ProfilBricoleurActivity dialogs using this adapter's context. Rows bind from a private copy
 * of the given list and are recycled through an OffreHolder in the view tag.
 */
package com.calvovio.alobricolage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Offre;

import java.util.ArrayList;

public class OffreAdapter extends ArrayAdapter<Offre> {

    /**
     * Package-private because both listeners read it through owner.context. It holds the Activity
     * passed to the constructor, which their cast to Activity relies on.
     */
    Context context;
    private ArrayList<Offre> items;
    private int layoutId;

    public OffreAdapter(Activity context, int layoutResourceId, ArrayList<Offre> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutId = layoutResourceId;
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

    private class OffreHolder {
        TextView description,price;
        ImageView editButton,deleteButton;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.main_font);
        OffreHolder holder = new OffreHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutId, null);
            holder.description = convertView.findViewById(R.id.description_offre);
            holder.price = convertView.findViewById(R.id.prix_offre);
            holder.editButton = convertView.findViewById(R.id.modifier_offre);
            holder.deleteButton = convertView.findViewById(R.id.supprimer_offre);
            convertView.setTag(holder);
        } else {
            holder = (OffreHolder) convertView.getTag();
        }

        // Reads the private copy, so position must be below getCount().
        Offre offre = this.items.get(position);

        holder.description.setText(offre.getDescrp_offres());
        holder.description.setTypeface(font);
        holder.price.setText(offre.getPrix_offres()+" درهم");
        holder.price.setTypeface(font);
        // The listeners are replaced on every bind, so a recycled row acts on the Offre now at its
        // position.
        holder.deleteButton.setOnClickListener(new OffreDeleteListener(this,offre));
        holder.editButton.setOnClickListener(new OffreUpdateListener(this,offre));

        return convertView;

    }
}
