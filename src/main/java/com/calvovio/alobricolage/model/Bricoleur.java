/*
 * Holds one Bricoleur record as plain fields with getters and setters and no logic of its own.
 * BricoleurFetchTask fills instances through Gson, which by default matches JSON keys to field
 * names, so the snake_case names such as id_bricoleurs and lat_bricoleurs must equal the keys in
 * the server's JSON. A renamed field is silently left at its default. The two-argument constructor
 * sets only tel_bricoleurs and pass_bricoleurs, leaving the other strings null and the numbers 0.
 */
package com.calvovio.alobricolage.model;

public class Bricoleur {

    private int id_bricoleurs;
    private String tel_bricoleurs, pass_bricoleurs, nompre_bricoleurs, nom_fonctions;
    private String type_bricoleurs;
    /**
     * distance arrives with the rest of the record and is never computed here from lat_bricoleurs
     * and long_bricoleurs.
     */
    private double lat_bricoleurs, long_bricoleurs, distance;
    private String img_bricoleurs;

    /**
     * Empty constructor leaves every String null and every number 0 until a setter or Gson fills
     * them.
     */
    public Bricoleur() {
    }

    public Bricoleur(String tel_bricoleurs, String pass_bricoleurs) {
        this.tel_bricoleurs = tel_bricoleurs;
        this.pass_bricoleurs = pass_bricoleurs;
    }

    /**
     * Argument order is not field order: img_bricoleurs comes before distance, and type_bricoleurs
     * sits between nom_fonctions and the coordinates, so callers must follow this signature
     * exactly.
     */
    public Bricoleur(int id_bricoleurs, String tel_bricoleurs, String pass_bricoleurs, String nompre_bricoleurs, String nom_fonctions, String type_bricoleurs, double lat_bricoleurs, double long_bricoleurs, String img_bricoleurs, double distance) {
        this.id_bricoleurs = id_bricoleurs;
        this.tel_bricoleurs = tel_bricoleurs;
        this.pass_bricoleurs = pass_bricoleurs;
        this.nompre_bricoleurs = nompre_bricoleurs;
        this.nom_fonctions = nom_fonctions;
        this.type_bricoleurs = type_bricoleurs;
        this.lat_bricoleurs = lat_bricoleurs;
        this.long_bricoleurs = long_bricoleurs;
        this.img_bricoleurs = img_bricoleurs;
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public int getId_bricoleurs() {
        return id_bricoleurs;
    }

    public String getImg_bricoleurs() {
        return img_bricoleurs;
    }

    public double getLat_bricoleurs() {
        return lat_bricoleurs;
    }

    public double getLong_bricoleurs() {
        return long_bricoleurs;
    }

    public String getNom_fonctions() {
        return nom_fonctions;
    }

    public String getNompre_bricoleurs() {
        return nompre_bricoleurs;
    }

    public String getPass_bricoleurs() {
        return pass_bricoleurs;
    }

    public String getTel_bricoleurs() {
        return tel_bricoleurs;
    }

    public String getType_bricoleurs() {
        return type_bricoleurs;
    }

    /**
     * Stores any double as given, including negative values, with no range check.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId_bricoleurs(int id_bricoleurs) {
        this.id_bricoleurs = id_bricoleurs;
    }

    public void setImg_bricoleurs(String img_bricoleurs) {
        this.img_bricoleurs = img_bricoleurs;
    }

    public void setLat_bricoleurs(double lat_bricoleurs) {
        this.lat_bricoleurs = lat_bricoleurs;
    }

    public void setLong_bricoleurs(double long_bricoleurs) {
        this.long_bricoleurs = long_bricoleurs;
    }

    public void setNom_fonctions(String nom_fonctions) {
        this.nom_fonctions = nom_fonctions;
    }

    public void setNompre_bricoleurs(String nompre_bricoleurs) {
        this.nompre_bricoleurs = nompre_bricoleurs;
    }

    public void setPass_bricoleurs(String pass_bricoleurs) {
        this.pass_bricoleurs = pass_bricoleurs;
    }

    public void setTel_bricoleurs(String tel_bricoleurs) {
        this.tel_bricoleurs = tel_bricoleurs;
    }

    public void setType_bricoleurs(String type_bricoleurs) {
        this.type_bricoleurs = type_bricoleurs;
    }
}
