/*
 * Its result list reuses HomeSeniorDetailBean.PcrBean, so changing that class changes this one's
 * elements too.
 */
package com.tc.examheadlines.bean.home;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class HomeSeniorAllAdvisoryBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<HomeSeniorDetailBean.PcrBean> result;

    }
}
