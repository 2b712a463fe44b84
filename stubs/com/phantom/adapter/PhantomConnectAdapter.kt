// Stand-in for the wallet SDK's Phantom adapter.
package com.phantom.adapter

import com.connect.common.BaseConnectAdapter

class PhantomConnectAdapter : BaseConnectAdapter("Phantom")
