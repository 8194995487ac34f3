/*
 * Common envelope of server replies: a numeric status code and a message.
 */
package com.zalredor.leyu.net;

public class ResponseData {

    public int code;

    public String message;
}
