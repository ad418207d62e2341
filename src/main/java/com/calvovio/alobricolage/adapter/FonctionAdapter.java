/*
 * ArrayAdapter that renders Fonction names. The row whose position equals the static
 * ChercheActivity.selectedPosition gets bold text on a light primary background. getView reads
 * items through the superclass getItem and recycles rows via a FonctionHolder kept in each row's
 * tag.
 */
package com.calvovio.alobricolage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calvovio.alobricolage.R;
import com.calvovio.alobricolage.activity.ChercheActivity;
import com.calvovio.alobricolage.model.Fonction;

import java.util.ArrayList;
import java.util.List;

public class FonctionAdapter extends ArrayAdapter<Fonction> implements Filterable {

    private List<Fonction> items = null;
    private ArrayList<Fonction> filteredItems;
    int layoutId;
    /**
     * Keeps a reference to the given list plus a separate copy in filteredItems, while the
     * superclass also holds the given list.
     */
    public FonctionAdapter(Context context, int layoutResourceId, List<Fonction> items) {
        super(context, layoutResourceId ,items);
        this.layoutId = layoutResourceId;
        this.items = items;
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
    }



    /**
     * The class is static, so a holder carries no reference to the adapter.
     */
    private static class FonctionHolder {
        public TextView nameText;
        public LinearLayout layout;
    }

    public FonctionHolder createHolder(View view) {
        FonctionHolder fonctionHolder = new FonctionHolder();
        fonctionHolder.nameText = view.findViewById(R.id.fonction);
        fonctionHolder.layout = view.findViewById(R.id.linear);
        return fonctionHolder;
    }
    @Override
    public View getView(int  position, View convertView, ViewGroup parent) {
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.main_font);
        View row = convertView;
        FonctionHolder holder = null;

        // A new row gets its holder from createHolder. A recycled row leaves holder null here and
        // takes it from the tag below.
        if(row == null)
        {
            LayoutInflater vi = LayoutInflater.from(getContext());
            row = vi.inflate(layoutId, null);

            holder = createHolder(row);
            if (holder != null)
                row.setTag(holder);
        }

        if (holder == null)
        {
            holder = (FonctionHolder) row.getTag();
        }

        // the selected position is shown in bold on a highlighted background
        if(ChercheActivity.selectedPosition == position){
            holder.nameText.setTypeface(font,Typeface.BOLD);
            holder.nameText.setTextColor(Color.BLACK);
            holder.layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryLight));
        }
        else{
            // Both branches set typeface, colour and background, so a recycled row never keeps an
            // earlier highlight.
            holder.nameText.setTypeface(font,Typeface.NORMAL);
            holder.nameText.setTextColor(Color.BLACK);
            holder.layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        }

        Fonction fonction = getItem(position);
        // A null element leaves whatever text a recycled row already held.
        if(fonction != null && holder != null) {
            holder.nameText.setText(fonction.getNom_fonction());
        }

        return row;
    }


}
