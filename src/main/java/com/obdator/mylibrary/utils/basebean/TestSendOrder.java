/*
 * Holds an error number and message, both strings, in public fields with plain accessors; both
 * read as null until set.
 */
package com.obdator.mylibrary.utils.basebean;

public class TestSendOrder {

    public String errmsg;
    public String errno;

    public String getErrmsg() {
        return errmsg;
    }

    public String getErrno() {
        return errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }
}
