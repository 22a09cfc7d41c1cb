/*
 * Opens ConnectActivity directly with "from" set to "home", bypassing translateLancher, so coming
 * back logs no "1page_ba" and no VPN permission is asked here.
 */
package com.talrorex.smart.free.page

import android.content.Intent
import android.view.View

class VpnClickListener(private val homeActivity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(homeActivity, ConnectActivity::class.java)
        intent.putExtra("from", "home")
        homeActivity.startActivity(intent)
    }
}
