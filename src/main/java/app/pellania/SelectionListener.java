/*
 * Callback contract with four methods: two selection callbacks and two click callbacks taking an
 * item list and position or a WxManagerSection.
 */
package app.pellania;

import java.util.ArrayList;

public interface SelectionListener {

    void selectAll(ArrayList<Object> items, WxManagerSection section, int position);

    void selectOne(ArrayList<Object> items, int position);

    void itemClicked(WxManagerSection section);

    void itemClicked(ArrayList<Object> items, int position);
}
