/*
 * Holds int codes that name kinds of background work, from news settings and stock queries to
 * login, version checks, cache handling, message caching and push registration.
 */
package com.jalrovel.qh.service;

/**
 * The values are distinct and run from 1 to 19 with 15 unused. 16 and 17 appear out of order, so
 * check the numbers rather than the positions before adding a code.
 */
public class CommonTaskType {
    public static final int NEWS_WRITE_SETTING = 0x1;//写入新闻设置
    public static final int NEWS_READ_SETTING = 0x2;//读取新闻设置
    public static final int STOCK_SEARCH = 0x3;//获取股票数据
    public static final int STOCK_SEARCH_TABLE = 0x4;//获取股票表格数据
    //行情开户提交
    public static final int OPEN_ACCOUNT_APPLY = 0x5;
    public static final int IS_SPITE_APPLY = 0x6;
    public static final int USER_LOGIN_XT = 0x7;
    //向服务器获取版本信息
    public static final int GET_VERSION = 0x8;
    //获取当前文件缓存大小
    public static final int CACHE_SIZE = 0x9;
    //删除当前文件缓存
    public static final int CACHE_DELETE = 10;
    //自动登录交易帐户
    public static final int AUTO_LOGIN = 11;
    /**
     * 在url中获取图片
     */
    public static final int GET_PICTURE = 12;

    /**
     * 检查未读消息
     */
    public static final int CHECK_HAS_NEW_MSG = 13;
    /**
     * 将已读消息的ID写入缓存
     */
    public static final int WRITE_HAS_READ_MSG = 14;


    /**
     * 将消息内容写入本地文件缓存
     */
    public static final int WRITE_OLD_MSG = 17;
    /**
     * 推送服务向服务器发送设备推送信息
     */
    public static final int SEND_DEVICE_INFO = 16;

    /**
     * 获取缓存中的ID
     */
    public static final int GET_OLD_MSG_ID = 18;

    /**
     * 将没有读取过的消息ID 缓存到文件中
     */
    public static final int UPDATE_MSG_FLAG = 19;

}
