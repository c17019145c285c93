/*
 * Declares a class with no fields, constructors or methods beyond the defaults.
 */
package com.torlavex.yanglish.views.favorite;

public class FavoritesModelImp {
}
