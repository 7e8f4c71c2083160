package com.health.aimanager.manager.mytoolmanager;

/**
 * The search page as MainToolsFragment opens it; it binds through SearchActivity_igoodluck_ViewBinding.
 */
public class SearchActivity_igoodluck extends SearchActivity {
}
