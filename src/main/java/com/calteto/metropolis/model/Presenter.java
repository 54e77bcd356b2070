/*
 * Holds one presenter's name, email, phone number and an int image, all set once by the
 * constructor; the contact page's dialog opens the number, parsed as a URI, with a view intent.
 */
package com.calteto.metropolis.model;

public class Presenter {

    private String name;
    private String email;
    private String number;
    private int image;

    public Presenter(String name, String email, String number, int image) {
        this.name = name;
        this.email = email;
        this.number = number;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    public int getImage() {
        return image;
    }
}
