package com.syvetor.basis.componentprovider.syh.bean;

/** The splash config handed to a splash controller. */
public class SyhConfigBean {
}
