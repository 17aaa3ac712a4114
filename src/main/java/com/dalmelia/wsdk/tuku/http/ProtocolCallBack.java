/*
 * A CallBack whose second type argument is fixed to ResponseProtocol.
 */
package com.dalmelia.wsdk.tuku.http;

public class ProtocolCallBack<T extends ResponseProtocol> extends  CallBack<T,ResponseProtocol>  {

	public ProtocolCallBack() {
		super();
	}

	public ProtocolCallBack(CallBack<T,ResponseProtocol> cb) {
		super(cb);
		
	}

}
