/*
 * Record carrying a name, extra text and raw payload bytes with a timestamp and version,
 * marshalled through DataWriter. write emits a field count of 5 followed by five values, and rowId
 * is not among them. size adds the DataWriter size of exactly those values, so any change to write
 * needs the same change in size.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;

public class ByteRecord implements Marshallable {

	public long rowId;
	public long timestamp;
	public int version;
	public String name;
	public String extra;
	public byte[] payload;

	public ByteRecord() {
		// -1 means the record has no row id yet.
		rowId = -1L;
		version = 1;
	}

	@Override
	public void write(DataWriter writer) throws IOException {
		writer.writeFieldCount(5);
		writer.writeLong(timestamp);
		writer.writeInt(version);
		writer.writeString(name);
		writer.writeBytes(payload);
		writer.writeString(extra);
	}

	@Override
	public int size() {
		int result = 0;
		result += DataWriter.sizeOfInt(5);
		result += DataWriter.sizeOfLong(timestamp);
		result += DataWriter.sizeOfInt(version);
		result += DataWriter.sizeOfString(name);
		result += DataWriter.sizeOfBytes(payload);
		result += DataWriter.sizeOfString(extra);

		return result;
	}
}
