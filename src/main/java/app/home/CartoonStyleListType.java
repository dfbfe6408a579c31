package app.home;

import ef.gh.model.CartoonAI;

import java.util.ArrayList;

import xe.a_2;

// Captures the generic list type for parsing the styles JSON.
class CartoonStyleListType extends a_2<ArrayList<CartoonAI>> {
}
