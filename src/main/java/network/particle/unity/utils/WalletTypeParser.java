/*
 * Turns a wallet-type name string into the library's WalletType constant, ignoring case. The
 * WalletTypeUnity names, uppercased, are the keys. Ten of them are mapped by hand to WalletType
 * constants whose names differ. Every other string is passed on to WalletType.valueOf.
 */
package network.particle.unity.utils;

import static com.particle.api.infrastructure.db.table.WalletType.*;

import androidx.annotation.NonNull;

import com.particle.api.infrastructure.db.table.WalletType;

public class WalletTypeParser {

    public enum WalletTypeUnity {

        /**
         * Particle Wallet
         */
        Particle,

        /***
         * Evm Private Key Wallet
         */
        EvmPrivateKey,

        /***
         * Solana Private Key Wallet
         */
        SolanaPrivateKey,

        /**
         * MetaMask EOA Wallet
         */
        MetaMask,

        /**
         * Rainbow EOA Wallet
         */
        Rainbow,

        /**
         * Trust EOA Wallet
         */
        Trust,

        /**
         * ImToken EOA Wallet
         */
        ImToken,

        /***
         * BitKeep
         */
        BitKeep,

        /***
         * WalletConnect
         */
        WalletConnect,

        /***
         * Phantom
         */
        Phantom,

        /**
         * These names have no explicit branch in getWalletType, so they resolve only through the
         * valueOf fallback.
         */
        Zerion,
        Bitpie,
        MathWallet,
        Coin98,
        TokenPocket,
        ZenGo,
        Omni,
        AlphaWallet,

        ;

        @NonNull
        @Override
        public String toString() {
            // Uppercasing the constant name, e.g. EvmPrivateKey gives "EVMPRIVATEKEY", lets it be
            // compared directly with the uppercased input in getWalletType.
            return super.toString().toUpperCase();
        }
    }

    public static WalletType getWalletType(String walletType) {
        // This makes matching case-insensitive: "metamask" and "MetaMask" both return
        // CONNET_METAMASK. A null argument throws NullPointerException here.
        walletType = walletType.toUpperCase();
        if (walletType.equals(WalletTypeUnity.Particle.toString())) {
            return PN_WALLET;
        } else if (walletType.equals(WalletTypeUnity.EvmPrivateKey.toString())) {
            return ETH_IMPORT;
        } else if (walletType.equals(WalletTypeUnity.SolanaPrivateKey.toString())) {
            return SOL_IMPORT;
        } else if (walletType.equals(WalletTypeUnity.MetaMask.toString())) {
            return CONNET_METAMASK;
        } else if (walletType.equals(WalletTypeUnity.Rainbow.toString())) {
            return CONNET_RAINBOW;
        } else if (walletType.equals(WalletTypeUnity.Trust.toString())) {
            return CONNET_TRUST;
        } else if (walletType.equals(WalletTypeUnity.ImToken.toString())) {
            return CONNET_IMTOKEN;
        } else if (walletType.equals(WalletTypeUnity.BitKeep.toString())) {
            return CONNET_BITKEEP;
        } else if (walletType.equals(WalletTypeUnity.WalletConnect.toString())) {
            return CONNET_WALLET;
        } else if (walletType.equals(WalletTypeUnity.Phantom.toString())) {
            return CONNET_PHANTOM;
        }
        // The uppercased input must equal a WalletType constant name exactly, so "Zerion" becomes
        // a lookup of "ZERION".
        return WalletType.valueOf(walletType);
    }
}
