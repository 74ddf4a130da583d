/*
 * Latitude and longitude pair, marshalled as a field count of 2 followed by two doubles; size adds
 * the sizes of the same three values, so it must stay in step with write.
 */
package com.obvivex.analyticssdk.collect;

import java.io.IOException;

public class Coordinate implements Marshallable {

	public double latitude;
	public double longitude;

	public Coordinate() {
		latitude = 0.0;
		longitude = 0.0;
	}

	@Override
	public void write(DataWriter writer) throws IOException {

		writer.writeFieldCount(2);
		writer.writeDouble(latitude);
		writer.writeDouble(longitude);

	}

	@Override
	public int size() {
		int result = 0;
		result += DataWriter.sizeOfInt(2);
		result += DataWriter.sizeOfDouble(latitude);
		result += DataWriter.sizeOfDouble(longitude);
		return result;
	}
}
