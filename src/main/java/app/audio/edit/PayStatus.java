/*
 * Lists payment states from SUCCESS and REFUND through PAYERROR to UNKNOW.
 */
package app.audio.edit;

public enum PayStatus {
	SUCCESS,
	REFUND,
	NOTPAY,
	CLOSED,
	REVOKED,
	USERPAYING,
	PAYERROR,
	UNKNOW;
}
