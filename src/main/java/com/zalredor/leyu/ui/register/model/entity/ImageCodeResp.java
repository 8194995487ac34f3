package com.zalredor.leyu.ui.register.model.entity;

import com.zalredor.leyu.net.ResponseData;

public class ImageCodeResp extends ResponseData {

	public DataResp data;

	/**
	 * id goes back with the typed answer in requestCode/submitImageCode; imageData is what the
	 * dialog shows.
	 */
	public class DataResp {
		public String id;
		public String imageData;
	}
}
