/*
 * Holds the base address and the relative request paths that ApiService's @POST annotations refer
 * to. They are public static final Strings so that they count as the compile-time constants
 * annotation values must be. None of the paths begins with '/', so Retrofit resolves each one
 * under the base URL's own path instead of from the host root. Registration, login and password
 * reset sit under the lcmh_login prefix, while every other path starts with app/.
 */
package com.obnoria.luocheng.net;

/**
 * Editing a path string here changes every ApiService method annotated with it, because the
 * constant is compiled into the annotation.
 */
public class ApiUrl {
    /**
     * Ends with '/', which Retrofit requires of any base URL, so a path such as app/vote/list is
     * appended after that slash.
     */
    public static final String BaseUrl = "https://www.portal.example/";


    //获取验证码
    public static final String GET_SMS_URL = "app/system/sms/get";

    //注册
    public static final String REGISTER_URL = "lcmh_login/vip/register/add";

    //登录
    public static final String LOGIN_URL = "lcmh_login/vip/login";

    //重置密码
    public static final String PASSWORD_RESET_URL = "lcmh_login/vip/password/reset";

    //栏目列表
    public static final String CHANNEL_LIST_URL = "app/cms/channel/list";

    //内容列表
    public static final String CONTENT_LIST_URL = "app/cms/content/list";

    //内容详情
    public static final String CONTENT_DETAIL_URL = "app/cms/content/get";

    //评论列表
    public static final String COMMENT_LIST_URL = "app/cms/comment/list";

    //提交评论
    public static final String COMMENT_RECORD_URL = "app/cms/comment/record";

    //点赞
    public static final String LIKE_URL = "app/cms/content/ups";

    //取消点赞
    public static final String CANCELUPS_URL = "app/cms/content/cancelUps";

    //分享内容
    public static final String SHARE_CONTENT_URL = "app/cms/content/others";

    //视频列表
    public static final String VIDEO_LIST_URL = "app/cms/video/list";

    //更改密码
    public static final String UPDATE_PASSWORD_URL = "app/vip/password/modify";

    //获取用户信息
    public static final String FIND_USER_INFO_URL = "app/vip/vip/get";

    //更新用户信息
    public static final String UPDATE_USER_INFO_URL = "app/vip/vip/update";

    //广告图片列表
    public static final String IMGLIST_URL = "app/ad/recommend/imgList";

    //上传用户头像
    public static final String UPLOADPROFILE_URL = "app/vip/upload/profile";

    //上传留言图片
    public static final String UPLOADIMAGE_URL = "app/guestbook/batch/uploadImage";

    //添加留言
    public static final String DISCLOSE_ADD_URL = "app/guestbook/add";

    //删除留言
    public static final String DISCLOSE_DEL_URL = "app/guestbook/del";

    //留言列表
    public static final String DISCLOSE_LIST_URL = "app/guestbook/list";

    //幻灯片列表
    public static final String ADVERTISEMENT_LIST_URL = "app/ad/advertisement/list";

    //添加收藏
    public static final String COLLECT_ADD_URL = "app/vip/collect/add";

    //删除收藏
    public static final String COLLECT_DEL_URL = "app/vip/collect/del";

    //我的收藏
    public static final String COLLECT_LIST_URL = "app/vip/collect/list";

    //投票列表
    public static final String VOTE_LIST_URL = "app/vote/list";

    //投票详情
    public static final String VOTE_DETAIL_URL = "app/vote/get";

    //投票
    public static final String VOTE_RECORD_URL = "app/vote/record";

    //我的投票
    public static final String MINE_VOTE_LIST_URL = "app/vote/mylist";

    //通知设置
    public static final String MSG_SET_URL = "app/vip/message/set";

    //获取消息
    public static final String MESSAGE_LIST_URL = "app/vip/message/list";

    //获取未读消息数量
    public static final String MSG_NOTREAD_URL = "app/vip/message/notRead";

    //期刊列表
    public static final String PERIODICAL_LIST_URL = "app/cms/periodical/list";

    //部门列表
    public static final String DEPT_LIST_URL = "app/system/dept/list";
}
