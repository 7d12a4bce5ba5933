/*
 * Persists the signed-in user's profile, token and counters in one private SharedPreferences file,
 * and reads them back through static save/get pairs. Text values pass through encode on save and
 * decode on read, so stored strings are Base64 of the platform-default-charset bytes. Ints, floats
 * and the login flag are stored natively, and the exam year id is stored as plain text. Each pair
 * shares one key constant, so a value can only be read back correctly through the getter that
 * matches its setter's encoding. saveInfo copies a login response into the store in one pass and
 * marks the user as logged in.
 */
package com.tc.examheadlines.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tc.examheadlines.KyApp;
import com.tc.examheadlines.bean.login.LoginLoginBean;

import java.nio.charset.Charset;

public class SpTool {
    /*偏好名称*/
    private static final String SP_NAME    =   "E6DDF9A5DD6E5216";
    /*头像*/
    private static final String HEAD_PORTRAIT    =   "64A6E33065D8F833";
    /*token令牌*/
    private static final String TOKEN  =   "52BCCD82EE129B46";
    /*登录状态*/
    private static final String LOGIN_STATUS  =   "155E7CF7F62B13FA";
    /*用户类型*/
    private static final String USER_TYPE    =   "90C6325CA4EECFE1";
    /*昵称*/
    private static final String NICKNAME  =   "9F996B76707FBEED";
    /*用户名*/
    private static final String USER_NAME =   "EA83026AF6ACDF54";
    /*所属考试年份id*/
    public static final String EXAM_YEAR_ID =   "37f1ddb4027628c1";
    /*性别*/
    private static final String SEX =   "8795D9EB17F4F6C9";
    /*微信号*/
    private static final String WE_CHAT  =   "E7096D59F1A3D38D";
    /*认证方式*/
    private static final String PROVE_WAY  =   "617D5E58DCAECEE6";
    /*联系电话*/
    private static final String MOBILE  =   "63BA107AB79340DC";
    /*地区*/
    private static final String ADDRESS  =   "C6B8BB9EEE428772";
    /*报考届数*/
    private static final String GRADE  =   "AB472915B7B88AAE";
    /*证件所在学校*/
    private static final String SCHOOL  =   "C5F9C43B2A61F962";
    /*关注数*/
    private static final String ATTENTION_COUNT  =   "4DCC8019345D9E98";
    /*分享数*/
    private static final String SHARE_COUNT =   "21EA12BD43861749";
    /*余额*/
    private static final String BALANCE  =   "A74E237144552AD4";
    /*积分*/
    private static final String INTEGRAL_COUNT =   "6D57C68C3498178E";
    /*粉丝数*/
    private static final String FAN_COUNT  =   "EB08CBA7F67DF1C8";
    /*被喜欢数*/
    private static final String LIKE_COUNT  =   "DB78BED77142F6A1";
    /*考类*/
    private static final String PROFESSION_NAME  =   "0FEA4E13BEA44490";
    /*认证状态*/
    public  static final String PROVE_STATUS    =   "E005109BE1468711";
    /*考易转发次数*/
    public  static final String KY_TRANSPOND_NUM    =   "61480A087CF3F4FE";




    /**
     * No instance can be created from outside the class; every member is static.
     */
    private SpTool(){}
    /*编码*/
    private static String encode(byte[] bs){
        // Base64.DEFAULT wraps output with line breaks; decode uses the same flag and accepts
        // them, so values round-trip.
        return Base64.encodeToString(bs, Base64.DEFAULT);
    }

    private static String encode(String str){
        // Bytes come from the platform default charset, which decode also uses, so text
        // round-trips on the same device. A null string throws NullPointerException here, so every
        // encoded String setter needs a non-null argument.
        return encode(str.getBytes());
    }

    /*解码*/
    private static String decode(String base64str){
        // Reverses encode: Base64 text back to bytes, then to a String in the default charset.
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException, so a
        // key read through here must only be written by its matching encode-based setter.
        return new String(Base64.decode(base64str, Base64.DEFAULT), Charset.defaultCharset());
    }

    /**
     * 获取Sp对象
     */
    private static SharedPreferences getSp(){
        // Looked up on each call rather than held in a field; Android returns the same
        // SharedPreferences instance for the same name within a process, so all methods share one
        // in-memory view.
        return KyApp.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储手机号
     */
    public static void saveMobile(String mobile){
        // apply updates the in-memory map at once, so a getter called right after sees the value.
        // The disk write happens asynchronously, and a failure is not reported back.
        getSp()
                .edit()
                .putString(MOBILE, encode(mobile))
                .apply();
    }

    /**
     * 获取手机号
     */
    public static String getMobile(){
        // A missing key yields the empty default, which is still passed through decode like a
        // stored value.
        return decode(getSp().getString(MOBILE, ""));
    }

    /**
     * 存储头像
     */
    public static void saveHeadPortrait(String headPortrait){
        getSp()
                .edit()
                .putString(HEAD_PORTRAIT, encode(headPortrait))
                .apply();
    }

    /**
     * 获取头像
     */
    public static String getHeadPortrait(){
        return decode(getSp().getString(HEAD_PORTRAIT, ""));
    }

    /**
     * 存储token令牌
     */
    public static void saveToken(String token){
        getSp()
                .edit()
                .putString(TOKEN, encode(token))
                .apply();
    }

    /**
     * 获取token令牌
     */
    public static String getToken(){
        // Unlike the other string getters, the default here is a Base64 literal, so before any
        // saveToken call decode returns that fixed token text rather than an empty value.
        return decode(getSp().getString(TOKEN, "eHMxNjk4NTIwMTkxMDA5MTU0OTQ5"));
    }


    /**
     * 存储登录状态
     */
    public static void saveLoginStatus(boolean isLogin){
        // Stored as a raw boolean, not encoded; within this class only saveInfo calls this, always
        // with true.
        getSp()
                .edit()
                .putBoolean(LOGIN_STATUS, isLogin)
                .apply();
    }

    /**
     * 获取登录状态
     */
    public static boolean getLoginStatus(){
        // With no stored value this reads as logged out.
        return getSp().getBoolean(LOGIN_STATUS, false);
    }

    /**
     * 存储用户类型
     */
    public static void saveUserType(int userType){
        getSp()
                .edit()
                .putInt(USER_TYPE, userType)
                .apply();
    }

    /**
     * 获取用户类型
     */
    public static int getUserType(){
        // Returns 1 when nothing is stored, the same default getSex uses; getProveWay and
        // getProveStatus default to 2, and the counters default to 0.
        return getSp().getInt(USER_TYPE, 1);
    }

    /**
     * 存储昵称
     */
    public static void saveNickname(String nickname){
        getSp()
                .edit()
                .putString(NICKNAME, encode(nickname))
                .apply();
    }

    /**
     * 获取昵称
     */
    public static String getNickname(){
        return decode(getSp().getString(NICKNAME, ""));
    }

    /**
     * 存储用户名
     */
    public static void saveUserName(String username){
        getSp()
                .edit()
                .putString(USER_NAME, encode(username))
                .apply();
    }

    /**
     * 获取用户名
     */
    public static String getUserName(){
        return decode(getSp().getString(USER_NAME, ""));
    }

    /**
     * 存储性别
     */
    public static void saveSex(int sex){
        getSp()
                .edit()
                .putInt(SEX, sex)
                .apply();
    }

    /**
     * 获取性别
     */
    public static int getSex(){
        return getSp().getInt(SEX, 1);
    }

    /**
     * 存储微信号
     */
    public static void saveWeChat(String wechat){
        getSp()
                .edit()
                .putString(WE_CHAT, encode(wechat))
                .apply();
    }

    /**
     * 获取微信号
     */
    public static String getWeChat(){
        return decode(getSp().getString(WE_CHAT, ""));
    }

    /**
     * 存储认证方式
     */
    public static void saveProveWay(int proveWay){
        getSp()
                .edit()
                .putInt(PROVE_WAY, proveWay)
                .apply();
    }

    /**
     * 获取认证方式
     */
    public static int getProveWay(){
        return getSp().getInt(PROVE_WAY, 2);
    }

    /**
     * 存储地区
     */
    public static void saveAddress(String address){
        getSp()
                .edit()
                .putString(ADDRESS, encode(address))
                .apply();
    }

    /**
     * 获取地区
     */
    public static String getAddress(){
        return decode(getSp().getString(ADDRESS, ""));
    }

    /**
     * 存储报考届数
     */
    public static void saveGrade(String grade){
        getSp()
                .edit()
                .putString(GRADE, encode(grade))
                .apply();
    }

    /**
     * 获取报考届数
     */
    public static String getGrade(){
        return decode(getSp().getString(GRADE, ""));
    }

    /**
     * 存储证件所在学校
     */
    public static void saveSchool(String school){
        getSp()
                .edit()
                .putString(SCHOOL, encode(school))
                .apply();
    }

    /**
     * 获取证件所在学校
     */
    public static String getSchool(){
        return decode(getSp().getString(SCHOOL, ""));
    }

    /**
     * 存储关注数
     */
    public static void saveAttentionCount(int attention_count){
        getSp()
                .edit()
                .putInt(ATTENTION_COUNT, attention_count)
                .apply();
    }

    /**
     * 获取关注数
     */
    public static int getAttentionCount(){
        // Like every counter below, this reads 0 until a value has been saved.
        return getSp().getInt(ATTENTION_COUNT, 0);
    }

    /**
     * 存储分享数
     */
    public static void saveShareCount(int share_count){
        getSp()
                .edit()
                .putInt(SHARE_COUNT, share_count)
                .apply();
    }

    /**
     * 获取分享数
     */
    public static int getShareCount(){
        return getSp().getInt(SHARE_COUNT, 0);
    }

    /**
     * 存储余额
     */
    public static void saveBalance(float balance){
        getSp()
                .edit()
                .putFloat(BALANCE, balance)
                .apply();
    }

    /**
     * 获取余额
     */
    public static float getBalance(){
        // Kept as a 32-bit float, so only about seven significant digits survive; returns 0 when
        // unset.
        return getSp().getFloat(BALANCE, 0);
    }

    /**
     * 存储积分
     */
    public static void saveIntegralCount(int integral_count){
        getSp()
                .edit()
                .putInt(INTEGRAL_COUNT, integral_count)
                .apply();
    }

    /**
     * 获取积分
     */
    public static int getIntegralCount(){
        return getSp().getInt(INTEGRAL_COUNT, 0);
    }

    /**
     * 存储粉丝数
     */
    public static void saveFanCount(int fan_count){
        getSp()
                .edit()
                .putInt(FAN_COUNT, fan_count)
                .apply();
    }

    /**
     * 获取粉丝数
     */
    public static int getFanCount(){
        return getSp().getInt(FAN_COUNT, 0);
    }

    /**
     * 存储被喜欢数
     */
    public static void saveLikeCount(int like_count){
        getSp()
                .edit()
                .putInt(LIKE_COUNT, like_count)
                .apply();
    }

    /**
     * 获取被喜欢数
     */
    public static int getLikeCount(){
        return getSp().getInt(LIKE_COUNT, 0);
    }

    /**
     * 存储考类
     */
    public static void saveProfessionName(String profession_name){
        getSp()
                .edit()
                .putString(PROFESSION_NAME, encode(profession_name))
                .apply();
    }

    /**
     * 获取考类
     */
    public static String getProfessionName(){
        return decode(getSp().getString(PROFESSION_NAME, ""));
    }

    /**
     * 存储认证状态
     */
    public static void saveProveStatus(int prove_status){
        getSp()
                .edit()
                .putInt(PROVE_STATUS, prove_status)
                .apply();
    }

    /**
     * 获取认证状态
     */
    public static int getProveStatus(){
        // Defaults to 2 when unset. The key constant is public and visible outside this class, as
        // are EXAM_YEAR_ID and KY_TRANSPOND_NUM.
        return getSp().getInt(PROVE_STATUS, 2);
    }

    /**
     * 存储所属考试年份id
     */
    public static void saveExamYearId(String exam_year_id){
        // Unlike the other string setters, this stores the value without encode, and getExamYearId
        // reads it back without decode. Passing either through the encoded helpers would garble
        // it. Under SharedPreferences rules, putting null removes the key.
        getSp()
                .edit()
                .putString(EXAM_YEAR_ID, exam_year_id)
                .apply();
    }

    /**
     * 获取所属考试年份id
     */
    public static String getExamYearId(){
        // Returns the raw stored text, or the empty default when unset.
        return getSp().getString(EXAM_YEAR_ID, "");
    }

    /**
     * 存储考易转发次数
     */
    public static void saveKyTranspondNum(int ky_transpond_num){
        getSp()
                .edit()
                .putInt(KY_TRANSPOND_NUM, ky_transpond_num)
                .apply();
    }

    /**
     * 获取考易转发次数
     */
    public static int getKyTranspondNum(){
        return getSp().getInt(KY_TRANSPOND_NUM, 0);
    }

    /**
     * 保存用户信息
     */
    public static void saveInfo(LoginLoginBean bean){
        // Each call below opens its own editor and apply, so the fields are written as separate
        // edits rather than one atomic batch. bean.data must be non-null, and every String field
        // it passes to an encoded setter must be non-null, because encode rejects null.
        saveToken(bean.data.token);
        saveNickname(bean.data.nickname);
        saveAddress(bean.data.address);
        saveGrade(bean.data.grade);
        // Field names differ from the keys here: img_url goes to the head portrait, card_type to
        // the prove way, student to the school, and weixin to the WeChat entry.
        saveHeadPortrait(bean.data.img_url);
        saveLoginStatus(true);
        saveMobile(bean.data.phone);
        saveProveWay(bean.data.card_type);
        saveSchool(bean.data.student);
        saveSex(bean.data.sex);
        saveUserName(bean.data.username);
        saveUserType(bean.data.type);
        saveWeChat(bean.data.weixin);
        saveAttentionCount(bean.data.attention_count);
        saveShareCount(bean.data.share_count);
        saveBalance(bean.data.money);
        saveIntegralCount(bean.data.integral_num);
        // The fan count is taken from attention_num, while attention_count feeds the attention
        // counter above.
        saveFanCount(bean.data.attention_num);
        saveLikeCount(bean.data.like_num);
        saveKyTranspondNum(bean.data.ky_transpond_num);

    }
}
