/*
 * Holds the CommonService that starts it for USER_LOGIN_XT tasks.
 */
package com.jalrovel.qh.service;

class LoginXtThread extends Thread {
    final CommonService service;

    LoginXtThread(CommonService commonService) {
        this.service = commonService;
    }
}
