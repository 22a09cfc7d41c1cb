package com.talrorex.smart.free.page

import android.app.Activity
import android.app.Application

import java.util.LinkedList

/**
 * Process-wide state shared by ActiveLifecycleCallbacks; values persist for as long as the process
 * lives.
 */
object ActiveManager {
    // 活跃计数
    var activeCount = 0

    // 冷启动标识
    var coldLaunch = true

    // 是否显示 VPN 弹窗
    var isVpnDialogShow = false

    // 退到后台时所在的页面
    var outAppInMain = false
    var outAppInLaunch = false

    // 主界面启动标识
    var mainLaunched = false

    // 广告页面 Activity 记录
    val adRefs = LinkedList<Activity>()

    // 回到前台时待执行的 Action
    var backAppPendingAction : (()->Unit)? = null

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(ActiveLifecycleCallbacks())
    }
}
