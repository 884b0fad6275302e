/*
 * Holds one shared UserAccount for the whole process behind a singleton: getInstance always hands
 * back the same AccountManager2, and callers read or replace the account through it.
 */
package unnamed;

/**
 * 账户管理类
 */
public class AccountManager2 {

    /**
     * Reading SingletonHolder.INSTANCE here runs the holder's static initializer once, as the JVM
     * guarantees, so this field is set before getInstance can be called.
     */
    private static final AccountManager2 instance = AccountManager2.SingletonHolder.INSTANCE;

    /**
     * 账户信息
     */
    public UserAccount account;

    /**
     * 构造函数
     */
    private AccountManager2() {

    }

    /**
     * 单例获取方法
     */
    public static AccountManager2 getInstance() {
        return instance;
    }


    /**
     * 获取用户账户
     */
    public UserAccount getAccount() {
        return account;
    }

    /**
     * 设置用户账户
     */
    public void setAccount(UserAccount account) {
        // No copy is made; passing null clears the account for every caller.
        this.account = account;
    }





    /**
     * 静态内部类
     */
    private static class SingletonHolder {
        //单例对象
        private static final AccountManager2 INSTANCE = new AccountManager2();
    }
}
