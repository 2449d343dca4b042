/*
 * Holds the same menu-entry fields as AppMenuItem, but with main as boolean and order, size and
 * main_order as int, so they can be compared or sorted without parsing. The fields are public and
 * the accessors only read or write them.
 */
package com.dalnoren.consequenceofsound.classes;

public class AppMenuItem2 {
	public String main_menu;
	public String sub_menu;
	public String url;
	/**
	 * Defaults to false until set.
	 */
	public boolean main;
	/**
	 * These three int fields default to 0 when never set, which cannot be told apart from an
	 * explicit 0.
	 */
	public int order;
	public int size;
	public int main_order;
	/**
	 * Refresh time and the colour values stay as strings, as in AppMenuItem.
	 */
	public String refresh_time;
	public String text_color;
	public String color_500;
	public String color_700;

	/**
	 * Defaults to false.
	 */
	public boolean has_image;
	

	
	public String getMain_menu() {
		return main_menu;
	}
	public void setMain_menu(String main_menu) {
		this.main_menu = main_menu;
	}
	public String getSub_menu() {
		return sub_menu;
	}
	public void setSub_menu(String sub_menu) {
		this.sub_menu = sub_menu;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean getMain() {
		return main;
	}
	public void setMain(boolean main) {
		this.main = main;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public int getMain_order() {
		return main_order;
	}
	public void setMain_order(int main_order) {
		this.main_order = main_order;
	}
	public String getRefresh_time() {
		return refresh_time;
	}
	public void setRefresh_time(String refresh_time) {
		this.refresh_time = refresh_time;
	}
	public String getText_color() {
		return text_color;
	}
	public void setText_color(String text_color) {
		this.text_color = text_color;
	}
	public String getColor_500() {
		return color_500;
	}
	public void setColor_500(String color_500) {
		this.color_500 = color_500;
	}
	public String getColor_700() {
		return color_700;
	}
	public void setColor_700(String color_700) {
		this.color_700 = color_700;
	}
	public boolean getHas_image() {
		return has_image;
	}
	public void setHas_image(boolean has_image) {
		this.has_image = has_image;
	}
	
	
}
