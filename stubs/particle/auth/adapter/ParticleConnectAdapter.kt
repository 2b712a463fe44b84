// Stand-in for the wallet SDK's Particle sign-in adapter and its config.
package particle.auth.adapter

import com.connect.common.BaseConnectAdapter
import com.particle.base.model.LoginType

class ParticleConnectConfig(val loginType: LoginType, val supportAuthType: Int)

class ParticleConnectAdapter : BaseConnectAdapter("Particle")
