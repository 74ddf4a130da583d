/*
 * Contract for objects whose parse returns their byte form; the message classes return header plus
 * payload.
 */
package com.calnelor.zennorio.socket;

import java.io.Serializable;

public interface ISendable extends Serializable {
    byte[] parse();
}
