/*
 * Plain holder, not a BaseBean: a name plus a detail list of entries with name, status and score.
 */
package com.tc.examheadlines.bean.mine;

import java.util.List;

public class MineMyzTaskBean {

    public String name;
    public List<MineMyzTaskDetailBean> detail;


    public static class MineMyzTaskDetailBean {
        public String name;
        public int status; //1已完成  2未完成
        public String score;

    }
}
