/*
 * Builds a ProgressDialog for the given context, makes it non-cancelable and returns it typed as
 * an AlertDialog without calling show. The caller must show and dismiss it, and the creation time
 * goes through the same timing check as the other utilities.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.widget.ProgressDialog;

/**
 * 进度对话框工具类，提供进度对话框的创建功能
 */
public class ProgressDialogUtil {
    /**
     * 创建默认的进度对话框
     *
     * @param context Context对象
     * @return 创建的进度对话框
     */
    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // 设置对话框不可取消
        dialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return dialog;
    }
}
