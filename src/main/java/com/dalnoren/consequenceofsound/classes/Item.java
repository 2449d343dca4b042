/*
 * A mutable article record with public fields and matching getters and setters. The pagers read
 * the fields directly, such as id, title, content, imagepath and link, rather than through the
 * accessors. Each setter stores its argument as given, without a copy or check, so null values
 * pass through.
 */
package com.dalnoren.consequenceofsound.classes;

/**
 * One article of a feed, as main_table stores it: the feed is the pair main_index and sub_index,
 * and has_read is 1 once the article was opened.
 */
public class Item {
	public String id;
	public String title;
	public String author;
	public String content;
	public String excerpt;
	public String imagepath;
	public String link;
	public String date;
	/**
	 * These two together name the feed; NativeDetailFragment fetches a feed's items by passing
	 * this pair from its arguments.
	 */
	public int main_index;
	public int sub_index;
	public int image_hex_color;
	/**
	 * An int rather than a boolean, matching the 1 that setArticleRead passes to the table update.
	 */
	public int has_read;



	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getExcerpt() {
		return excerpt;
	}
	public void setExcerpt(String excerpt) {
		this.excerpt = excerpt;
	}
	/**
	 * The ImagePath accessors map to the lowercase field imagepath.
	 */
	public String getImagePath() {
		return imagepath;
	}
	public void setImagePath(String imagepath) {
		this.imagepath = imagepath;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getMain_index() {
		return main_index;
	}
	public void setMain_index(int main_index) {
		this.main_index = main_index;
	}
	public int getSub_index() {
		return sub_index;
	}
	public void setSub_index(int sub_index) {
		this.sub_index = sub_index;
	}
	public int getImage_hex_color() {
		return image_hex_color;
	}
	public void setImage_hex_color(int image_hex_color) {
		this.image_hex_color = image_hex_color;
	}
	public int getHas_read() {
		return has_read;
	}
	public void setHas_read(int has_read) {
		this.has_read = has_read;
	}


}
