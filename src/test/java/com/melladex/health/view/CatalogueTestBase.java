package com.melladex.health.view;

import com.melladex.health.AppTestBase;
import com.melladex.health.util.PreferencesManager;

/** What the catalogue tests share: the home city. */
public abstract class CatalogueTestBase extends AppTestBase {

    /** The home city, stored as the city list stores the user's choice. */
    protected static void chooseCity(int id, String name) {
        PreferencesManager.getInstance().putInt("city_home_id", id);
        PreferencesManager.getInstance().putString("city_home_name", name);
    }
}
