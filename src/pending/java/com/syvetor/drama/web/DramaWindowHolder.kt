package com.syvetor.drama.web

import com.syvetor.drama.windows.DramaWindowManager
import com.syvetor.drama.windows.FloatWindowController

class DramaWindowHolder {

    companion object {

        private val windowLazy by lazy {
            DramaWindowManager()
        }

        fun getWindow(): FloatWindowController {
            return windowLazy!!
        }
    }

}
