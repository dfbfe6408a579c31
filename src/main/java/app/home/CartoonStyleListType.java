package app.home;

import ef.gh.model.CartoonAI;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type for parsing the styles JSON.
class CartoonStyleListType extends TypeToken<ArrayList<CartoonAI>> {
}
