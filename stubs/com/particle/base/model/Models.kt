// Stand-in for the wallet SDK's base models.
package com.particle.base.model

enum class ChainType { EVM, Solana }

enum class LoginType { EMAIL, PHONE, GOOGLE }

enum class SupportAuthType(val value: Int) { ALL(0xFFFF) }

enum class MobileWCWalletName { EVMConnect, SolanaConnect }
