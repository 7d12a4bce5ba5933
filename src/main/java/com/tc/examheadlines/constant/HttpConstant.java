/*
 * Holds the full endpoint addresses that the app's network code calls on one HTTP backend, as
 * string constants grouped by feature: registration and login, messages, the personal centre and
 * wallet, questions and answers, micro courses, the coin shop, tutors, articles and posted
 * demands. Every address is BASE_URL with a fixed path appended, so BASE_URL is the one shared
 * value and moving the app to another server means changing only that string. BASE_UPLOAD_IMG, for
 * example, is the base followed by /home/Common/upload_images. No value is built or changed at run
 * time. Callers only read the fields, and no call order is needed.
 */
package com.tc.examheadlines.constant;

/**
 * Each field is a static final String set from a literal or from a literal joined to BASE_URL, so
 * each is a constant expression under the Java language rules. Other classes take in its value
 * when they are built, so after editing BASE_URL or any path, rebuild every class that uses these
 * names, not just this one. Path case is kept exactly as written, including the lower-case /home/
 * prefix on a few entries. Some constants share a path, such as HOME_ADVISORY_DETAIL and
 * MINE_QUESTION_DETAIL, so editing one path leaves the other unchanged.
 */
public class HttpConstant {
	
	/**
	 * The private constructor stops other classes from creating instances, because the class holds
	 * only static constants and no instance state.
	 */
	private HttpConstant() {}
	/** 基础URL */
	public static final String BASE_URL = "https://admin.api-server.example";
	/** 基础上传URL */
	public static final String BASE_UPLOAD_IMG = BASE_URL+"/home/Common/upload_images";
	
	/** 基础验证码URL */
	public static final String BASE_SMS = BASE_URL+"/Home/Sms/smsCode";
	
	
	
	
	/*-----------注册登陆接口----------*/
	/**
	 * 注册
	 */
	public static final String LOGIN_REGISTERED = BASE_URL+"/Home/User/register";
	/**
	 * 登录
	 */
	public static final String LOGIN_LOGIN = BASE_URL+"/Home/User/login";
	/**
	 * 重设密码
	 */
	public static final String LOGIN_RESET_PASSWORD = BASE_URL+"/Home/User/resetPassword";
	/**
	 * 认证
	 */
	public static final String LOGIN_AUTHENTICATION = BASE_URL+"/Home/User/add";
	/**
	 * 协议
	 */
	public static final String LOGIN_AGREEMENT = BASE_URL+"/Home/Programme/getInfo";
	/**
	 * 获取参数列表（入学年份）
	 */
	public static final String LOGIN_YEAR = BASE_URL+"/Home/ExamYear/getSelect";
	/**
	 * 获取参数列表（入学方式列表）
	 */
	public static final String LOGIN_MATRICULATE = BASE_URL+"/Home/Enroll/getSelect";
	/**
	 * 更新密码
	 */
	public static final String LOGIN_UPDATE_PASSWORD = BASE_URL+"/Home/User/editPassword";
	/**
	 * 微信登陆
	 */
	public static final String WX_LOGIN = BASE_URL+"/Home/User/loginWx";
	/**
	 * 绑定手机号
	 */
	public static final String LOGIN_BIND_PHONE = BASE_URL+"/Home/User/bdPhone";
	

	/*-------我的消息接口---------*/
	/**
	 * 消息 主页面
	 */
	public static final String MESSAGE_MAIN_PAGE = BASE_URL+"/Home/Message/getSelect";
	/**
	 * 消息 回答（动）
	 */
	public static final String MESSAGE_ANSWER = BASE_URL+"/Home/HdWgMessage/getList";
	/**
	 * 消息 围观（动）
	 */
	public static final String MESSAGE_ONLOOKER = BASE_URL+"/Home/HdWgMessage/getWgList";
	/**
	 * 消息 采纳（收）
	 */
	public static final String MESSAGE_CN = BASE_URL+"/Home/Message/cnList";
	/**
	 * 消息 邀请（收）
	 */
	public static final String MESSAGE_INVITE = BASE_URL+"/Home/Message/yqList";
	/**
	 * 消息 关注（收）
	 */
	public static final String MESSAGE_ATTENTION = BASE_URL+"/Home/UserAttention/getGzList";
	/**
	 * 消息 赞 + 评论回复
	 */
	public static final String MESSAGE_LIKE = BASE_URL+"/Home/ProfessionClassResponseLike/getUserList";
	/**
	 * 消息 系统通知
	 */
	public static final String MESSAGE_NOTICE = BASE_URL+"/Home/SystemMessage/SystemMessageList";
	/**
	 * 消息 回复（点击评论进入）
	 */
	public static final String MESSAGE_COMMENT = BASE_URL+"/Home/Message/smallMessageList";
	/**
	 * 消息 分享
	 */
	public static final String MESSAGE_SHARE = BASE_URL+"/Home/ShareMessage/smallShareMessageList";
	
	/*----------我的接口----------*/
	/**
	 * 个人信息
	 */
	public static final String MINE_USER_INFO = BASE_URL+"/Home/User/getOne";
	/**
	 * 获取个人认证信息
	 */
	public static final String MINE_APPROVE_INFO = BASE_URL+"/Home/User/getRz";
	/**
	 * 个人信息更新
	 */
	public static final String MINE_UPDATE_INFO = BASE_URL+"/Home/User/edit";
	/**
	 * 我的服务
	 */
	public static final String MINE_SERVICE_HISTORY = BASE_URL+"/Home/User/getFw";
	/**
	 * 获取点赞信息
	 */
	public static final String MINE_DZ = BASE_URL+"/Home/User/getDz";
	/**
	 * 我的余额
	 */
	public static final String MINE_TOTAL_MONEY = BASE_URL+"/Home/User/getMoney";
	/**
	 * 钱包记录
	 */
	public static final String MINE_WALLET_RECORD = BASE_URL+"/Home/MoneyLog/getList";
	/**
	 * 申请提现
	 */
	public static final String MINE_WALLET_WITHDRAW = BASE_URL+"/Home/UserWithdraw/add";
	/**
	 * 我的经验文章
	 */
	public static final String MINE_EXPERIENCE_ARTICLE = BASE_URL+"/Home/Article/getUXd";
	
	/**
	 * 添加对学长 问题报告
	 */
	public static final String EVALUATE_REPORT = BASE_URL+"/Home/Report/add";
	/** 我的咨询未回答
	 * */
	public static final String QUERY_SENIOR_ALL_ADVISORY = BASE_URL+"/Home/User/getUserPc";
	/** 获取学长列表
	 */
	public static final String HOME_SENIOR_LIST=BASE_URL+"/Home/User/getList";
	/**
	 * 获取学长详情
	 */
	public static final String HOME_SENIOR_DETAIL = BASE_URL+"/Home/User/getZInfo";
	/**
	 * 点赞学长
	 */
	public static final String LIKE_SENIOR = BASE_URL+"/Home/UserLike/add";
	/** 获取轻问参数列表
	 */
	public static final String HOME_PEOPLE_SELECT=BASE_URL+"/Home/User/getZList";
	/** 删除回答
	 * */
	public static final String HOME_PEOPLE_SELECT_COMMENT_DELETE=BASE_URL+"/Home/ProfessionClassResponse/del";
	/**
	 * 专业资料详情
	 */
	public static final String HOME_PROFESSION_DETAIL = BASE_URL+"/Home/SpecialtyClass/getInfo";
	/**
	 * 获取考试科目
	 * */
	public static final String HOME_SELECT_KM = BASE_URL+"/Home/Account/getSelect";
	/** 点赞
	 * */
	public static final String HOME_ADVISORY_ANSWER_LIKE_ADD = BASE_URL+"/Home/ProfessionClassResponseLike/add";
	/**
	 * 关注学长
	 */
	public static final String HOME_SENIOR_ATTENTION = BASE_URL+"/Home/UserAttention/add";
	/** 添加专业（咨询问题）评论（提问人评论 或答主评论）
	 */
	public static final String MINE_PUT_QUESTION_DETAIL_ANSWER = BASE_URL+"/Home/ProfessionClassResponse/add";
	/** 公开
	 */
	public static final String HOME_ADVISORY_ANSWER_ONLOOKER_ADD = BASE_URL+"/Home/ProfessionClassResponse/setWg";
	/** 采纳
	 */
	public static final String HOME_ADVISORY_ANSWER_ACCEPT = BASE_URL+"/Home/ProfessionClassResponse/setCn";
	/** 邀请回答
	 */
	public static final String HOME_ADVISORY_ANSWER_INVITE = BASE_URL+"/Home/ProfessionClassResponse/inviteHd";
	/** 获取银行卡列表
	 */
	public static final String HOME_USE_BANK_CARD = BASE_URL+"/Home/UserBank/getBank";
	/** 银行列表
	 */
	public static final String HOME_BANK_LIST = BASE_URL+"/Home/Bank/getList";
	/** 添加银行卡
	 */
	public static final String HOME_BANK_CARD_ADD = BASE_URL+"/Home/UserBank/add";
	/**
	 * 专业考研评价列表
	 */
	public static final String COMMUNITY_PROFESSION_INTRODUCTION_COMMENT = BASE_URL+"/Home/SpecialtyEvaluate/getList";
	/**
	 * 获取围观金额（围观点赞后弹窗）
	 */
	public static final String ONLOOKER_PAY = BASE_URL+"/Home/ProfessionClassResponse/wg_pay";
	
	/**
	 * 专业考研提问
	 */
	public static final String HOME_ADVISORY_LIST=BASE_URL+"/Home/ProfessionClass/getList";
	
	/** 提问详情
	 */
	public static final String HOME_ADVISORY_DETAIL=BASE_URL+"/Home/ProfessionClass/getOne";
	/**
	 * 专业考研分类
	 */
	public static final String COMMUNITY_PROFESSION_LIST=BASE_URL+"/Home/Specialty/getList";
	
	/*----我的提问-----*/
	/**
	 * 我的提问
	 */
	public static final String MINE_QUESTION = BASE_URL+"/Home/ProfessionClass/getUserList";
	
	/** 获取问题回答列表
	 */
	public static final String MINE_QUESTION_ANSWER_LIST = BASE_URL+"/Home/ProfessionClassResponse/getList";
	
	
	/** 获取问题和推荐录音
	 */
	public static final String MINE_QUESTION_DETAIL = BASE_URL+"/Home/ProfessionClass/getOne";
	/**
	 * 获取音频播放地址
	 */
	public static final String MINE_QUESTION_DETAIL_RECORDING = BASE_URL+"/Home/ProfessionClassResponse/getUrl";
	
	/** 我的服务获取问题列表
	 */
	public static final String MINE_ANSWER_LIST=BASE_URL+"/Home/User/getUserHd";
	/**
	 * 个人中心app我的服务（答主）
	 */
	public static final String MINE_ANSWER_DETAIL = BASE_URL+"/Home/ProfessionClassResponse/getOne";
	/** 获取微课全部章节
	 * */
	public static final String LOOK_ALL_CHAPTER = BASE_URL+"/Home/SmallClass/getSmallClassChapter";
	
	/** 已发布微课列表
	 * */
	public static final String MINE_PUBLISH_WK_LIST = BASE_URL+"/Home/SmallClass/getUList";
	
	/** 我购买的微课
	 */
	public static final String MINE_BUY_WK = BASE_URL+"/Home/SmallClassOrder/getList";
	/** 删除已购微课
	 */
	public static final String MINE_DELETE_WK_ORDER = BASE_URL+"/Home/SmallClassOrder/getDel";
	
	/** 我的点赞
	 */
	public static final String MINE_LIKE =BASE_URL+"/Home/UserLike/getUserList";
	/** 购买微课下单
	 */
	public static final String HOME_Wk_ORDER_GO_PAY= BASE_URL+"/Home/SmallClassOrder/add";
	
	/** 删除已发布微课
	 */
	public static final String MINE_DELETE_PUBLISH_WK = BASE_URL+"/Home/SmallClass/setDel";
	
	/** 已发布微课购买列表
	 */
	public static final String MINE_PUBLISH_WK_BUY_PEOPLE = BASE_URL+"/Home/SmallClassOrder/getUList";
	
	/** 设置微课总结
	 */
	public static final String ADD_WK_SUMMARY = BASE_URL+"/Home/SmallClass/setZj";
	
	/** 添加问题，提问专业考研
	 */
	public static final String PUBLISH_ADVISORY = BASE_URL+"/Home/ProfessionClass/add";
	
	/** 申请咨询
	 */
	public static final String HOME_APPLY_COUNSELING = BASE_URL+"/Home/OneTutorship/add";
	
	
	/*
	 * -----------------------------------------
	 * 发圈接口
	 */
	/**
	 * 文章搜索列表
	 */
	public static final String COMMUNITY_NEWS_SEARCH = BASE_URL+"/Home/Article/getList";
	/**
	 * 分享详情
	 */
	public static final String SHARE_POSTER_DATA = BASE_URL+"/Home/User/getShare";
	/**
	 * 分享
	 */
	public static final String ALL_SHARE = BASE_URL+"/Home/User/share";
	
	
	
	/**
	 * 首页接口
	 */
	/** 院校参数
	 * */
	public static final String COMMUNITY_WK_GET_COLLEGE = BASE_URL+"/Home/College/getSelect";
	/**
	 * 获取学校参数列表
	 */
	public static final String HOME_WK_GET_SCHOOL = BASE_URL+"/Home/School/getSelect";
	
	/**
	 * 获取省份列表
	 */
	public static final String HOME_WK_GET_PROVINCE = BASE_URL+"/Home/Province/getSelect";
	
	/** 获取专业列表
	 * */
	public static final String HOME_WK_GET_SPECIALTY = BASE_URL+"/home/Specialty/getSelect";
	
	/**  获取课程参数列表
	 * */
	public static final String HOME_WK_GET_SUBJECT = BASE_URL+"/home/Subject/getSelect";
	
	/** 微课热门课程
	 */
	public static final String HOME_WK_HOT = BASE_URL+"/Home/SmallClass/getTypeList";
	
	/** 微课搜索
	 */
	public static final String HOME_WK_SEARCH = BASE_URL+"/Home/SmallClass/searchList";
	
	/** 微课详情
	 */
	public static final String HOME_WK_DETAIL = BASE_URL+"/Home/SmallClass/getInfo";
	
	/** 微课评价列表
	 */
	public static final String HOME_Wk_EVALUATE = BASE_URL+"/Home/SmallClassEvaluate/getList";
	
	/** 添加微课评价
	 */
	public static final String HOME_Wk_EVALUATE_ADD = BASE_URL+"/Home/SmallClassEvaluate/add";
	
	/** 微课问题列表
	 */
	public static final String HOME_Wk_QUESTION = BASE_URL+"/Home/SmallClassQuestion/getList";
	
	/** 添加微课提问
	 */
	public static final String HOME_Wk_ADD_QUESTION = BASE_URL+"/Home/SmallClassQuestion/add";
	
	/** 微课分享
	 */
	public static final String HOME_WK_DETAIL_SHARE_INFO = BASE_URL+"/Home/SmallClass/fxSmallClass";
	
	/** 微课确认订单
	 */
	public static final String HOME_Wk_SURE_ORDER = BASE_URL+"/Home/SmallClass/getQrInfo";
	
	/** 微课投诉
	 */
	public static final String HOME_Wk_COMPLAINT = BASE_URL+"/Home/SmallClassComplain/add";
	
	/** 提交微课
	 */
	public static final String PUBLISH_SUBMIT_WK = BASE_URL+"/Home/SmallClass/submitSmallClass";
	
	/** 微课添加
	 */
	public static final String PUBLISH_WK = BASE_URL+"/Home/SmallClass/add";
	
	/**
	 * 话题用户
	 */
	public static final String COMMUNITY_TOPIC_USER = BASE_URL+"/Home/User/topicUser";

	/**
	 * 确认订单
	 */
	public static final String SURE_ORDER = BASE_URL+"/Home/GoodsOrder/getInfo";
	/**
	 * 购买
	 */

	public static final String BUY_GOODS = BASE_URL+"/Home/GoodsOrder/add";

	/**
	 * 义知币商品列表
	 */
	public static final String HOME_YZ_SHOP_LIST = BASE_URL+"/Home/Goods/getList";
	
	/**
	 * 义知币商品详情
	 */
	public static final String HOME_YZ_SHOP_DETAIL = BASE_URL+"/Home/Goods/getInfo";
	
	/**
	 * 我的购买
	 */
	public static final String MINE_BUY_YZ_GOODS = BASE_URL+"/Home/Goods/getUserGoods";
	
	/**
	 * 删除订单
	 */
	public static final String MINE_DELETE_GOODS_ORDER = BASE_URL+"/Home/GoodsOrder/getDel";
	/**
	 * 问题中心
	 */
	public static final String MINE_FEEDBACK_QUESTION_LIST = BASE_URL+"/Home/Question/getList";
	/**
	 * 问题详情
	 */
	public static final String MINE_FEEDBACK_DETAIL = BASE_URL+"/Home/Question/getInfo";
	/**
	 * 提交反馈
	 */
	public static final String MINE_PUBLISH_FEEDBACK = BASE_URL+"/Home/CoupleBack/add";
	/**
	 * 义知币详情
	 */
	public static final String MINE_YZ_DETAIL = BASE_URL+"/Home/IntegralLog/getList";
	/**
	 * 义知币排行
	 */
	public static final String MINE_YZ_RANK = BASE_URL+"/Home/User/getTop";
	/**
	 * 义知币任务
	 */
	public static final String MINE_YZ_TASK = BASE_URL+"/Home/User/cxNum";
	/**
	 * 关注列表
	 */
	public static final String MINE_ATTENTION = BASE_URL+"/Home/UserAttention/getUserList";
	
	/**
	 * 粉丝列表
	 */
	public static final String MINE_FANS = BASE_URL+"/Home/User/getFs";
	
	/**
	 * 义知币签到
	 */
	public static final String MINE_YZ_SIGN = BASE_URL+"/Home/UserSign/add";
	/**
	 * 获取具体签到周期签到信息
	 */
	public static final String MINE_YZ_SIGN_LIST = BASE_URL+"/Home/UserSign/getSelect";
	
	/**
	 * 首页轮播图
	 */
    public static final String HOME_BANNER = BASE_URL+"/Home/Banner/getSelect";

	/**
	 * 获取课程章节详情，获取视频播放地址
	 */
    public static final String GET_CHAPTER_VIDEO_URL = BASE_URL+"/Home/SmallClassChapter/getOne";

	/**
	 * 专业资料列表
	 */
	public static final String GET_PROFESSION_LIST = BASE_URL+"/Home/SpecialtyClass/getList";


	/**
	* 首页微课分类列表
	 */
	public static final String HOME_CLASS_LIST = BASE_URL+"/Home/SmallClass/getSelect";


	/**
	 * 导师列表
	 */
	public static final String COMMUNITY_TEACHER = BASE_URL+"/Home/Tutor/getList";

	/**
	 * 导师详情
	 */
	public static final String COMMUNITY_TEACHER_DETAIL = BASE_URL+"/Home/Tutor/getOne";

	/**
	 * 导师评价列表
	 */
	public static final String COMMUNITY_TEACHER_DETAIL_EVALUATION = BASE_URL+"/Home/TutorEvaluate/getList";

	/**
	 * 添加导师
	 */
	public static final String COMMUNITY_TEACHER_ADD = BASE_URL+"/Home/Tutor/add";

	/**
	 * 获取日期时间
	 */
	public static final String COMMUNITY_DAY = BASE_URL+"/Home/User/getDateTime";

	/**
	 * 获取截止时间
	 */
	public static final String COMMUNITY_END_TIME = BASE_URL+"/Home/User/getEndTime";

	/**
	 * 添加导师评价
	 */
	public static final String COMMUNITY_TEACHER_EVALUATION_ADD = BASE_URL+"/Home/TutorEvaluate/add";


	/** 添加冠名视频编辑界面<br>
	 * 添加微课视频章节
	 */
	public static final String PUBLISH_ADD_CHAPTER = BASE_URL+"/Home/SmallClass/addSmallClassChapter";



	/**
	 * 公告活动
	 */
	public static final String COMMUNITY_NEWS = BASE_URL+"/Home/Article/getSelect";

	/**
	 * 公告详情 活动详情
	 */
	public static final String COMMUNITY_NEWS_INFO = BASE_URL+"/Home/Article/getInfo";
	
	/** 考研资讯院校查分筛选
	 * */
	public static final String COMMUNITY_ZXWZ_CLASSIFICATION = BASE_URL+"/Home/SelectSchool/getList";
	/** 名师列表
	 * */
	public static final String COMMUNITY_NEWS_MSDY_CLASSIFICATION = BASE_URL+"/Home/TopTeacherAccount/getList";
	/** 分享文章信息
	 */
	public static final String SHARE_ARTICLE_INFO = BASE_URL+"/Home/Article/fxArticle";
	/**
	 * 文章评论列表
	 */
	public static final String COMMUNITY_NEWS_COMMENT = BASE_URL+"/Home/ArticleEvaluate/getList";

	/**
	 * 添加评论
	 */
	public static final String COMMUNITY_NEWS_COMMENT_ADD = BASE_URL+"/Home/ArticleEvaluate/add";

	/** 文章点赞
	 * */
	public static final String COMMUNITY_NEWS_LIKE_ADD = BASE_URL+"/Home/ArticleLike/add";

	/**
	 * 专业详情
	 */
	public static final String COMMUNITY_PROFESSION_INTRODUCTION = BASE_URL+"/Home/Specialty/getInfo";

	/**
	 * 专业考研添加评价
	 */
	public static final String COMMUNITY_PROFESSION_EVALUATION_ADD = BASE_URL+"/Home/SpecialtyEvaluate/add";

	/**
	 * 获取围观评论列表
	 */
	public static final String MINE_ONLOOKER_RECORD = BASE_URL+"/Home/ProfessionClassCircusee/getList";

	/**
	 * 心愿大厅发布
	 */
	public static final String PUBLISH_DEMAND = BASE_URL+"/Home/RestsDemand/add";
	/**
	 * 文章发布
	 */
	public static final String PUBLISH_ARTICLE = BASE_URL+"/Home/Article/add";

	/**
	 * 提交问题
	 */
	public static final String COMMUNITY_PROFESSION_ADD = BASE_URL+"/Home/SpecialtyDemand/add";

	/**
	 * 专业考研问题详情
	 */
	public static final String MINE_PROFESSION_DEMAND_DETAIL = BASE_URL+"/Home/SpecialtyDemand/getInfo";

	/**
	 *我发布专业资料列表
	 */
	public static final String MINE_PUBLISH_PROFESSION_CLASS = BASE_URL+"/Home/SpecialtyClass/getUList";

	/**
	 * 专业考研（需求）列表
	 */
	public static final String MINE_DEMAND_PROFESSION = BASE_URL+"/Home/SpecialtyDemand/getUserList";

	/**
	 *专业考研发布资料
	 */
	public static final String MINE_PUBLISH_ZYK = BASE_URL+"/Home/SpecialtyClass/add";

	/**
	 * 招募导师列表
	 */
	public static final String MINE_DEMAND_TEACHER = BASE_URL+"/Home/TutorDemand/getUserList";

	/**
	 * 我的悬赏列表
	 */
	public static final String MINE_DEMAND_SENIOR = BASE_URL+"/Home/PrefectDemand/getUserList";

	/**
	 * 发布约考研
	 */
	public static final String PUBLISH_SENIOR_DEMAND = BASE_URL+"/Home/PrefectDemand/add";

	/**
	 * 悬赏详情
	 */
	public static final String MINE_DEMAND_SENIOR_DETAIL = BASE_URL+"/Home/PrefectDemand/getInfo";

	/**
	 * 海选学长详情 在没有被选学长时的列表
	 */
	public static final String MINE_DEMAND_SENIOR_DETAIL_MATCH = BASE_URL+"/Home/PrefectDemand/getPPList";

	/**
	 * 参考老师详情
	 */
	public static final String MINE_TUTOR_DEMAND_DETAIL = BASE_URL+"/Home/TutorDemand/getInfo";

}
