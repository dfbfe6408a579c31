package app.home;

import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type for parsing the categories JSON.
class CategoryListType extends TypeToken<ArrayList<CategoriesAI>> {
}
