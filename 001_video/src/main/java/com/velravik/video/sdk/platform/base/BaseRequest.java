/*
 * Builds the common body shared by every platform request: a command string, a request id, paging
 * values and an app device id. Every constructor funnels into the four-argument one. That
 * constructor reads the app device id through a static cache that is filled at most once per
 * process. The cache is filled first from the "Velravik" SharedPreferences file under key
 * "app_did", and otherwise from TelephonyUtil.getDeviceId. setAppDid overwrites that cache and
 * persists non-empty values, so requests built afterwards pick them up. The nested Cmd class only
 * holds the strings placed in cmd, and several of its names share the same string.
 */
package com.velravik.video.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 * @类名: BaseRequest.java
 * @内容摘要: 基础请求实体，包括公共属性和公共行为
 */
public class BaseRequest {

    /**
     * 请求指令
     */
    public String cmd;

    /**
     * 请求id
     */
    public int request_id;

    /**
     * 当前页，可能用到
     */
    public int page;

    /**
     * 每页大小，可能用到
     */
    public int page_size;

    /**
     * app设备id
     */
    public String app_did;

    /**
     * Shortest form, for commands that need neither a request id nor paging. It passes through the
     * paging constructor, so request_id, page and page_size all end up 0.
     */
    public BaseRequest(String cmd) {
        // This resolves to the (String, int, int) overload, so the two zeros are page and
        // page_size, not a request id.
        this(cmd, 0, 0);
    }

    /**
     * Request id without paging. Adding one more int argument changes the meaning, because the
     * three-argument form reads its ints as page and page_size rather than request_id and page.
     */
    public BaseRequest(String cmd, int request_id) {
        // Explicit zeros for paging send the call straight to the full constructor.
        this(cmd, request_id, 0, 0);
    }

    /**
     * Paged request with no request id. Callers that need both an id and paging must use the
     * four-argument form.
     */
    public BaseRequest(String cmd, int page, int page_size) {
        // request_id is fixed at 0 here before the paging values are forwarded.
        this(cmd, 0, page, page_size);
    }

    /**
     * Every constructor in this class and in the V3 and V4 subclasses ends here. A new common
     * field initialised in this body therefore reaches all request types.
     */
    public BaseRequest(String cmd, int request_id, int page, int page_size) {
        // Integer.MIN_VALUE is folded into 0, the same value the shorter constructors supply.
        // Every other value, negative ones included, is kept as given. Example: -1 stays -1, while
        // Integer.MIN_VALUE becomes 0.
        this.request_id = request_id == Integer.MIN_VALUE ? 0 : request_id;
        // cmd is stored without any check, so a null or empty command reaches the request body
        // unchanged. Values normally come from the Cmd constants below.
        this.cmd = cmd;
        // page and page_size are copied without range checks. 0 for both is what every non-paged
        // constructor passes.
        this.page = page;
        this.page_size = page_size;

        // getAppDid is protected and is called from the constructor, so a subclass override would
        // run before that subclass's own field initialisers. The id is captured once here. It does
        // not follow later changes to the static cache, so requests already built keep their old
        // value.
        this.app_did = getAppDid();
    }

    /**
     * 手动设置app设备id
     */
    protected void setAppDid(String appDid) {
        // The instance and the shared static cache are set first. Every request created afterwards
        // starts from this id even before the fallback below is decided.
        this.app_did = appDid;
        // With the static field assigned, later calls to getAppDid return this value directly and
        // skip SharedPreferences.
        BaseRequest.appDid = appDid;

        // An empty or null argument does not clear the id. Instead it switches this instance and
        // the cache to the device id.
        if (TextUtils.isEmpty(this.app_did)) {
            // This fallback is not written to SharedPreferences, and any previously stored
            // "app_did" entry is left untouched. A new process therefore reads that stored value
            // again in getAppDid.
            this.app_did = TelephonyUtil.getDeviceId(Velravik.getContext());
            // Keeps the cache in step with the fallback, so later requests in this process use the
            // device id too.
            BaseRequest.appDid = this.app_did;
        } else {
            // Only non-empty ids reach this branch and get persisted.
            Context context = Velravik.getContext();
            // Without a context the id still lives in the static cache for this process but is not
            // saved, so it is gone after a restart.
            if (context != null) {
                // The file name and mode must match the ones getAppDid reads. Otherwise persisted
                // ids would never be found again.
                SharedPreferences sp = context.getSharedPreferences(
                        "Velravik", Context.MODE_PRIVATE);
                // commit writes synchronously on the calling thread, so the entry is stored by the
                // time setAppDid returns. It holds the original argument, which is non-empty in
                // this branch.
                sp.edit().putString("app_did", appDid).commit();
            }
        }
    }

    /**
     * app设备id
     */
    protected static String appDid = null;
    /**
     * 获取app设备id,获取流程：<br>
     * 1. 从缓存中获取，如果能获取，直接返回 <br>
     * 2. 从shared中获取，如果能获取，更新缓存，返回，如果不能获取，往下走 <br>
     * 3. 使用设备id
     */
    protected String getAppDid() {
        // The static cache is shared by all instances. Once it holds a non-empty value, no
        // preferences read or device lookup happens again in this process unless setAppDid
        // replaces it.
        if (TextUtils.isEmpty(appDid)) {
            // The null check below allows getContext to return null. In that case the preferences
            // step is skipped and only the device id fallback is tried.
            Context context = Velravik.getContext();
            if (context != null) {
                // Reads the same file that setAppDid writes to.
                SharedPreferences sp = context.getSharedPreferences(
                        "Velravik", Context.MODE_PRIVATE);
                // A missing key yields null, which the next check treats the same as an empty
                // string.
                appDid = sp.getString("app_did", null);
            }

            // Reached when there is no context, no stored entry, or an empty stored entry.
            if (TextUtils.isEmpty(appDid)) {
                // getContext is called again and may still return null here. The resulting device
                // id is cached but never persisted.
                appDid = TelephonyUtil.getDeviceId(Velravik.getContext());
            }
        }

        // The result may still be null or empty if every source came back empty. The cache then
        // stays empty, and the next call repeats the whole lookup.
        return appDid;
    }

    /**
     * Command names sent in the cmd field. The first block is the V3 set, some of which V4 also
     * uses; the names after the Platform V4 divider belong to V4. Many V4_ and NEW_VER_ constants
     * hold exactly the same strings as earlier ones (V4_USER_REG and USER_REG are both "UserReg";
     * NEW_VER_USER_CLOUD_INFO and GET_USER_CLOUD_INFO are both "UserCloudInfo"), and so do
     * SET_SUSPEND and SET_SUSPEND_LEVEL. The cmd value alone therefore does not tell the platforms
     * apart. These are compile-time constants, so callers only see a changed value after
     * recompiling.
     */
    public static class Cmd {
        /*---------------------------分割线-------------------------------*/
        // V3平台协议
        // 以下Cmd为V3平台的Cmd，但是有些cmd也是V4平台中会使用到的


        /**
         * 获取验证码
         */
        public static final String USER_REG = "UserReg";

        /**
         * 检查验证码
         */
        public static final String USER_REG_CHECK = "UserRegCheck";

        /**
         * 取回密码
         */
        public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";

        /**
         * 检查验证码及修改密码
         */
        public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";

        /**
         * 用户登录
         */
        public static final String USER_AUTH = "UserAuth";

        /**
         * 透传Token
         */
        public static final String SET_ACCESS_TOKEN = "SetAccessToken";

        /**
         * 用户退出
         */
        public static final String USER_LOGOUT = "UserLogout";

        /**
         * 用户心跳
         */
        public static final String USER_HB = "UserHb";

        /**
         * 获取用户设备列表
         */
        public static final String USER_DEVICE_LIST = "UserDeviceList";

        /**
         * 获取用户设备详细信息
         */
        public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

        /**
         * 修改用户设备信息
         */
        public static final String USER_DEVICE_EDIT = "UserDeviceEdit";

        /**
         * 查询设备支持的增值服务
         */
        public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";

        /**
         * 申请设备增值服务
         */
        public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";

        /**
         * 分享设备
         */
        public static final String USER_DEVICE_SHARE = "UserDeviceShare";

        /**
         * 获取设备的分享用户列表
         */
        public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";

        /**
         * 删除设备的分享用户
         */
        public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";

        /**
         * 远程操作录像定时设置
         */
        public static final String RECORD_SET = "RecordSet";

        /**
         * 获取录像定时设置
         */
        public static final String RECORD_GET = "RecordGet";

        /**
         * 添加设备
         */
        public static final String USER_DEVICE_ADD = "UserDeviceAdd";

        /**
         * 删除设备
         */
        public static final String USER_DEVICE_DEL = "UserDeviceDel";

        /**
         * 用户反馈
         */
        public static final String USER_SET_LIKE = "UserSetLike";

        /**
         * 获取用户反馈列表
         */
        public static final String USER_GET_LIKE = "UserGetLike";

        /**
         * 修改用户基本资料
         */
        public static final String USER_EDIT = "UserEdit";

        /**
         * 获取推送消息列表
         */
        public static final String GET_PUSH_LIST = "GetPushList";

        /**
         * 获取推送消息列表项2
         */
        public static final String GET_PUSH_LIST_V2 = "GetPushListV2";

        /**
         * 设置消息已读
         */
        public static final String PUSH_SET_READ = "PushSetRead";

        /**
         * 用户反馈提交昵称
         */
        public static final String USER_SET_LIKE_NAME = "UserSetLikeName";

        /**
         * 获取用户信息
         */
        public static final String USER_INFO = "UserInfo";

        /**
         * 用户头像上传
         */
        public static final String USER_SET_PHOTO = "UserSetPhoto";

        /**
         * 获取设备起始截图时间
         */
        public static final String DEVICE_INFO = "DeviceInfo";

        /**
         * 用户设备录像回放信息（已废弃）
         */
        public static final String USER_RECORD_LIST = "UserRecordList";

        /**
         * 获取设备录像的起始时间
         */
        public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";

        /**
         * 用户签名个性设置
         */
        public static final String USER_SET_SIGN = "UserSetSign";

        /**
         * 设备判重
         */
        public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";

        /**
         * 检查设备升级，欲废弃
         */
        public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";

        /**
         * 检查设备升级,强制升级
         */
        public final static String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";

        /**
         * 获取设备时间线分块结果信息
         */
        public static final String RECORD_LIST = "RecordList";

        /**
         * 获取APP版本信息
         */
        public static final String APP_VER_CHECK = "AppVerCheck";

        /**
         * 检查APP升级接口，已废弃
         */
        public static final String APP_UPDATE_CHECK = "AppUpdateCheck";

        /**
         * 获取系统推送列表
         */
        public static final String GET_SYS_PUSH_LIST = "GetSysPushList";

        /**
         * 设置系统消息已读
         */
        public static final String SYS_PUSH_SET_READ = "SysPushSetRead";

        /**
         * 获取设备是否支持增值服务和设备增值服务状态
         */
        public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";

        /**
         * A separate wire string from DEVICE_GET_CLOUD_STATE, and the two are not interchangeable.
         * It carries no descriptive comment of its own.
         */
        public static final String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";

        /**
         * 查询云服务套餐详情
         */
        public static final String GET_CLOUD_SERVICES = "GetCloudServices";

        /**
         * 查询套餐的升级或者续费价格
         */
        public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";

        /**
         * 提交云服务订单数量和状态
         */
        public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";

        /**
         * 当前套餐可支付的升级套餐
         */
        public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";

        /**
         * 购买云服务套餐
         */
        public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";

        /**
         * 续费云服务套餐
         */
        public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";

        /**
         * 取消服务，云平台是自动补足
         */
        public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";

        /**
         * 查询剩余时间可折算套餐金额
         */
        public static final String GET_SWAP_PRICE = "GetSwapPrice";

        /**
         * 获取场景列表协议号
         */
        public static final String GET_SCENE_LIST = "GetSceneList";

        /**
         * 获取场景下设备状态协议号
         */
        public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";

        /**
         * 设置场景的状态：启动，停止，删除
         */
        public static final String SET_SCENE = "SetScene";

        /**
         * 对某一个具体的设备操作协议号
         */
        public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";

        /**
         * 获取设备的统计信息
         */
        public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";

        /**
         * 获取网关下级设备列表
         */
        public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";

        /**
         * 获取网关下子设备当前状态
         */
        public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";

        /**
         * 上报门铃状态
         */
        public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";

        /**
         * 获取门铃消息推送列表
         */
        public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";

        /**
         * 获取门铃状态信息
         */
        public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";

        /**
         * 获取云服务类型列表
         */
        public static final String SERVICE_TYPE_LIST = "ServicetypeList";

        /**
         * 状态查询 目前用于查询触摸屏关联门锁的实时报警状态
         */
        public static final String QUERY_DEVICES_STATE = "QueryDeviceState";

        /**
         * 云测健康体验反馈接口，提交
         */
        public static final String ISSUE_ADD = "IssueAdd";

        /**
         * 云测健康体验反馈接口，图片上传
         */
        public static final String ISSUE_ADD_ATT = "IssueAddAtt";

        /**
         * 云测健康体验反馈接口，列表查询
         */
        public static final String ISSUE_LIST = "IssueList";

        /**
         * Get all of the component's monitor values
         */
        public final static String QUERY_A = "QueryA";

        /**
         * 获取设备哪些特性时可用的
         */
        public final static String GET_DEVICE_FEATURE = "GetDeviceFeature";

        /**
         * 获取套餐统计信息(包含总收入，包含四种套餐的个数，总购买个数)
         */
        public final static String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";

        /**
         * 查询设备云服务订单列表
         */
        public static final String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";

        /**
         * 查询用户支持的套餐
         */
        public final static String GET_USER_CLOUD_INFO = "UserCloudInfo";

        /**
         * 查询用户支持的套餐，根据位码做相应适配
         */
        public final static String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";

        /**
         * 查询用户支持的套餐的价格
         */
        public final static String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";

        /**
         * 用户套餐折算
         */
        public final static String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";

        /**
         * 获取云服务套餐
         */
        public static final String GET_DANA_SERVICES_LIST = "GetDanaServiceList";

        /**
         * 服务绑定到某台设备， 区别于 DEVICE_ORDER_CLOUD_ADD
         */
        public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

        /**
         * 购买云服务套餐
         */
        public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";

        /**
         * 当前套餐可支付的升级套餐
         */
        public static final String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";

        /**
         * 传感器判重
         */
        public final static String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";

        /**
         * 获取所有国家编码
         */
        public final static String GET_COUNTRY_CODES = "GetCountryCodes";
        /**
         * 获取当前国家编码
         */
        public final static String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";

        /**
         * 获取可下载的文件
         */
        public final static String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
        /**
         * This form uses a lowercase "_v2" after an underscore, unlike names such as
         * GetPushListV2, and must be sent exactly as written. NEW_VER_GET_DOWNLOAD_OBJECT_INFO
         * further down equals the plain form, not this one.
         */
        public final static String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";

        /**
         * 获取可下载的中心文件列表
         */
        public final static String GET_OBJECTS_LIST = "GetObjectsList";

        /**
         * 添加一个中心对象文件
         */
        public final static String OBJECT_ADD = "ObjectAdd";

        /**
         * 修改中心对象文件（废弃）
         */
        public final static String OBJECT_MODIFY = "ObjectModify";

        /**
         * 删除中心对象文件
         */
        public final static String OBJECT_DEL = "ObjectDel";

        /**
         * 获取下载对象的通用指令
         */
        public final static String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";
        /**
         * 获取上传对象信息
         */
        public static final String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";
        /**
         * 获取上传对象信息
         */
        public static final String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";

        /**
         * 获取设备已订购套餐记录列表
         */
        public final static String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";

        /**
         * 查询用户支持的套餐
         */
        public final static String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";

        /**
         * 查询用户支持的套餐金额
         */
        public final static String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";

        /**
         * 套餐折算
         */
        public final static String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";

        /**
         * 服务绑定到某台设备
         */
        public final static String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

        /**
         * 购买套餐
         */
        public final static String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";

        /**
         * 获取可升级套餐信息
         */
        public final static String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";

        /////////////////////////// 猫眼场景设置协议 ////////////////////////////

        /**
         * 获取场景配置列表
         */
        public final static String SECURITY_GET = "SecurityGet";

        /**
         * 设置单个场景配置
         */
        public final static String SECURITY_SET = "SecuritySet";

        /////////////////////////家庭管理协议///////////////////////////////////////

        /**
         * 添加家庭成员
         */
        public final static String FAMILY_ADD = "FamilyAdd";

        /**
         * 获取家庭信息列表
         */
        public final static String FAMILY_LIST = "FamilyList";

        /**
         * 成员编辑（姓名，参数）
         */
        public final static String FAMILY_EDIT = "FamilyEdit";

        /**
         * 删除家庭成员
         */
        public final static String FAMILT_DEL = "FamilyDel";


        /**
         * 获取家庭成员列表
         */
        public final static String FAMILY_LIST_MEMBER = "FamilyListMember";

        /**
         * 添加家庭成员（邀请）
         */
        public final static String FAMLIY_ADD_MEMBER = "FamilyAddMember";

        /**
         * 设置家庭成员权限（角色）
         */
        public final static String FAMLIY_EDIT_MEMBER = "FamilyEditMember";

        /**
         * 删除家庭成员
         */
        public final static String FAMLIY_DEL_MEMBER = "FamilyDelMember";

        /**
         * 确认家庭成员状态(集成与融合)
         */
        public final static String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";

        /**
         * 设置成员备注名
         */
        public final static String SET_MEM_REMARKS = "SetMemRemarks";

        /**
         * 修改成员状态
         */
        public final static String SET_MEM_STATUS = "SetMemStatus";

        /**
         * 成员退出（主动）
         */
        public final static String QUITE_FAMILY = "QuiteFamily";

        /**
         * 搜索家庭
         */
        public final static String SEARCH_FAMILY = "SearchFamily";

        /**
         * 获取多个用户的信息
         */
        public final static String USER_INFOS = "UserInfos";
        /***
         * 设备云录像列表
         */
        public final static String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";
        /**
         * 获取设备云录像链接
         */
        public final static String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";
        /**
         * Uses the same lowercase "_v2" suffix style as GET_DOWN_LOAD_OBJECT_INFO_V2. It is a
         * different command string from USER_DEVICE_RECORD_INFO.
         */
        public final static String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";
        /***
         *检查后台服务是否关闭（1关闭，0开启）
         */
        public final static String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";

        /**
         * 获取设备免费服务列表
         */
        public final static String GET_FREE_SERVICE = "GetFreeService";
        /**
         * 设置免费服务
         */
        public final static String SET_FREE_SERVICE = "SetFreeService";
        /**
         * 获取流媒体服务器列表
         */
        public final static String GET_DEVICE_SERVERS = "GetDeviceServers";

        /**
         * 设置欠费等级
         */
        public final static String SET_SUSPEND_LEVEL = "SetSuspend";

        /**
         * 注册账号
         */
        public final static String USER_REG_V2 = "UserRegV2";

        /**
         * 检查账号
         */
        public final static String USER_REG_CHECK_V2 = "UserRegCheckV2";

        /**
         * 验证是否能注册
         */
        public final static String VERIFY_USER_NAME = "VerifyUserName";

        /**
         * 获取设备的家庭信息列表
         */
        public final static String FAMILY_DEVICE_LIST = "FamilyDeviceList";

        /**
         * 上传日志接口
         */
        public final static String PUT_LOGS = "PutLogs";

        /**
         * 上传域名解析结果
         */
        public final static String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";

        /**
         * No description accompanies this command. Its string value is all that ties it to a
         * server command, so it must match that name exactly, including case.
         */
        public final static String GET_POS_INFO = "GetPosInfo";

        /**
         * 查询用户云服务
         */
        public final static String USER_CLOUD_TOKEN = "UserCloudToken";

        /**
         * 查询设备云服务
         */
        public final static String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";

        /**
         * 获取支付页面服务器
         */
        public final static String GET_PAY_WEB_SERVERS = "GetPayWebServers";

        /************************************ 家际关系协议 *****************************************/
        /**
         * 创建家
         */
        public final static String CREATE_HOME = "CreateHome";
        /**
         * 删除家
         */
        public final static String REMOVE_HOME = "RemoveHome";
        /**
         * 设置家参数
         */
        public final static String SET_HOME = "SetHome";

        /**
         * Listed among the home-relationship commands without a description. Its value differs
         * from SET_HOME only by the "Area" suffix, so the two are easy to confuse.
         */
        public final static String SET_HOME_AREA = "SetHomeArea";

        /**
         * 添加房间
         */
        public final static String CREATE_HOME_AREA = "CreateHomeArea";

        /**
         * 移除房间
         */
        public final static String REMOVE_HOME_AREA = "RemoveHomeArea";

        /**
         * 邀请家庭成员
         */
        public final static String INVITE_HOME_MEMBER = "InviteHomeMember";

        /**
         * 申请加入家
         */
        public final static String APPLY_HOME_MEMBER = "ApplyHomeMember";

        /**
         * 处理家庭邀请（接受邀请，拒绝邀请）
         */
        public final static String HANDLE_HOME_INVITATION = "HandleHomeInvitation";

        /**
         * 处理加入家的申请（接受，拒绝）
         */
        public final static String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";

        /**
         * 移除家庭设备
         */
        public final static String REMOVE_HOME_DEVICE = "RemoveHomeDevice";

        /**
         * 设置家庭设备Remarks字段
         */
        public final static String SET_HOME_DEVICE = "SetHomeDevice";

        /**
         * 添加设备
         */
        public final static String ADD_HOME_DEVICE = "AddHomeDevice";

        /**
         * 列出家庭成员
         */
        public final static String LIST_HOME_MEMBER = "ListHomeMember";

        /**
         * 列出家区域
         */
        public final static String LIST_HOME_AREA = "ListHomeArea";

        /**
         * 列出个人加入的家
         */
        public final static String LIST_HOME = "ListHome";

        /**
         * 退出家
         */
        public final static String QUITE_HOME = "QuiteHome";

        /***
         * 设置成员的家庭备注名称
         */
        public final static String SET_MEMRE_MARKS = "SetMemRemarks";

        /***
         * 从家中删除成员
         */
        public final static String DEL_HOME_MEMBER = "DelHomeMember";

        /*---------------------------Platform V4-------------------------------*/
        // 平台V4协议


        /**
         * 获取推送消息列表 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_GET_PUSH_LIST = "GetPushList";

        /**
         * 注册， 版本4 没有返回值
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_REG = "UserReg";

        /**
         * 查询用户名验证是否能注册(版本4 没有返回值)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_VERIFY_USER_NAME = "VerifyUserName";

        /**
         * 检查验证码(版本4 没有返回值)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";

        /**
         * 获取设备推送消息
         */
        public final static String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";

        /**
         * 设置消息已读
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_PUSH_SET_READ = "PushSetRead";

        /**
         * 获取系统推送消息
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_GET_SYS_PUSH_LIST = "GetSysPushList";

        /**
         * 上报门铃状态
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";

        /**
         * 设置系统消息已读
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";

        /**
         * 添加设备
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";

        /**
         * 修改用户设备信息 （版本4 没有返回值)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";

        /**
         * 删除设备 （版本4 没有返回值)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";

        /**
         * 用户反馈
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_SET_LIKE = "UserSetLike";

        /**
         * 设置欠费等级
         */
        public static final String SET_SUSPEND = "SetSuspend";

        /**
         * 获取APP用户设备列表 （版本4 返回一个列表数据中)
         */
        public static final String MY_DEVICE_LIST = "MyDeviceList";

        /**
         *  获取每一个家的设备列表
         */
        public static final String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";

        /**
         * 获取每一个联盟家庭的设备列表
         */
        public static final String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";

        /**
         * 子设备列表
         */
        public static final String HUB_SUB_DEVICE_LIST = "HubSubDeviceList";

        /**
         * 查询用户反馈列表 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public static final String V4_USER_GET_LIKE = "UserGetLike";
        /**
         * 获取设备用户详细信息 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */

        public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";
        /**
         * 查询设备支持的增值功能/服务类型 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";

        /**
         * IOT远程命令接口 （版本4 没有返回值)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_IOT_RUN_CMD = "IotRunCmd";

        /**
         * 获取设备上报数据 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";

        /**
         * 获取设备起始的截图时间 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_DEVICE_INFO = "DeviceInfo";

        /**
         *  设备的命令行
         */
        public final static String GET_DEVICE_CMD = "GetDeviceCmd";

        /**
         * 获取设备是否被添加过 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";

        /*
         * 查询设备所在的家庭和房间
         */
        public final static String SEARCH_HOME = "SearchHome";

        /**
         * 设备消息是否关联录像检测
         */
        public final static String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";

        /**
         * 检查设备固件新版本 （版本4 返回一个列表数据中)
         * 为了区分V3平台，请求的时候，将协议号改为V4_XXX
         */
        public final static String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";

        /**
         * rom下载检查，需要ROM升级时调用
         */
        public final static String ROM_UPDATE = "RomUpdate";
        /**
         * 查询设备码流
         */
        public final static String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";

        /**
         * 查询网页播放的地址
         */
        public final static String GET_WEBPLAY_URL = "GetWebPlayUrl";

        /**
         * 获取设备配置
         */
        public final static String GET_DEVICE_CONFIG = "GetDeviceConfig";

        /**
         * 设置设备配置
         */
        public final static String SET_DEVICE_CONFIG = "SetDeviceConfig";

        /**
         * 获取设备私有配置
         */
        public final static String GET_PRIVATE_DEVICE_CONFIG = "GetPrivateDeviceConfig";

        /**
         *  设置设备私有配置
         */
        public final static String SET_PRIVATE_DEVICE_CONFIG = "SetPrivateDeviceConfig";
        /**
         * 云录像申请或更新
         */
        public final static String COMMON_DEVICE_RECORD = "CommonDeviceRecord";
        /**
         * 云录像信息检查接口
         */
        public final static String COMMON_DEVICE_RECORD_CHECK = "CommonDeviceRecordCheck";
        /**
         * 获取设备消息摘要
         */
        public final static String GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";
        /**
         * 获取设备消息列表
         */
        public final static String GET_DEV_MSG_LIST = "GetDevMsgList";
        /**
         * 获取app的使用手册url
         */
        public final static String GET_APP_MANUAL_URL = "GetAppManualUrl";
        /**
         * 设置最后消息阅读时间
         */
        public final static String SET_DEV_MSG_READ_TIME = "SetDevMsgReadTime";

        /**
         * 获取过期的小时录像信息
         */
        public final static String V4_GET_DATA_ARCHIVE_HOUR = "GetDataArchiveHour";
        /**
         * 获取过期的天录像信息
         */
        public final static String V4_GET_DATA_ARCHIVE_DAY = "GetDataArchiveDay";

        /**
         * 处理分享设备请求
         */
        public final static String HANDLE_USER_DEVICE_SHARE = "HandleUserDeviceShare";

        /**
         * 获取未处理的分享请求
         */
        public final static String GET_UNHANDLED_SHARES = "GetUnHandledShares";
        /**
         * 获取系统消息列表
         */
        public final static String GET_SYSMSGLISTV2 = "GetSysMsgListV2";
        /**
         * 获取系统消息摘要
         */
        public final static String GET_SYSMSGABSTRACTV2 = "GetSysMsgAbstractV2";
        /**
         * 设置系统消息为已读
         */
        public final static String SET_SYSMSGREADV2 = "SetSysMsgReadV2";
        /**
         * 设置地理位置
         */
        public final static String SET_LOCATION = "SetLocation";

        /**
         * 删除系统消息
         */
        public final static String DeleteSystemMsg = "DeleteSystemMsg";

        /**
         * 设置推送状态
         */
        public final static String SET_MSG_PUSH_STATUS = "SetMsgPushStatus";

        /**
         * 获取推送状态
         */
        public final static String GET_MSG_PUSH_STATUS = "GetMsgPushStatus";

    }
}
