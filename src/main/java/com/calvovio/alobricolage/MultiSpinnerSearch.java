/*
 * A TextView that works as a multi-choice picker over Fonction objects, where each item's selected
 * flag is the only record of the choice. setItems and setSelectedId set those flags and refresh
 * the text. performClick opens a dialog whose adapter rows toggle the same objects. OK calls
 * confirm, which notifies the listener, redraws the text and posts the names with
 * ProfilBricoleurActivity.telephone. Cancel restores a snapshot of the flags. selectedCount is
 * shared with the adapter to enforce the limit, and setItems must come before the first OK because
 * confirm calls the listener it stores.
 */
package com.calvovio.alobricolage;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.calvovio.alobricolage.activity.ProfilBricoleurActivity;
import com.calvovio.alobricolage.model.Fonction;
import com.calvovio.alobricolage.model.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen functions as text; a click opens a dialog with a search field and a list of
 * checkable functions. The choice is saved on the server as the names joined by ", ".
 */
public class MultiSpinnerSearch extends TextView {

    public static String TAG = MultiSpinnerSearch.class.getSimpleName();
    private static final String SEPARATOR = ", ";

    /**
     * Package-private so FilterableItemAdapter can read it when it enables rows; showSelection and
     * the cancel path write it.
     */
    int selectedCount;
    /**
     * Held by reference and handed to the dialog's adapter, so toggling a row changes these same
     * Fonction objects.
     */
    private List<Fonction> items = new ArrayList<>();
    private int limit = -1;
    private SelectionListener listener;

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    // limit -1: no limit on the number of chosen functions
    public void setItems(List<Fonction> items, int limit, SelectionListener listener) {
        // The caller's list is kept as is, so the caller's Fonction objects carry the selection
        // from here on.
        this.items = items;
        this.limit = limit;
        this.listener = listener;
        // Recomputes selectedCount and the text from flags that are already set on the items.
        showSelection();
    }

    /**
     * Ids come back in the order of items, not in the order they were chosen.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Fonction fonction : selectedItems()) {
            ids.add(fonction.getId_fonctions());
        }
        return ids;
    }

    // fonc: the saved names joined by ", "
    public void setSelectedId(String fonc) {
        // Splits on "," and trims, so "Plombier, Peintre" gives Plombier and Peintre, which
        // matches what showSelection joins with ", ".
        List<String> names = new ArrayList<>();
        for (String name : fonc.split(",")) {
            names.add(name.trim());
        }
        for (Fonction fonction : items) {
            // Every item's flag is overwritten, so an item not named in fonc ends up unselected.
            fonction.setSelected(names.contains(fonction.getNom_fonction()));
        }
        showSelection();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Snapshot of the objects selected before the dialog opens, which the cancel listener uses
        // to undo toggles.
        final ArrayList<Fonction> before = selectedItems();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.multi_spinner_dialog, null);
        EditText searchEdit = view.findViewById(R.id.multi_spinner_search);
        ListView listView = view.findViewById(R.id.multi_spinner_list);
        // The adapter gets the same list, so clicks in the dialog write into items directly.
        final FilterableItemAdapter adapter = new FilterableItemAdapter(this, items);
        listView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the rows shown in the list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_fonc_select)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    // back to the choice as it was when the dialog opened
                    for (Fonction fonction : items) {
                        fonction.setSelected(before.contains(fonction));
                    }
                    // Restores the count so the limit check in getView matches the restored flags.
                    selectedCount = before.size();
                })
                .show();
        return true;
    }

    private void confirm() {
        // The listener is told before the text is rebuilt; the string showSelection returns is the
        // value sent to the server.
        listener.onItemsSelected(selectedItems());
        String fonc = showSelection();
        // The POST carries the phone number and the joined names, and ServerResponseListener shows
        // the outcome as a toast. The phone comes from a static field of ProfilBricoleurActivity,
        // which must be set by then.
        ParamsRequest request = new ParamsRequest(this, Request.Method.POST,
                getContext().getString(R.string.uri) + getContext().getString(R.string.update_fonc_bricoleurs),
                new ServerResponseListener(this),
                new ServerErrorListener(this),
                ProfilBricoleurActivity.telephone, fonc);
        // Queued on the shared Volley queue; the call returns at once and the answer arrives
        // later.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Builds a new list on each call, in items order; it is empty when nothing is selected.
     */
    private ArrayList<Fonction> selectedItems() {
        ArrayList<Fonction> selected = new ArrayList<>();
        for (Fonction fonction : items) {
            if (fonction.isSelected()) {
                selected.add(fonction);
            }
        }
        return selected;
    }

    // Shows the chosen names and returns them as they are saved.
    private String showSelection() {
        List<String> names = new ArrayList<>();
        for (Fonction fonction : selectedItems()) {
            names.add(fonction.getNom_fonction());
        }
        // For example, with A and B selected the count becomes 2 and the text becomes "A, B"; with
        // none selected the count becomes 0.
        selectedCount = names.size();
        String fonc = String.join(SEPARATOR, names);
        setText(fonc);
        return fonc;
    }

    static class FilterableItemAdapter extends BaseAdapter implements Filterable {

        final MultiSpinnerSearch searchView;
        List<Fonction> items;
        List<Fonction> originalItems;

        FilterableItemAdapter(MultiSpinnerSearch searchView, List<Fonction> items) {
            this.searchView = searchView;
            this.items = items;
        }

        static class ItemHolder {
            TextView nameText;
            CheckBox checkBox;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fonction getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ItemHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            View row = convertView;
            ItemHolder holder;
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_spinner_item, parent, false);
                holder = new ItemHolder();
                holder.nameText = row.findViewById(R.id.multi_spinner_name);
                holder.checkBox = row.findViewById(R.id.multi_spinner_check);
                row.setTag(holder);
            } else {
                holder = (ItemHolder) row.getTag();
            }

            Fonction fonction = items.get(position);
            holder.nameText.setText(fonction.getNom_fonction());
            // Set on every bind because a recycled row still shows the check state of the item it
            // showed before.
            holder.checkBox.setChecked(fonction.isSelected());
            // once the limit is reached only chosen rows can still be clicked (to unchoose them)
            row.setEnabled(searchView.limit < 0 || searchView.selectedCount < searchView.limit || fonction.isSelected());
            // A new listener on each bind, so a recycled row acts on the Fonction it now shows.
            row.setOnClickListener(new ItemClickListener(this, fonction));
            return row;
        }

        @Override
        public Filter getFilter() {
            // A new filter object is made each time; the search box calls this on every keystroke.
            return new ItemFilter(this);
        }
    }
}
