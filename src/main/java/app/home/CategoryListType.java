package app.home;

import ef.gh.model.CategoriesAI;

import java.util.ArrayList;

import xe.a_2;

// Captures the generic list type for parsing the categories JSON.
class CategoryListType extends a_2<ArrayList<CategoriesAI>> {
}
