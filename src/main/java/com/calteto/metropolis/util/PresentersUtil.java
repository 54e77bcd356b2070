/*
 * Holds a fixed list of Presenter entries, built once in a static block when the class loads and
 * handed out by getPresenters. Each entry takes a display name, an email, a profile link and a
 * drawable resource id.
 */
package com.calteto.metropolis.util;

import com.calteto.metropolis.R;
import com.calteto.metropolis.model.Presenter;

import java.util.ArrayList;
import java.util.List;

public class PresentersUtil {

    /**
     * getPresenters returns this same list object, so a change one caller makes is seen by every
     * later caller.
     */
    private static List<Presenter> presenters = new ArrayList<Presenter>();

    static {
        // The order of the add calls in this block is the index order of the list, and so the
        // order any adapter fed from it shows. Each image argument is a drawable resource id
        // resolved at build time.
        presenters.add(new Presenter("Ирена Стојанова", "irena@radio.example",
                "http://www.facebook.com/irena.example", R.drawable.dani));
        presenters.add(new Presenter("Елена Ковачевска", "elena@radio.example",
                "http://www.facebook.com/elena.example", R.drawable.biljana));
        presenters.add(new Presenter("Тамара Блажевска", "tamara@radio.example",
                "http://www.facebook.com/tamara.example", R.drawable.ana));
        presenters.add(new Presenter("Горан Трајков", "goran@radio.example",
                "http://www.facebook.com/goran.example", R.drawable.borce));
        presenters.add(new Presenter(
                "Зоран Митев",
                "zoran@radio.example",
                "http://www.facebook.com/zoran.example", R.drawable.petar_gjosev));
        presenters.add(new Presenter("Лидија Цветкова", "lidija@radio.example",
                "http://www.facebook.com/lidija.example", R.drawable.viki));
        presenters.add(new Presenter("Игор Спасов", "igor@radio.example",
                "http://www.facebook.com/igor.example", R.drawable.slave));
        // This entry passes an empty string as its third value, where the others pass a link.
        presenters.add(new Presenter(
                "Сашо Велков",
                "sasho@radio.example",
                "", R.drawable.vlatko_galevski));
        presenters.add(new Presenter(
                "Весна Арсовска",
                "vesna@radio.example",
                "http://www.facebook.com/vesna.example",
                R.drawable.aleksandra_panovska));
        presenters.add(new Presenter("DJ Nightowl", "nightowl@radio.example",
                "http://www.facebook.com/nightowl.example", R.drawable.boogieman));
        presenters.add(new Presenter(
                "Филип Стерјов",
                "filip@radio.example",
                "https://www.facebook.com/filip.example", R.drawable.alek));
        presenters.add(new Presenter(
                "Кристина Бошкова",
                "kristina@radio.example",
                "https://www.facebook.com/kristina.example", R.drawable.marija1));
        presenters.add(new Presenter(
                "Дарко Лазаров",
                "darko@radio.example",
                "https://www.facebook.com/darko.example", R.drawable.kosta1));
        presenters.add(new Presenter(
                "Бојан Здравков",
                "bojan@radio.example",
                "https://www.facebook.com/bojan.example", R.drawable.mladen));
        presenters.add(new Presenter(
                "Мартин Спиров",
                "martin@radio.example",
                "https://www.facebook.com/martin.example", R.drawable.dejan));
        presenters.add(new Presenter(
                "Јована Тодоровска",
                "jovana@radio.example",
                "https://www.facebook.com/jovana.example", R.drawable.nikola));
    }

    /**
     * Returns the shared list itself, not a copy; nothing synchronizes access to it.
     */
    public static List<Presenter> getPresenters() {
        return presenters;
    }
}
