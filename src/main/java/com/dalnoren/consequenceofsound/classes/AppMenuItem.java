/*
 * Mutable holder for one menu entry whose values, including main, order and size, are all kept as
 * strings. Every field is public, so the getter and setter pairs and direct field access reach the
 * same state.
 */
package com.dalnoren.consequenceofsound.classes;

public class AppMenuItem {
	/**
	 * All string fields start null until set.
	 */
	public String main_menu;
	public String sub_menu;
	public String url;
	/**
	 * Held as text here, unlike AppMenuItem2, which types main as boolean and order, size and
	 * main_order as int; callers must parse these themselves.
	 */
	public String main;
	public String order;
	public String size;
	public String main_order;
	public String refresh_time;
	public String text_color;
	public String color_500;
	public String color_700;

	/**
	 * This is the only non-string field, and it stays false until setHas_image is called.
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
	public String getMain() {
		return main;
	}
	public void setMain(String main) {
		this.main = main;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getMain_order() {
		return main_order;
	}
	public void setMain_order(String main_order) {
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
