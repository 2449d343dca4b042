package com.dalnoren.consequenceofsound.classes;

/**
 * An article saved under a search: the fields of Item, with the search string it was found by.
 * search_table keeps no feed indexes or palette colour, so those stay 0.
 */
public class SearchItem extends Item {
	public String search_key;



	public String getSearch_key() {
		return search_key;
	}
	public void setSearch_key(String search_key) {
		this.search_key = search_key;
	}


}
