/*
 * Plain holder, not a BaseBean, with camelCase fields beside a few snake_case ones such as
 * duration_time, xs_btn, is_accept and is_del. imgs is a list and may be null.
 */
package com.tc.examheadlines.bean.mine;

import java.util.List;

/**
 * 知道详情
 */
public class MinePutQuestionDetailBean {
    public String headProtriat;
    public String name;
    public String date;
    public String description;
    public List<String> imgs;
    public int maxCount;
    public int onlookerCount;
    public int viewType;
    public String id;
    public int duration_time;  //语音时长（秒）
    public int likeCount;   //点赞次数
    public int xs_btn;   //学生按钮:状态(1表示学生查看，2表示其他用户查看)
    public int is_accept;
    public int is_del; //是否可以删除此问题: 1.可以,2.不可以
    public int userSex;

}
