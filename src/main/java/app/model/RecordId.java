/*
 * Holds one numeric value read from the JSON key "id", starting at 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class RecordId {

	@SerializedName("id")
	private final long recordId;

	public final long getRecordId() {
		return recordId;
	}

	public RecordId() {
		super();
		this.recordId = 0;
	}

}
