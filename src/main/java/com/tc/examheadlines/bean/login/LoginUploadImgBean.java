/*
 * Holds data as a list of strings; the list is null until assigned.
 */
package com.tc.examheadlines.bean.login;

import com.tc.examheadlines.base.BaseBean;

import java.util.List;

public class LoginUploadImgBean extends BaseBean {

    public List<String> data;


}
