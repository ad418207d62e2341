/*
 * Holds one Fonction entry, filled from JSON by FonctionFetchTask through Gson's matching of keys
 * to the field names id_fonctions and nom_fonction. isSelected is not a constructor argument; it
 * starts false and changes through setSelected.
 */
package com.calvovio.alobricolage.model;

public class Fonction {

    private  int id_fonctions;
    private  String nom_fonction;
    /**
     * Gson also maps this field by its name, so a JSON key isSelected would set it.
     */
    private boolean isSelected;

    public Fonction() {
    }

    public Fonction(int id_fonctions, String nom_fonction) {
        this.id_fonctions = id_fonctions;
        this.nom_fonction = nom_fonction;
    }

    public int getId_fonctions() {
        return id_fonctions;
    }

    public String getNom_fonction() {
        return nom_fonction;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId_fonctions(int id_fonctions) {
        this.id_fonctions = id_fonctions;
    }

    public void setNom_fonction(String nom_fonction) {
        this.nom_fonction = nom_fonction;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
