package com.syvetor.basis.componentprovider.web

/** The container a web page's plugins are given: the web view's owner. */
interface InjectJsContainer
