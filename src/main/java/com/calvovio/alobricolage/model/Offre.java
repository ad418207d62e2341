/*
 * Holds one Offre record, linked to a Bricoleur through id_bricoleurs, as filled by OffreFetchTask
 * via Gson's field-name matching. There is only the four-argument constructor and no empty one, so
 * Gson creates instances without running any constructor and writes the fields directly.
 */
package com.calvovio.alobricolage.model;

public class Offre {

    private int id_offres;

    private int id_bricoleurs;
    private String descrp_offres;
    /**
     * prix_offres is a String, so the value is kept exactly as received and is never parsed into a
     * number here.
     */
    private String prix_offres;

    public Offre(int id_offres, int id_bricoleurs, String descrp_offres, String prix_offres) {
        this.id_offres = id_offres;
        this.id_bricoleurs = id_bricoleurs;
        this.descrp_offres = descrp_offres;
        this.prix_offres = prix_offres;
    }

    public String getDescrp_offres() {
        return descrp_offres;
    }

    public int getId_bricoleurs() {
        return id_bricoleurs;
    }

    public int getId_offres() {
        return id_offres;
    }

    public String getPrix_offres() {
        return prix_offres;
    }

    public void setDescrp_offres(String descrp_offres) {
        this.descrp_offres = descrp_offres;
    }

    public void setId_bricoleurs(int id_bricoleurs) {
        this.id_bricoleurs = id_bricoleurs;
    }

    public void setId_offres(int id_offres) {
        this.id_offres = id_offres;
    }

    public void setPrix_offres(String prix_offres) {
        this.prix_offres = prix_offres;
    }
}
