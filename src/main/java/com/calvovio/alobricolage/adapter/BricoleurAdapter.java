/*
 * ArrayAdapter that binds each Bricoleur to a row showing a name, fonctions, distance, a type
 * badge and a circular avatar loaded by Glide. It reads only its own copy of the constructor list,
 * so getCount and getView ignore later changes to the caller's list or to the superclass list.
 * Rows are recycled through a BricoleurHolder stored as the view tag.
 */
package com.calvovio.alobricolage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.model.Bricoleur;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BricoleurAdapter extends ArrayAdapter<Bricoleur> {


    private ArrayList<Bricoleur> items;
    private Context context;
    private int layoutId;




    public BricoleurAdapter(Context context, int layoutResourceId, ArrayList<Bricoleur> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutId = layoutResourceId;
        // The copy fixes the row set at construction, and no method here refreshes it.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes whenever rows shift.
        return i;
    }

    private class BricoleurHolder {
        TextView name,fonctionText,distance;
        LinearLayout typeLayout;
        CircleImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.main_font);
        BricoleurHolder holder = new BricoleurHolder();
        // Views are looked up only for a freshly inflated row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(this.layoutId, null);
            holder.name = convertView.findViewById(R.id.nom_text_view);
            holder.fonctionText = convertView.findViewById(R.id.fon_text_view);
            holder.image = convertView.findViewById(R.id.view);
            holder.typeLayout =  convertView.findViewById(R.id.type_bricoleurs);
            holder.distance =  convertView.findViewById(R.id.distance);
            convertView.setTag(holder);
        } else {
            holder = (BricoleurHolder) convertView.getTag();
        }
        Bricoleur bricoleur = this.items.get(position);
        // An empty name is replaced by a fixed label. The name must not be null, since equals is
        // called on it.
        if(bricoleur.getNompre_bricoleurs().equals("")) {
            holder.name.setText("حساب بريكولات");
        }else
            holder.name.setText(bricoleur.getNompre_bricoleurs());

            holder.fonctionText.setText(bricoleur.getNom_fonctions());

        // The badge is hidden only when the type equals this exact literal, and any other value
        // shows it. INVISIBLE keeps the badge's space in the layout.
        if(bricoleur.getType_bricoleurs().equals("عادي"))
            holder.typeLayout.setVisibility(View.INVISIBLE);
        else
            holder.typeLayout.setVisibility(View.VISIBLE);
        // The distance is concatenated as is with a fixed unit suffix, with no formatting or
        // rounding.
        holder.distance.setText(bricoleur.getDistance()+" كلم");
        holder.distance.setTypeface(font);
        holder.fonctionText.setTypeface(font);
        holder.name.setTypeface(font);




        String urlImage = bricoleur.getImg_bricoleurs();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(urlImage);
        requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_account));
        requestBuilder.apply(RequestOptions.errorOf(R.drawable.ic_account));
        // Memory and disk caching are both off, so every bind fetches the image from its URL
        // again. The account icon shows while loading and if loading fails.
        requestBuilder.apply(RequestOptions.skipMemoryCacheOf(true));
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        requestBuilder.into(holder.image);
        return convertView;

    }


}
