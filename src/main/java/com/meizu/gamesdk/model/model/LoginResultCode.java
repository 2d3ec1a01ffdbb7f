package com.meizu.gamesdk.model.model;

public class LoginResultCode {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_ERROR_UNKNOWN = 101;

    /**
     * The login result code for an error number of the service: the number itself, except that an
     * error never reads as success.
     */
    public static int fixCode(int errNo) {
        // For example errNo 0 gives 101 and errNo 7 gives 7.
        return errNo == LOGIN_SUCCESS ? LOGIN_ERROR_UNKNOWN : errNo;
    }
}
