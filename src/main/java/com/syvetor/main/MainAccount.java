/*
 * Answers every UserAccount query with a fixed value and holds no fields, so all instances and all
 * calls, from any thread, give the same answers. Every String method returns the empty string and
 * every int or long method returns zero, getUserId included. MainApplication installs one instance
 * into AccountManager2 right after the context holder and before storage, routing and the ad core
 * start, so those parts read these values from their first use.
 */
package com.syvetor.main;

import unnamed.UserAccount;

/**
 * The host's account configuration handed to {@link unnamed.AccountManager2} at start: the product's ids, keys
 * and switches are the maker's and not known here, so each is empty (0 for numbers).
 */
public class MainAccount implements UserAccount {
    /**
     * The int methods (this one, c, aj and ag) and the long method E all return zero; no stored
     * number is ever returned.
     */
    @Override public int b() { return 0; }
    @Override public String h() { return ""; }
    @Override public String i() { return ""; }
    @Override public String j() { return ""; }
    @Override public String k() { return ""; }
    @Override public String l() { return ""; }
    @Override public String m() { return ""; }
    @Override public String n() { return ""; }
    @Override public String o() { return ""; }
    @Override public String p() { return ""; }
    @Override public String q() { return ""; }
    @Override public String r() { return ""; }
    @Override public String s() { return ""; }
    @Override public String t() { return ""; }
    @Override public String u() { return ""; }
    @Override public String v() { return ""; }
    @Override public String ah() { return ""; }
    @Override public String w() { return ""; }
    @Override public String x() { return ""; }
    @Override public String y() { return ""; }
    @Override public String z() { return ""; }
    @Override public String A() { return ""; }
    @Override public String B() { return ""; }
    @Override public String C() { return ""; }
    @Override public String D() { return ""; }
    @Override public String al() { return ""; }
    @Override public long E() { return 0L; }
    @Override public String F() { return ""; }
    @Override public String G() { return ""; }
    @Override public String I() { return ""; }
    @Override public String J() { return ""; }
    @Override public String K() { return ""; }
    @Override public String L() { return ""; }
    @Override public String a() { return ""; }
    @Override public int c() { return 0; }
    @Override public String d() { return ""; }
    @Override public String e() { return ""; }
    @Override public String f() { return ""; }
    @Override public String g() { return ""; }
    @Override public String M() { return ""; }
    @Override public String N() { return ""; }
    @Override public String O() { return ""; }
    @Override public String P() { return ""; }
    @Override public String Q() { return ""; }
    @Override public String R() { return ""; }
    @Override public String S() { return ""; }
    @Override public String T() { return ""; }
    @Override public String U() { return ""; }
    @Override public String V() { return ""; }
    @Override public String W() { return ""; }
    @Override public String X() { return ""; }
    @Override public String Y() { return ""; }
    @Override public String Z() { return ""; }
    @Override public String ab() { return ""; }
    @Override public String aa() { return ""; }
    @Override public String ac() { return ""; }
    @Override public String ad() { return ""; }
    @Override public String ai() { return ""; }
    @Override public int aj() { return 0; }
    @Override public String ak() { return ""; }
    @Override public String af() { return ""; }
    @Override public int ag() { return 0; }
    /**
     * Returns the same value as the other String methods. With no field or setter, it does not
     * change after any sign-in.
     */
    @Override public String getUserId() { return ""; }
}
