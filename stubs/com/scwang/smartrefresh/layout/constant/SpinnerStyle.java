// Stand-in for SmartRefreshLayout 1.x (not served here): how a header moves; the code names only the type.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    private SpinnerStyle() {
    }
}
