/*
 * Event with a name, type, timestamp and parameter map, plus static helpers that turn such a map
 * into bytes and back. toBytes writes an entry count and then, for each entry, the UTF key, a type
 * tag and the value; fromBytes reads the same layout, so the tags 55, 66 and 88 must match on both
 * sides. write and size use a separate five-field DataWriter form; config and deviceInfo are held
 * but not serialized here.
 */
package com.obvivex.analyticssdk.collect;

import android.content.Context;

import com.obvivex.analyticssdk.common.AppInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EventRecord implements Marshallable {
	public long rowId = -1L;
	public String eventName;
	public String eventType;
	public long timestamp;

	public String sdkVersion;
	public String sessionId;
	public Map<String, Object> params;

	public AppInfo config;

	public DeviceInfo deviceInfo;

	public EventRecord() {
	}
	

	public EventRecord(Context context, AppInfo config, DeviceInfo deviceInfo) {
		this();
		this.config = config;

		this.deviceInfo = deviceInfo;
	}

	/**
	 * Returns null for null or empty input, for an unknown tag, or for any read error such as
	 * truncated data. Because tag 55 is read back as a long, an Integer that was written comes
	 * back as a Long.
	 */
	public static Map<String, Object> fromBytes(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}

		Map<String, Object> result = new HashMap<String, Object>();
		DataInputStream dis = null;
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(bytes);
			dis = new DataInputStream(bais);

			// The leading count bounds the loop, and any bytes left after the last entry are
			// ignored.
			int size = dis.readInt();
			for (int i = 0; i < size; ++i) {
				String key = dis.readUTF();
				int type = dis.readInt();
				Object value = null;
				if (type == 66) // double
				{
					value = dis.readDouble();
				} else if (type == 55) // long
				{
					value = dis.readLong();
				} else if (type == 88) // string
				{
					value = dis.readUTF();
				} else {
					return null;
				}

				result.put(key, value);
			}

			return result;
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (bais != null) {
				try {
					bais.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Returns null for a null or empty map, or when any value is not a Number, a String or null.
	 * Integer and Long share tag 55 and are widened to long; every other Number takes tag 66 as a
	 * double, so a Short 3 is decoded as 3.0.
	 */
	public static byte[] toBytes(Map<String, Object> params) {
		if (params == null || params.size() == 0) {
			return null;
		}
		ByteArrayOutputStream bout = null;
		DataOutputStream dos = null;
		try {
			int size = params.size();
			bout = new ByteArrayOutputStream();
			dos = new DataOutputStream(bout);
			dos.writeInt(size);
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				dos.writeUTF(entry.getKey());
				Object value = entry.getValue();
				if (value instanceof Number) {
					if (value instanceof Integer || value instanceof Long) {
						dos.writeInt(55);
						dos.writeLong(((Number) value).longValue());
					} else {
						dos.writeInt(66);
						dos.writeDouble(((Number) value).doubleValue());
					}
				} else if (value == null || value instanceof String) {
					dos.writeInt(88);

					// A null value is stored as an empty string, so after a round trip null and
					// empty can no longer be told apart.
					dos.writeUTF(value == null ? "" : (String) value);
				} else {
					return null;
				}
			}
			byte result[] = bout.toByteArray();
			return result;
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (bout != null) {
				try {
					bout.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public void write(DataWriter writer) throws IOException {
		writer.writeFieldCount(5);
		writer.writeString(eventName);
		writer.writeString(eventType);
		// The cast keeps only the low 32 bits of rowId; size applies the same cast, so the
		// computed size still matches what is written.
		writer.writeInt((int) rowId);
		writer.writeLong(timestamp);
		writer.writeMap(params);
	}

	public byte[] paramsToBytes() {
		return toBytes(params);
	}

	@Override
	public int size() {
		int result = 0;
		result += DataWriter.sizeOfInt(5);
		result += DataWriter.sizeOfString(eventName);
		result += DataWriter.sizeOfString(eventType);
		result += DataWriter.sizeOfInt((int) rowId);
		result += DataWriter.sizeOfLong(timestamp);
		result += DataWriter.sizeOfMap(params);
		return result;
	}

}
