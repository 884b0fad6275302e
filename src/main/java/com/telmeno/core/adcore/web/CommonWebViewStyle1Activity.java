package com.telmeno.core.adcore.web;

/** The launch config's web page in its second style (show status 1). */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
