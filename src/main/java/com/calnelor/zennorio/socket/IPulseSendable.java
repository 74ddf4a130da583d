/*
 * Subtype of ISendable that adds no methods; PulseMessage implements it.
 */
package com.calnelor.zennorio.socket;

public interface IPulseSendable extends ISendable {

}
