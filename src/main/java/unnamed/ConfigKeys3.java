/*
 * Builds process-wide string keys through StringDecoder and copies account settings from
 * AccountManager2 into static fields when the class is initialized. Initialization runs once, on
 * the first read of any field, and evaluates the initializers in textual order: the decoded keys
 * first, then the account-backed values. Nothing is refreshed afterwards, so AccountManager2 must
 * already hold the right account before anything reads ConfigKeys3. That includes PathConstants,
 * which reads CONFIG_A. The nested ExtraKeys class captures its two values on its own, separate
 * schedule.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * No field here is a compile-time constant, because every initializer calls a method. javac
 * therefore cannot copy their values into other classes, and each outside read goes through
 * ConfigKeys3, running its whole static initializer on first use.
 */
public class ConfigKeys3 {

    /**
     * Each decode call receives two newly allocated arrays and runs exactly once. Its result then
     * stays fixed for as long as the class stays loaded.
     */
    public static final String STR_R = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STR_S = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String STR_T = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STR_U = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STR_V = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STR_W = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STR_X = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String STR_B = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String STR_V2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String URL_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BAIDU_NEWS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    // The keys the ad core is given (AdSdkManager)
    public static final String ARG_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These argument keys are decoded in the same initializer pass as the STR fields. A decode
     * that throws here aborts class initialization, so none of the CONFIG fields below are ever
     * assigned.
     */
    public static final String ARG_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_Q_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_M = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_U = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_B_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_C_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_H = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_V = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_G_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_A_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_B_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_H_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_K = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_L = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_K_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_L_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_M_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_P_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_O_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_AI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_AH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_C_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ARG_T_UPPER = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Values read from the account configuration at class load
    public static final int CONFIG_B = AccountManager2.getInstance().getAccount().b();
    /**
     * Every initializer in this block looks up the singleton and its account again instead of
     * sharing one reference. If getInstance() or getAccount() returns null, the dereference throws
     * and initialization fails with ExceptionInInitializerError. After that, any read of
     * ConfigKeys3 gets NoClassDefFoundError.
     */
    public static final String CONFIG_H = AccountManager2.getInstance().getAccount().h();
    public static final String CONFIG_I = AccountManager2.getInstance().getAccount().i();
    public static final String CONFIG_J = AccountManager2.getInstance().getAccount().j();
    public static final String CONFIG_K = AccountManager2.getInstance().getAccount().k();
    public static final String CONFIG_L = AccountManager2.getInstance().getAccount().l();
    public static final String CONFIG_M = AccountManager2.getInstance().getAccount().m();
    public static final String CONFIG_N = AccountManager2.getInstance().getAccount().n();
    public static final String CONFIG_O = AccountManager2.getInstance().getAccount().o();
    public static final String CONFIG_P = AccountManager2.getInstance().getAccount().p();
    public static final String CONFIG_Q = AccountManager2.getInstance().getAccount().q();
    public static final String CONFIG_R = AccountManager2.getInstance().getAccount().r();
    public static final String CONFIG_S = AccountManager2.getInstance().getAccount().s();
    public static final String CONFIG_T = AccountManager2.getInstance().getAccount().t();
    public static final String CONFIG_U = AccountManager2.getInstance().getAccount().u();
    public static final String CONFIG_V = AccountManager2.getInstance().getAccount().v();
    /**
     * Declaration order is execution order, so the account accessors are called in the order of
     * this list, with ah() between v() and w(), not alphabetically.
     */
    public static final String CONFIG_AH = AccountManager2.getInstance().getAccount().ah();
    public static final String CONFIG_W = AccountManager2.getInstance().getAccount().w();
    public static final String CONFIG_X = AccountManager2.getInstance().getAccount().x();
    public static final String CONFIG_Y = AccountManager2.getInstance().getAccount().y();
    public static final String CONFIG_Z = AccountManager2.getInstance().getAccount().z();
    public static final String CONFIG_A_UPPER = AccountManager2.getInstance().getAccount().A();
    public static final String CONFIG_B_UPPER = AccountManager2.getInstance().getAccount().B();
    public static final String CONFIG_C_UPPER = AccountManager2.getInstance().getAccount().C();
    public static final String CONFIG_D_UPPER = AccountManager2.getInstance().getAccount().D();
    public static final String CONFIG_AL = AccountManager2.getInstance().getAccount().al();

    /**
     * CONFIG_E is the only long in the block. Its value is copied once at initialization, so later
     * changes in the account never reach it.
     */
    public static final long CONFIG_E = AccountManager2.getInstance().getAccount().E();

    public static final String CONFIG_F = AccountManager2.getInstance().getAccount().F();
    public static final String CONFIG_G = AccountManager2.getInstance().getAccount().G();
    public static final String CONFIG_I_UPPER = AccountManager2.getInstance().getAccount().I();
    public static final String CONFIG_J_UPPER = AccountManager2.getInstance().getAccount().J();
    public static final String CONFIG_K_UPPER = AccountManager2.getInstance().getAccount().K();
    public static final String CONFIG_L_UPPER = AccountManager2.getInstance().getAccount().L();
    public static final String CONFIG_A = AccountManager2.getInstance().getAccount().a();

    /**
     * While this initializer runs, a read of ConfigKeys3 from another thread blocks until every
     * field is assigned. Other threads therefore never see a partly filled set of values.
     */
    public static final int CONFIG_C = AccountManager2.getInstance().getAccount().c();

    public static final String CONFIG_D = AccountManager2.getInstance().getAccount().d();
    public static final String CONFIG_E_LOWER = AccountManager2.getInstance().getAccount().e();
    public static final String CONFIG_F_LOWER = AccountManager2.getInstance().getAccount().f();
    public static final String CONFIG_G_LOWER = AccountManager2.getInstance().getAccount().g();
    public static final String CONFIG_M_UPPER = AccountManager2.getInstance().getAccount().M();
    public static final String CONFIG_N_UPPER = AccountManager2.getInstance().getAccount().N();
    public static final String CONFIG_O_UPPER = AccountManager2.getInstance().getAccount().O();
    public static final String CONFIG_P_UPPER = AccountManager2.getInstance().getAccount().P();
    public static final String CONFIG_Q_UPPER = AccountManager2.getInstance().getAccount().Q();
    public static final String CONFIG_R_UPPER = AccountManager2.getInstance().getAccount().R();
    public static final String CONFIG_S_UPPER = AccountManager2.getInstance().getAccount().S();
    public static final String CONFIG_T_UPPER = AccountManager2.getInstance().getAccount().T();
    public static final String CONFIG_U_UPPER = AccountManager2.getInstance().getAccount().U();
    public static final String CONFIG_V_UPPER = AccountManager2.getInstance().getAccount().V();
    public static final String CONFIG_W_UPPER = AccountManager2.getInstance().getAccount().W();
    public static final String CONFIG_X_UPPER = AccountManager2.getInstance().getAccount().X();
    public static final String CONFIG_Y_UPPER = AccountManager2.getInstance().getAccount().Y();
    public static final String CONFIG_Z_UPPER = AccountManager2.getInstance().getAccount().Z();
    public static final String CONFIG_AB = AccountManager2.getInstance().getAccount().ab();
    public static final String CONFIG_AA = AccountManager2.getInstance().getAccount().aa();
    public static final String CONFIG_AC = AccountManager2.getInstance().getAccount().ac();
    public static final String CONFIG_AD = AccountManager2.getInstance().getAccount().ad();
    public static final String CONFIG_AI = AccountManager2.getInstance().getAccount().ai();

    /**
     * CONFIG_AJ and CONFIG_AK are the last outer fields assigned. Code on the same thread that
     * reads ConfigKeys3 while initialization is still in progress sees null or 0 for any field not
     * yet reached.
     */
    public static final int CONFIG_AJ = AccountManager2.getInstance().getAccount().aj();
    public static final String CONFIG_AK = AccountManager2.getInstance().getAccount().ak();

    /**
     * ExtraKeys is initialized on the first read of one of its own fields, not when ConfigKeys3
     * is, and reading it does not initialize ConfigKeys3. Its two values can therefore come from
     * the account at a different moment than the outer fields.
     */
    public static class ExtraKeys {
        /**
         * EXTRA_VERSION_KEY is assigned before EXTRA_FLAG, and each repeats the singleton and
         * account lookup. A null account here fails ExtraKeys alone and leaves an already
         * initialized ConfigKeys3 untouched.
         */
        public static final String EXTRA_VERSION_KEY = AccountManager2.getInstance().getAccount().af();
        public static final int EXTRA_FLAG = AccountManager2.getInstance().getAccount().ag();
    }
}
