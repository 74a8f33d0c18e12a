/*
 * Three-state selection enum whose numeric values 0, 1 and 2 match the declaration order.
 */
package com.dalvivex.module.home.domain;

public enum SelectedStatus {
	Hidden(0), Selected(1), Unselected(2);
	int value;

	SelectedStatus(int value) {
		this.value = value;
	}

	public static SelectedStatus fromInt(int value) {
		// Indexes values() by position, so fromInt(1) is Selected; this works only while each
		// value equals its ordinal, and an int outside 0..2 throws ArrayIndexOutOfBoundsException.
		return SelectedStatus.values()[value];
	}

	public int getValue() {
		return value;
	}
}
