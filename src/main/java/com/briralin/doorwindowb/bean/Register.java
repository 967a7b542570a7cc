package com.briralin.doorwindowb.bean;

import com.briralin.base.http.BaseBean;

public class Register extends BaseBean<Integer> {

}
