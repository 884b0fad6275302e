package com.syvetor.basis.componentprovider.syh.bean;

/** A result handed to a BeanCallback. */
public class SyhResultBean {
}
