package org.VALNEVO.tweetcomb.images;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

/**
 * getId() is the String hashCode of value, so equal values hash equally. value must not be null.
 */
public class ImageCellModel implements StreamItem {

	private final String value;

	public ImageCellModel(String value) {
		this.value = value;
	}

	@Override
	public long getId() {
		return value.hashCode();
	}

	public String getValue() {
		return value;
	}
}
